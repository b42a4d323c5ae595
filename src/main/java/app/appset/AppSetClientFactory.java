package app.appset;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.appset.r_2;

public final class AppSetClientFactory {
    private AppSetClientFactory() {}

    /**
     * Returns a new client on every call; nothing is cached.
     */
    @NonNull
    public static AppSetClient createClient(@NonNull Context context) {
        return new r_2(context);
    }
}
