/*
 * Supplies a new GetAndroidAdPlayerContext on each invocation, resolving the device info and
 * session repositories from the registry at call time, so both must be registered before invoke
 * runs.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidAdPlayerContext

internal class AdPlayerContextProvider(private val registry: ServicesRegistry): () -> GetAndroidAdPlayerContext {
    override fun invoke(): GetAndroidAdPlayerContext =
        GetAndroidAdPlayerContext(
            registry.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository,
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository,
        )
}
