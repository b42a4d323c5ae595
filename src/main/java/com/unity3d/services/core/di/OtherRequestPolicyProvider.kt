/*
 * Gives the other-request GetRequestPolicy, resolving SessionRepository from the registry whenever
 * invoke runs. It has the same shape as the init and operative-event providers, with a different
 * concrete policy.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetOtherRequestPolicy
import com.unity3d.ads.core.domain.GetRequestPolicy

internal class OtherRequestPolicyProvider(
    private val registry: ServicesRegistry,
) : () -> GetRequestPolicy {

    override fun invoke(): GetRequestPolicy {
        return GetOtherRequestPolicy(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}
