/*
 * Creates an InitializeStateComplete whose only dependency, the ISDKDispatchers, is fetched from
 * the registry on each invoke, so the dispatchers must be resolvable before this factory runs.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateComplete

internal class InitializeStateCompleteFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateComplete> {
    override fun invoke(): InitializeStateComplete =
        InitializeStateComplete(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers
        )
}
