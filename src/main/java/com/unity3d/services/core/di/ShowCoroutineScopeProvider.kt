/*
 * Creates the show coroutine scope by delegating to the module's showCoroutineScope, feeding it
 * the dispatchers, an exception handler and a job, all pulled from the registry when invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class ShowCoroutineScopeProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
): () -> CoroutineScope {
    /**
     * The handler and job are looked up under the qualifiers "sdk" and "public_job", so they must
     * be registered under exactly those names.
     */
    override fun invoke(): CoroutineScope = moduleInstance.showCoroutineScope(
        registry.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers,
        registry.resolveService(ServiceKey("sdk", CoroutineExceptionHandler::class)) as CoroutineExceptionHandler,
        registry.resolveService(ServiceKey("public_job", Job::class)) as Job
    )
}
