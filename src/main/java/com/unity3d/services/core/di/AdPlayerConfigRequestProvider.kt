/*
 * Builds the Android ad player config request use case on demand, taking its single
 * universal-request dependency from the services registry each time the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetAndroidAdPlayerConfigRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class AdPlayerConfigRequestProvider(private val registry: ServicesRegistry): () -> GetAdPlayerConfigRequest {
    override fun invoke(): GetAdPlayerConfigRequest =
        GetAndroidAdPlayerConfigRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
}
