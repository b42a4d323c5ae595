/*
 * Yields the operative-event implementation of GetRequestPolicy. It is built from the session
 * repository resolved at call time, like the init and other-request policy providers, and differs
 * from them only in the concrete class.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOperativeEventRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OperativeEventRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {

    override fun invoke(): GetRequestPolicy {
        return GetOperativeEventRequestPolicy(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
        )
    }
}
