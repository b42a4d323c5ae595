/*
 * Creates the initialization-completed request use case on demand, combining the universal request
 * builder with device information, both looked up in the registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.GetAndroidInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class InitializationCompletedRequestProvider(private val registry: ServicesRegistry): () -> GetInitializationCompletedRequest {
    /**
     * Nothing is resolved until invoke, so both services need only be registered before the first
     * call.
     */
    override fun invoke(): GetInitializationCompletedRequest =
        GetAndroidInitializationCompletedRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository
        )
}
