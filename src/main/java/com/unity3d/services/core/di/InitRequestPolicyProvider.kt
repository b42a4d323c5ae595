/*
 * Returns the init-request flavour of GetRequestPolicy, backed by the SessionRepository resolved
 * on each invoke. It shares its return type with the operative-event and other-request policy
 * providers.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class InitRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {

    override fun invoke(): GetRequestPolicy {
        return GetInitRequestPolicy(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
