/*
 * Returns a new zzr built from the given Context, typed as the Play services AppSetIdClient; the
 * private constructor keeps the class static-only.
 */
package app.appset;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.appset.zzr;

public final class AppSetClientFactory {
    private AppSetClientFactory() {}

    @NonNull
    public static com.google.android.gms.appset.AppSetIdClient createClient(@NonNull Context context) {
        return new zzr(context);
    }
}
