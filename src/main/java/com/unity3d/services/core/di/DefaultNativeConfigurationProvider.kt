/*
 * Forwards each request for a NativeConfiguration to the module's defaultNativeConfiguration, so
 * the module alone decides its contents.
 */
package com.unity3d.services.core.di

import gatewayprotocol.v1.NativeConfigurationOuterClass.NativeConfiguration

/**
 * Provides the default [NativeConfiguration].
 */
internal class DefaultNativeConfigurationProvider(
    private val module: UnityAdsModule,
) : () -> NativeConfiguration {
    override fun invoke(): NativeConfiguration {
        return module.defaultNativeConfiguration()
    }
}
