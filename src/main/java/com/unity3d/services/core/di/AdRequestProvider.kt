/*
 * Acts as a factory function for the ad request use case: when invoked it resolves six
 * dependencies from the services registry and passes them into GetAndroidAdRequest, returning the
 * result as the GetAdRequest interface.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.data.repository.TcfRepository
import com.unity3d.ads.core.domain.GetAdRequest
import com.unity3d.ads.core.domain.GetAndroidAdRequest
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad

internal class AdRequestProvider(private val registry: ServicesRegistry): () -> GetAdRequest {
    /**
     * Lookups happen here rather than in the constructor, so the registry only needs these
     * services present at call time; arguments are positional and must follow the constructor's
     * parameter order, and a resolved object of the wrong type makes its cast throw.
     */
    override fun invoke(): GetAdRequest =
        GetAndroidAdRequest(
            registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository,
            registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class)) as WebviewConfigurationDataSource,
            registry.resolveService(ServiceKey("", TcfRepository::class)) as TcfRepository,
        )
}
