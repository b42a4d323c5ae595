/*
 * Builds a GetCachedAsset on demand. Its cache repository and Context come from the services
 * registry each time invoke runs, not when the provider is constructed.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.CacheRepository
import com.unity3d.ads.core.domain.GetCachedAsset

internal class CachedAssetProvider(
    private val registry: ServicesRegistry,
) : () -> GetCachedAsset {

    override fun invoke(): GetCachedAsset {
        return GetCachedAsset(
            cacheRepository = registry.resolveService(ServiceKey("", CacheRepository::class)),
            applicationContext = registry.resolveService(ServiceKey("", Context::class)),
        )
    }
}
