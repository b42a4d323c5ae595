/*
 * Singleton factory that returns a new shared-data timestamps use case on each call and needs no
 * registry dependencies.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidSharedDataTimestamps
import com.unity3d.ads.core.domain.GetSharedDataTimestamps

internal object SharedDataTimestampsProvider: () -> GetSharedDataTimestamps {
    override fun invoke(): GetSharedDataTimestamps =
        GetAndroidSharedDataTimestamps()
}
