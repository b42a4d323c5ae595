/*
 * Builds the TopicsService through the module's topicsService, supplying the Android Context and
 * the SDK dispatchers from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.topics.TopicsService
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Provides an instance of [TopicsService] for topic api.
 */
internal class TopicsServiceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> TopicsService {
    override fun invoke(): TopicsService {
        // Both are resolved under the empty name on every call, so each must be registered there
        // first.
        return module.topicsService(
            registry.resolveService<Context>(
                ServiceKey("", Context::class)
            ),
            registry.resolveService<ISDKDispatchers>(
                ServiceKey("", ISDKDispatchers::class)
            ),
        )
    }
}
