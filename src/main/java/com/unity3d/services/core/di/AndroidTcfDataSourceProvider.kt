/*
 * A stateless singleton provider that answers every request for a TcfDataSource by constructing a
 * new AndroidTcfDataSource with no dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.AndroidTcfDataSource
import com.unity3d.ads.core.data.datasource.TcfDataSource

/**
 * Provides an instance of an [AndroidTcfDataSource].
 */
internal object AndroidTcfDataSourceProvider : () -> TcfDataSource {
    override fun invoke(): TcfDataSource {
        return AndroidTcfDataSource()
    }
}
