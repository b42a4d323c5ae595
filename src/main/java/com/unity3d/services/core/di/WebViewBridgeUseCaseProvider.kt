/*
 * Creates GetCommonWebViewBridgeUseCase with an n0_2 resolved under the "default_dispatcher" name,
 * so a registration matching only the class is not matched.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.domain.GetCommonWebViewBridgeUseCase
import com.unity3d.ads.core.domain.GetWebViewBridgeUseCase
import kotlinx.coroutines.n0_2

internal class WebViewBridgeUseCaseProvider(
    private val registry: ServicesRegistry,
) : () -> GetWebViewBridgeUseCase {

    override fun invoke(): GetWebViewBridgeUseCase {
        return GetCommonWebViewBridgeUseCase(
            defaultDispatcher = registry.resolveService(ServiceKey("default_dispatcher", n0_2::class))
        )
    }
}
