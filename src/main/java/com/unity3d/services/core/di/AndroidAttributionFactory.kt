/*
 * Builds an AndroidAttribution on demand by looking up its three collaborators in the
 * ServicesRegistry and passing them straight to its constructor, so Context, ISDKDispatchers and
 * SessionRepository must all be resolvable first.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.attribution.AndroidAttribution
import com.unity3d.services.core.domain.ISDKDispatchers

internal class AndroidAttributionFactory(
    private val registry: ServicesRegistry,
) : Function0<AndroidAttribution> {
    /**
     * The arguments are resolved left to right, and a registry entry of another type fails its
     * cast with ClassCastException.
     */
    override fun invoke(): AndroidAttribution =
        AndroidAttribution(
            registry.resolveService(
                ServiceKey(named = "", type = Context::class)
            ) as Context,
            
            registry.resolveService(
                ServiceKey(named = "", type = ISDKDispatchers::class)
            ) as ISDKDispatchers,
            
            registry.resolveService(
                ServiceKey(named = "", type = SessionRepository::class)
            ) as SessionRepository
        )
}
