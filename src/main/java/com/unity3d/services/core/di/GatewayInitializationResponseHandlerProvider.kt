/*
 * Assembles the Android handler for gateway initialization responses from four registry lookups
 * made inside invoke. Three lookups use only the class in the key. The s0_2 lookup also carries
 * the "init_scope" name, so it is matched by both name and class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.manager.TransactionEventManager
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleAndroidGatewayInitializationResponse
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import kotlinx.coroutines.s0_2

internal class GatewayInitializationResponseHandlerProvider(
    private val registry: ServicesRegistry,
) : () -> HandleGatewayInitializationResponse {

    override fun invoke(): HandleGatewayInitializationResponse {
        // The constructor only stores the registry, so the registry can be filled after this
        // provider exists, as long as every key is registered by the first call.
        return HandleAndroidGatewayInitializationResponse(
            transactionEventManager = registry.resolveService(ServiceKey("", TransactionEventManager::class)),
            triggerInitializationCompletedRequest = registry.resolveService(ServiceKey("", TriggerInitializationCompletedRequest::class)),
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            initScope = registry.resolveService(ServiceKey("init_scope", s0_2::class))
        )
    }
}
