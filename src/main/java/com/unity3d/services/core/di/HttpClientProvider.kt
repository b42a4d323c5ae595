/*
 * Assembles an HttpClient through the module's provideHttpClient from five registry dependencies:
 * the local config file task, the alternative flow reader, the SDK dispatchers, the diagnostic
 * event sender and the Android Context.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.domain.ISDKDispatchers
import com.unity3d.services.core.domain.task.ConfigFileFromLocalStorage
import com.unity3d.services.core.network.core.HttpClient

/**
 * Provides an instance of an [HttpClient].
 */
internal class HttpClientProvider(
    private val module: UnityAdsModule,
    private val registry: ServicesRegistry,
) : () -> HttpClient {
    override fun invoke(): HttpClient {
        // All five are resolved under the empty name before provideHttpClient runs, so each must
        // be registered under that key, and they are passed positionally in the module method's
        // parameter order.
        return module.provideHttpClient(
            registry.resolveService<ConfigFileFromLocalStorage>(
                ServiceKey("", ConfigFileFromLocalStorage::class)
            ),
            registry.resolveService<AlternativeFlowReader>(
                ServiceKey("", AlternativeFlowReader::class)
            ),
            registry.resolveService<ISDKDispatchers>(
                ServiceKey("", ISDKDispatchers::class)
            ),
            registry.resolveService<SendDiagnosticEvent>(
                ServiceKey("", SendDiagnosticEvent::class)
            ),
            registry.resolveService<Context>(
                ServiceKey("", Context::class)
            ),
        )
    }
}
