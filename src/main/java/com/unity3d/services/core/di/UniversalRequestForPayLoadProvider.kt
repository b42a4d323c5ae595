/*
 * Provides the universal-request-for-payload builder, the type that several other providers in
 * this package resolve, constructing it from the shared-data use case taken from the registry at
 * call time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestForPayLoadProvider(private val registry: ServicesRegistry): () -> GetUniversalRequestForPayLoad {
    override fun invoke(): GetUniversalRequestForPayLoad =
        GetAndroidUniversalRequestForPayLoad(
            registry.resolveService(ServiceKey("", GetUniversalRequestSharedData::class)) as GetUniversalRequestSharedData
        )
}
