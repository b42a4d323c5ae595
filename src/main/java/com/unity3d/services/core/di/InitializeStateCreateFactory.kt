/*
 * Produces an InitializeStateCreate on each invoke, resolving the single ISDKDispatchers
 * dependency from the registry at that moment rather than when the factory is built.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateCreate

internal class InitializeStateCreateFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateCreate> {
    override fun invoke(): InitializeStateCreate =
        InitializeStateCreate(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers
        )
}
