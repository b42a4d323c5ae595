/*
 * Produces an s0_2 by handing three registry lookups to UnityAdsModule.getTokenCoroutineScope. The
 * lookups are ISDKDispatchers by class, an o0_2 named "sdk" and an l2_2 named "public_job".
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.s0_2

internal class TokenCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> s0_2 {

    override fun invoke(): s0_2 {
        // The arguments are positional, so their order must follow the parameters of the module
        // method.
        return module.getTokenCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            registry.resolveService(ServiceKey("sdk", o0_2::class)),
            registry.resolveService(ServiceKey("public_job", l2_2::class))
        )
    }
}
