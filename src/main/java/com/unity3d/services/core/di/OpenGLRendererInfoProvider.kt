/*
 * Supplies the OpenGL renderer info use case, which depends only on the session repository
 * resolved from the registry when the provider is invoked.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetAndroidOpenGLRendererInfo
import com.unity3d.ads.core.domain.GetOpenGLRendererInfo

internal class OpenGLRendererInfoProvider(private val registry: ServicesRegistry): () -> GetOpenGLRendererInfo {
    override fun invoke(): GetOpenGLRendererInfo =
        GetAndroidOpenGLRendererInfo(
            registry.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository
        )
}
