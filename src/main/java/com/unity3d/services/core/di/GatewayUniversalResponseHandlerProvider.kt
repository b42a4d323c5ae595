/*
 * Creates the Android handler for gateway universal responses by resolving its session and
 * device-info repositories from the registry at call time. Because the lookups happen inside
 * invoke, each call goes back to the registry instead of reusing values captured when the provider
 * was built.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayUniversalResponse
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse

internal class GatewayUniversalResponseHandlerProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayUniversalResponse {

    override fun invoke(): HandleGatewayUniversalResponse {
        return HandleAndroidGatewayUniversalResponse(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            deviceInfoRepository = registry.resolveService(ServiceKey("", DeviceInfoRepository::class)),
        )
    }
}
