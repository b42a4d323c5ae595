/*
 * Supplies a ConfigurationReader, which needs no dependencies, constructing a new one on every
 * invoke.
 */
package com.unity3d.services.core.di

import com.unity3d.services.core.configuration.ConfigurationReader

internal object ConfigurationReaderFactory : Function0<ConfigurationReader> {
    override fun invoke(): ConfigurationReader = ConfigurationReader()
}
