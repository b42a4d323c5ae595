/*
 * Wraps the fragment_editor layout. The static factories either inflate it or take an already
 * inflated root, then resolve the FrameLayout and TabLayout children by ID and hand them to a
 * private constructor, which stores them as final fields. Both inflate variants go through bind,
 * so any failed lookup shows up there as a NullPointerException that names the missing resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;
import com.google.android.material.tabs.TabLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// fragment_editor.xml 的 ViewBinding。
public final class EditorBinding implements RootViewProvider {

    @NonNull private final LinearLayout rootView;

    @NonNull public final FrameLayout flEditor;
    @NonNull public final TabLayout tabLayoutEditor;

    private EditorBinding(@NonNull LinearLayout rootView,
                          @NonNull FrameLayout flEditor,
                          @NonNull TabLayout tabLayoutEditor) {
        this.rootView = rootView;
        this.flEditor = flEditor;
        this.tabLayoutEditor = tabLayoutEditor;
    }

    /**
     * Checks each required child in declaration order and stops at the first missing one. The root
     * itself must be a LinearLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static EditorBinding bind(@NonNull View containerView) {
        FrameLayout flEditor = ViewFinder.findChildViewById(containerView, R.id.fl_editor);
        if (flEditor == null) {
            String name = containerView.getResources().getResourceName(R.id.fl_editor);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TabLayout tabLayoutEditor = ViewFinder.findChildViewById(containerView, R.id.tab_layout_editor);
        if (tabLayoutEditor == null) {
            String name = containerView.getResources().getResourceName(R.id.tab_layout_editor);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new EditorBinding((LinearLayout) containerView, flEditor, tabLayoutEditor);
    }

    /**
     * Passes the parent to inflate with attachToRoot false, so the layout root gets LayoutParams
     * generated for that parent, and attaches it by hand only when asked. When activeAttach is
     * true, the parent must not be null.
     */
    @NonNull
    public static EditorBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup containerView,
                                                 boolean activeAttach) {
        View rootView = inflater.inflate(R.layout.fragment_editor, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
