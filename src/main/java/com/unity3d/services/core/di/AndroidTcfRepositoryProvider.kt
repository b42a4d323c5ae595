/*
 * Wraps the registry's TcfDataSource in a new AndroidTcfRepository on each call and exposes it
 * only through the TcfRepository interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.TcfDataSource
import com.unity3d.ads.core.data.repository.AndroidTcfRepository
import com.unity3d.ads.core.data.repository.TcfRepository

/**
 * Provides an instance of an [AndroidTcfRepository].
 */
internal class AndroidTcfRepositoryProvider(
    private val registry: ServicesRegistry,
) : () -> TcfRepository {
    override fun invoke(): TcfRepository {
        // The data source is looked up under the empty name, where its binding must exist.
        return AndroidTcfRepository(
            registry.resolveService<TcfDataSource>(
                ServiceKey("", TcfDataSource::class)
            )
        )
    }
}
