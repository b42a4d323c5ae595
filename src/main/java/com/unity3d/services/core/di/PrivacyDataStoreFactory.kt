/*
 * Obtains the privacy DataStore of ByteStringStore by delegating to
 * UnityAdsModule.privacyDataStore and feeding it a Context and a CoroutineDispatcher taken from
 * the registry.
 */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataStore
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import kotlinx.coroutines.CoroutineDispatcher

internal class PrivacyDataStoreFactory(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : Function0<DataStore<ByteStringStore>> {
    /**
     * The dispatcher is requested under the name io_dispatcher, unlike the Context lookup, so that
     * named entry has to be resolvable.
     */
    override fun invoke(): DataStore<ByteStringStore> =
        module.privacyDataStore(
            registry.resolveService(
                ServiceKey(named = "", type = Context::class)
            ) as Context,
            
            registry.resolveService(
                ServiceKey(named = "io_dispatcher", type = CoroutineDispatcher::class)
            ) as CoroutineDispatcher
        )
}
