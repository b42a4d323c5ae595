/*
 * Hands out whatever dispatcher the module's defaultDispatcher returns, with no registry lookups
 * or logic of its own.
 */
package com.unity3d.services.core.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provides the default [CoroutineDispatcher].
 */
internal class DefaultDispatcherProvider(
    private val module: UnityAdsModule,
) : () -> CoroutineDispatcher {
    override fun invoke(): CoroutineDispatcher {
        return module.defaultDispatcher()
    }
}
