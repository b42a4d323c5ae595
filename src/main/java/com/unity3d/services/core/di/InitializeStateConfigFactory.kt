/*
 * Assembles an InitializeStateConfig from two registry lookups, the ISDKDispatchers and an
 * InitializeStateConfigWithLoader, so the loader entry must be resolvable whenever this state is
 * built.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateConfig
import com.unity3d.services.core.domain.task.InitializeStateConfigWithLoader

internal class InitializeStateConfigFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateConfig> {
    /**
     * The dispatchers are resolved before the loader, and a registry entry of another type fails
     * its cast with ClassCastException.
     */
    override fun invoke(): InitializeStateConfig =
        InitializeStateConfig(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            
            registry.resolveService(
                ServiceKey(named = "", type = InitializeStateConfigWithLoader::class)
            ) as InitializeStateConfigWithLoader
        )
}
