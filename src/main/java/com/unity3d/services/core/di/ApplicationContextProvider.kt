/*
 * Supplies the application Context as a zero-argument function, reading ClientProperties afresh on
 * every invoke.
 */
package com.unity3d.services.core.di

import android.content.Context
import com.unity3d.services.core.properties.ClientProperties

internal object ApplicationContextProvider : () -> Context {
    override fun invoke(): Context {
        return ClientProperties.getApplicationContext()
    }
}
