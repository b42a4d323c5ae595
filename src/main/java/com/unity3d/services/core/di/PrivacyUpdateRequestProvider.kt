/*
 * Builds GetPrivacyUpdateRequest around the GetUniversalRequestForPayLoad found in the registry.
 * That dependency is resolved freshly on each invoke, not captured at construction.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class PrivacyUpdateRequestProvider(
    private val registry: ServicesRegistry,
) : () -> GetPrivacyUpdateRequest {

    override fun invoke(): GetPrivacyUpdateRequest {
        return GetPrivacyUpdateRequest(
            getUniversalRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class))
        )
    }
}
