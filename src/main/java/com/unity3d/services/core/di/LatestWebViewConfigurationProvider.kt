/*
 * Wraps the WebviewConfigurationDataSource from the registry in a GetLatestWebViewConfiguration.
 * The lookup runs on every invoke, so a registration made after construction is still picked up.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.data.datasource.WebviewConfigurationDataSource
import com.unity3d.ads.core.domain.GetLatestWebViewConfiguration

internal class LatestWebViewConfigurationProvider(
    private val registry: ServicesRegistry,
) : () -> GetLatestWebViewConfiguration {

    override fun invoke(): GetLatestWebViewConfiguration {
        return GetLatestWebViewConfiguration(
            webviewConfigurationDataSource = registry.resolveService(ServiceKey("", WebviewConfigurationDataSource::class))
        )
    }
}
