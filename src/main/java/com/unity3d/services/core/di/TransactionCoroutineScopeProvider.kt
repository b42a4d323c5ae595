/*
 * Mirrors the token provider, with identical lookups: ISDKDispatchers, an o0_2 named "sdk" and an
 * l2_2 named "public_job". It passes them to UnityAdsModule.transactionCoroutineScope to obtain an
 * s0_2.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.l2_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.s0_2

internal class TransactionCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> s0_2 {

    override fun invoke(): s0_2 {
        // The three lookups are passed by position, so this order has to match the parameters of
        // transactionCoroutineScope.
        return module.transactionCoroutineScope(
            registry.resolveService(ServiceKey("", ISDKDispatchers::class)),
            registry.resolveService(ServiceKey("sdk", o0_2::class)),
            registry.resolveService(ServiceKey("public_job", l2_2::class))
        )
    }
}
