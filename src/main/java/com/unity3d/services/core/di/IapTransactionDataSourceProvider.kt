package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

/**
 * Provides an instance of a [ByteStringDataSource] backed by the iap transaction data store.
 */
internal class IapTransactionDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    /**
     * The one-argument overload wraps an existing DataStore as a ByteStringDataSource.
     */
    override fun invoke(): ByteStringDataSource {
        // The name "iap_transaction.pb" chooses which registered DataStore is used.
        return module.iapTransactionDataStore(
            registry.resolveService(
                ServiceKey("iap_transaction.pb", DataStore::class)
            )
        )
    }
}
