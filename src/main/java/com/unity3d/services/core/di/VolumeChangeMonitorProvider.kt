package com.unity3d.services.core.di

import com.unity3d.services.core.device.VolumeChange
import com.unity3d.services.core.device.VolumeChangeMonitor

/**
 * Provides an instance of a [VolumeChangeMonitor] to be used for device volume monitoring.
 */
internal class VolumeChangeMonitorProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> VolumeChangeMonitor {
    /**
     * The VolumeChange dependency is resolved under the empty name each time invoke runs.
     */
    override fun invoke(): VolumeChangeMonitor {
        // The module wraps it in a VolumeChangeMonitor.
        return module.volumeChangeMonitor(
            registry.resolveService<VolumeChange>(
                ServiceKey("", VolumeChange::class)
            )
        )
    }
}
