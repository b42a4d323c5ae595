/*
 * Provides a StoreEventListenerFactory wired to the registry's StoreWebViewEventSender, so that
 * sender must be resolvable whenever a new listener factory is requested.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.StoreWebViewEventSender
import com.unity3d.services.store.core.StoreEventListenerFactory

internal class StoreEventListenerFactoryProvider(
    private val registry: ServicesRegistry,
) : Function0<StoreEventListenerFactory> {
    override fun invoke(): StoreEventListenerFactory =
        StoreEventListenerFactory(
            registry.resolveService(
                ServiceKey(named = "", type = StoreWebViewEventSender::class)
            ) as StoreWebViewEventSender
        )
}
