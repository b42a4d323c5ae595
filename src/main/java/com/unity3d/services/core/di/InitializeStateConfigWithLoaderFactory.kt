/*
 * Constructs an InitializeStateConfigWithLoader by pulling four dependencies from the
 * ServicesRegistry: the dispatchers, the InitializeStateNetworkError state, TokenStorage and the
 * SDKMetricsSender.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class InitializeStateConfigWithLoaderFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateConfigWithLoader> {
    /**
     * The lookups run in constructor-parameter order on every call, so all four types need usable
     * registry entries beforehand, and one that resolves to another type stops construction with
     * ClassCastException.
     */
    override fun invoke(): InitializeStateConfigWithLoader =
        InitializeStateConfigWithLoader(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            
            registry.resolveService(
                ServiceKey(named = "", type = InitializeStateNetworkError::class)
            ) as InitializeStateNetworkError,
            
            registry.resolveService(
                ServiceKey(named = "", type = TokenStorage::class)
            ) as TokenStorage,
            
            registry.resolveService(
                ServiceKey(named = "", type = SDKMetricsSender::class)
            ) as SDKMetricsSender
        )
}
