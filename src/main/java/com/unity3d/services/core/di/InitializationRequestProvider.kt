/*
 * Provides the initialization request use case, built from a payload builder and the universal
 * request builder that this provider fetches from the registry at call time.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetAndroidInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetInitializationRequestPayload
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationRequestProvider(private val registry: ServicesRegistry): () -> GetInitializationRequest {
    /**
     * Argument order follows the constructor: payload builder first, then universal request
     * builder.
     */
    override fun invoke(): GetInitializationRequest =
        GetAndroidInitializationRequest(
            registry.resolveService(ServiceKey("", GetInitializationRequestPayload::class)) as GetInitializationRequestPayload,
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad
        )
}
