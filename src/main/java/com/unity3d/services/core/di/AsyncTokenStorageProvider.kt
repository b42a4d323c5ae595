/*
 * Delegates creation of AsyncTokenStorage to the UnityAdsModule and passes it a TokenStorage and
 * an SDKMetricsSender taken from the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.services.ads.token.AsyncTokenStorage
import com.unity3d.services.ads.token.TokenStorage
import com.unity3d.services.core.request.metrics.SDKMetricsSender

internal class AsyncTokenStorageProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> AsyncTokenStorage {
    override fun invoke(): AsyncTokenStorage {
        // The module's asyncTokenStorage does the construction; this provider only gathers the two
        // dependencies, both under empty-name keys.
        return module.asyncTokenStorage(
            registry.resolveService<TokenStorage>(
                ServiceKey("", TokenStorage::class)
            ),
            registry.resolveService<SDKMetricsSender>(
                ServiceKey("", SDKMetricsSender::class)
            )
        )
    }
}
