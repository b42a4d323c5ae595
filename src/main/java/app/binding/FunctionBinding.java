/*
 * Binds the activity_function layout, whose root FrameLayout is also its only exposed child, so
 * root and container are the same object. No ID lookups happen: bind only null-checks and casts
 * the view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import java.util.Objects;

import app.view.RootViewProvider;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// activity_function.xml 的 ViewBinding。container 即根 FrameLayout 本身。
public final class FunctionBinding implements RootViewProvider {

    @NonNull private final FrameLayout root;
    @NonNull public final FrameLayout container;

    private FunctionBinding(@NonNull FrameLayout root, @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @NonNull
    public static FunctionBinding bind(@NonNull View rootView) {
        // Fails early with the message rootView on null, before the cast. A root that is not a
        // FrameLayout throws ClassCastException instead.
        Objects.requireNonNull(rootView, "rootView");
        FrameLayout root = (FrameLayout) rootView;
        return new FunctionBinding(root, root);
    }

    @NonNull
    public static FunctionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup containerView,
                                                   boolean activeAttach) {
        // A non-null parent only supplies LayoutParams here. Attaching is done through addView
        // when activeAttach is true, and that case needs a non-null parent.
        View rootView = inflater.inflate(R.layout.activity_function, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static FunctionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
