/*
 * Declares one call that returns a Task which completes with an AppSetIdInfo.
 */
package app.appset;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface AppSetClient {

    @NonNull
    Task<AppSetIdInfo> getAppSetIdInfo();
}
