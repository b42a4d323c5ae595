/*
 * Immutable value pairing an ID string with an int scope, where 1 marks app scope and 2 marks
 * developer scope.
 */
package app.appset;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppSetIdInfo {
    public static final int SCOPE_APP = 1;

    public static final int SCOPE_DEVELOPER = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Scope {}

    @NonNull
    private final String id;

    private final int scope;

    /**
     * Stores scope as given; nothing limits it to the two constants.
     */
    public AppSetIdInfo(@NonNull String id, int scope) {
        this.id = id;
        this.scope = scope;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public int getScope() {
        return scope;
    }
}
