/*
 * Assembles the Android GetUniversalRequestSharedData from five registry lookups, all keyed by
 * class with the same name string. The result draws on timestamps, session, device info, the
 * limited session token and developer consent. Nothing is resolved until invoke runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeveloperConsentRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidUniversalRequestSharedData
import com.unity3d.ads.core.domain.GetLimitedSessionToken
import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.GetUniversalRequestSharedData

internal class UniversalRequestSharedDataProvider(
    private val registry: ServicesRegistry,
) : () -> GetUniversalRequestSharedData {

    override fun invoke(): GetUniversalRequestSharedData {
        // Named arguments let the lookups be listed in any order without changing which dependency
        // fills which parameter. Adding a constructor parameter therefore means adding one more
        // matching registry key here.
        return GetAndroidUniversalRequestSharedData(
            getSharedDataTimestamps = registry.resolveService(ServiceKey("", GetSharedDataTimestamps::class)),
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
            getLimitedSessionToken = registry.resolveService(ServiceKey("", GetLimitedSessionToken::class)),
            developerConsentRepository = registry.resolveService(ServiceKey("", DeveloperConsentRepository::class))
        )
    }
}
