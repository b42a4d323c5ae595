/*
 * Builds an AlternativeFlowReader each time it is invoked, from a ConfigurationReader and a
 * SessionRepository looked up in the shared registry.
 */
package com.unity3d.services.core.di

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.services.core.configuration.ConfigurationReader

/**
 * Provides an instance of an [AlternativeFlowReader].
 */
internal class AlternativeFlowReaderProvider(
    private val registry: ServicesRegistry,
) : () -> AlternativeFlowReader {
    override fun invoke(): AlternativeFlowReader {
        // Both dependencies are resolved under the empty name, so they must already be registered
        // under that key when invoke runs.
        return AlternativeFlowReader(
            registry.resolveService<ConfigurationReader>(
                ServiceKey("", ConfigurationReader::class)
            ),
            registry.resolveService<SessionRepository>(
                ServiceKey("", SessionRepository::class)
            ),
        )
    }
}
