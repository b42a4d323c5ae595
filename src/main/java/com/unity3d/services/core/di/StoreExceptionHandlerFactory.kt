/*
 * Supplies GatewayStoreExceptionHandler as the StoreExceptionHandler implementation, creating a
 * fresh instance on each invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.store.core.GatewayStoreExceptionHandler
import com.unity3d.services.store.core.StoreExceptionHandler

internal object StoreExceptionHandlerFactory : Function0<StoreExceptionHandler> {
    override fun invoke(): StoreExceptionHandler = GatewayStoreExceptionHandler()
}
