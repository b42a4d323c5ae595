package com.unity3d.services.core.di

import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.datasource.ByteStringDataSource

/**
 * Provides an instance of a [ByteStringDataSource] backed by the gateway cache data store.
 */
internal class GatewayCacheDataSourceProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> ByteStringDataSource {
    /**
     * The name "gateway_cache.pb" picks this DataStore from the other registered DataStore
     * instances.
     */
    override fun invoke(): ByteStringDataSource {
        // The module wraps that store as a ByteStringDataSource.
        return module.gatewayCacheDataStore(
            registry.resolveService(
                ServiceKey("gateway_cache.pb", DataStore::class)
            )
        )
    }
}
