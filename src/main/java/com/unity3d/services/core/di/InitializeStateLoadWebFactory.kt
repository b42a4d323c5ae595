/*
 * Builds an InitializeStateLoadWeb from the registry's dispatchers, its
 * InitializeStateNetworkError state and the HttpClient, so this state shares the same
 * network-error handler type that the config loader factory also resolves.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadWeb
import com.unity3d.services.core.domain.task.InitializeStateNetworkError
import com.unity3d.services.core.network.core.HttpClient

internal class InitializeStateLoadWebFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateLoadWeb> {
    /**
     * The three lookups run left to right on each call, and any entry of the wrong type fails its
     * cast with ClassCastException.
     */
    override fun invoke(): InitializeStateLoadWeb =
        InitializeStateLoadWeb(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            
            registry.resolveService(
                ServiceKey(named = "", type = InitializeStateNetworkError::class)
            ) as InitializeStateNetworkError,
            
            registry.resolveService(
                ServiceKey(named = "", type = HttpClient::class)
            ) as HttpClient
        )
}
