/*
 * Builds an InitializeStateLoadCache on each invoke, looking up its one dependency, the
 * ISDKDispatchers, in the registry at call time rather than at construction.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.InitializeStateLoadCache

internal class InitializeStateLoadCacheFactory(
    private val registry: ServicesRegistry,
) : Function0<InitializeStateLoadCache> {
    override fun invoke(): InitializeStateLoadCache =
        InitializeStateLoadCache(
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers
        )
}
