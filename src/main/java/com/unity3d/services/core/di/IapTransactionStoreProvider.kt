/*
 * Creates the DataStore of ByteStringStore that holds iap transactions by passing the Android
 * Context and a coroutine dispatcher from the registry to the module's iapTransactionDataStore.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides an instance of a [DataStore] with [ByteStringStore] for iap transactions.
 */
internal class IapTransactionStoreProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> DataStore<ByteStringStore> {
    override fun invoke(): DataStore<ByteStringStore> {
        // The dispatcher is looked up under the name io_dispatcher, unlike the Context, which uses
        // the empty name.
        return module.iapTransactionDataStore(
            registry.resolveService(
                ServiceKey("", Context::class)
            ),
            registry.resolveService<CoroutineDispatcher>(
                ServiceKey("io_dispatcher", CoroutineDispatcher::class)
            )
        )
    }
}
