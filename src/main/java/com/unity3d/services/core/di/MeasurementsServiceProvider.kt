/*
 * Builds the MeasurementsService through the module's measurementService, giving it the Android
 * Context and the SDK dispatchers resolved from the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.ads.measurements.MeasurementsService
import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Provides an instance of [MeasurementsService] for measurements api.
 */
internal class MeasurementsServiceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> MeasurementsService {
    override fun invoke(): MeasurementsService {
        // Both lookups use the empty name, and the Context comes first to match the module
        // method's parameter order.
        return module.measurementService(
            registry.resolveService<Context>(
                ServiceKey("", Context::class)
            ),
            registry.resolveService<ISDKDispatchers>(
                ServiceKey("", ISDKDispatchers::class)
            )
        )
    }
}
