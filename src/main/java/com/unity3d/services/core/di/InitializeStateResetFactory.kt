/*
 * Creates an InitializeStateReset on each invoke, resolving its ISDKDispatchers from the registry
 * at that point, so that entry must already be resolvable.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateReset

internal class InitializeStateResetFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateReset> {
    override fun invoke(): InitializeStateReset =
        InitializeStateReset(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers
        )
}
