/*
 * Builds a StoreMonitor around the StoreExceptionHandler resolved from the registry, so whatever
 * implementation is registered for that type is the one it receives.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreMonitor
import com.unity3d.services.store.core.StoreExceptionHandler

internal class StoreMonitorFactory(
    private val registry: ServicesRegistry,
) : Function0<StoreMonitor> {
    override fun invoke(): StoreMonitor =
        StoreMonitor(
            registry.resolveService(
                ServiceKey(named = "", type = StoreExceptionHandler::class)
            ) as StoreExceptionHandler
        )
}
