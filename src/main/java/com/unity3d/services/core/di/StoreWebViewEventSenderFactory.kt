/*
 * Creates a StoreWebViewEventSender on each invoke, backed by the IEventSender resolved from the
 * registry, so an IEventSender must be resolvable beforehand.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.webview.bridge.IEventSender
import com.unity3d.services.store.StoreWebViewEventSender

internal class StoreWebViewEventSenderFactory(
    private val registry: ServicesRegistry,
) : Function0<StoreWebViewEventSender> {
    override fun invoke(): StoreWebViewEventSender =
        StoreWebViewEventSender(
            registry.resolveService(
                ServiceKey(named = "", type = IEventSender::class)
            ) as IEventSender
        )
}
