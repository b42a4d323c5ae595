/*
 * Produces the client info use case by resolving the session, mediation and OMID dependencies from
 * the registry whenever the provider is called.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.OmidManager
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidClientInfo
import com.unity3d.ads.core.domain.GetClientInfo

internal class ClientInfoProvider(
    private val registry: ServicesRegistry
): () -> GetClientInfo {
    /**
     * Each call builds a new GetAndroidClientInfo; a registry entry of an unexpected type fails at
     * its cast before construction.
     */
    override fun invoke(): GetClientInfo =
        GetAndroidClientInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository,
            registry.resolveService(ServiceKey("", OmidManager::class)) as OmidManager
        )
}
