package com.unity3d.services.core.di

import com.unity3d.services.core.misc.JsonStorage

/**
 * Provides an instance of a [JsonStorage] for private storage
 */
internal class PrivateJsonStorageProvider(
    private val module: UnityAdsModule,
) : () -> JsonStorage {
    /**
     * This needs no registry lookup, because the module builds the storage itself.
     */
    override fun invoke(): JsonStorage {
        return module.privateJsonStorage()
    }
}
