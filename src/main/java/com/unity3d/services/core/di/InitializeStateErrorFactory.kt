/*
 * Yields an InitializeStateError on each invoke, taking its ISDKDispatchers from the registry at
 * call time, so the dispatchers must be resolvable before this runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateError

internal class InitializeStateErrorFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateError> {
    override fun invoke(): InitializeStateError =
        InitializeStateError(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers
        )
}
