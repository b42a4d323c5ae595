/*
 * Yields a fresh limited session token use case per invocation, wiring the device info, session
 * and mediation repositories resolved from the services registry into its constructor.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.MediationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidLimitedSessionToken
import com.unity3d.ads.core.domain.GetLimitedSessionToken

internal class LimitedSessionTokenProvider(private val registry: ServicesRegistry): () -> GetLimitedSessionToken {
    /**
     * If any of the three lookups returns a different type, the cast throws before the object is
     * built.
     */
    override fun invoke(): GetLimitedSessionToken =
        GetAndroidLimitedSessionToken(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
            registry.resolveService(ServiceKey("", MediationRepository::class)) as MediationRepository
        )
}
