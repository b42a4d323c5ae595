/*
 * Callback that receives the selection and deselection of SelectionItem objects and may supply a
 * Context, which can be null.
 */
package app.callback;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface SelectionHost {
    void onSelected(@NonNull SelectionItem item);
    void onDeselected(@NonNull SelectionItem item);
    @Nullable Context getHostContext();
}
