/*
 * Creates the DataStore that persists the webview configuration by handing the Android Context and
 * a dispatcher from the registry to the module's webViewConfigurationDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.WebviewConfigurationStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides an instance of a [DataStore] with [WebviewConfigurationStore.WebViewConfigurationStore]
 * for the webview configuration.
 */
internal class WebViewConfigurationStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> DataStore<WebviewConfigurationStore.WebViewConfigurationStore> {
    override fun invoke(): DataStore<WebviewConfigurationStore.WebViewConfigurationStore> {
        // As with the iap transaction store, the dispatcher key is named io_dispatcher, while the
        // Context is resolved under the empty name; the module builds the store itself.
        return module.webViewConfigurationDataStore(
            registry.resolveService(
                ServiceKey("", Context::class)
            ),
            registry.resolveService<CoroutineDispatcher>(
                ServiceKey("io_dispatcher", CoroutineDispatcher::class)
            )
        )
    }
}
