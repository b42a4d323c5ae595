/*
 * Binds the fragment_sticker_text layout: a LinearLayout root with a FrameLayout and a TabLayout
 * found by ID. It has the same shape as the editor binding, with fl_text and tab_layout_text in
 * place of the editor IDs. inflate and inflateAndAttach both end in bind, where a missing view
 * raises a NullPointerException that carries the resource name.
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

// fragment_sticker_text.xml 的 ViewBinding。
public final class TextBinding implements RootViewProvider {

    @NonNull private final LinearLayout rootView;
    @NonNull public final FrameLayout flText;
    @NonNull public final TabLayout tabLayoutText;

    private TextBinding(@NonNull LinearLayout rootView,
                        @NonNull FrameLayout flText,
                        @NonNull TabLayout tabLayoutText) {
        this.rootView = rootView;
        this.flText = flText;
        this.tabLayoutText = tabLayoutText;
    }

    /**
     * Checks fl_text before tab_layout_text, so when both are absent only fl_text is reported. The
     * root must be a LinearLayout, or the cast throws.
     */
    @NonNull
    public static TextBinding bind(@NonNull View containerView) {
        FrameLayout flText = ViewFinder.findChildViewById(containerView, R.id.fl_text);
        if (flText == null) {
            String name = containerView.getResources().getResourceName(R.id.fl_text);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        TabLayout tabLayoutText = ViewFinder.findChildViewById(containerView, R.id.tab_layout_text);
        if (tabLayoutText == null) {
            String name = containerView.getResources().getResourceName(R.id.tab_layout_text);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return new TextBinding((LinearLayout) containerView, flText, tabLayoutText);
    }

    /**
     * With activeAttach false, a parent is used only for LayoutParams. With activeAttach true, the
     * parent must be non-null, because addView is called on it before bind runs.
     */
    @NonNull
    public static TextBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup containerView,
                                               boolean activeAttach) {
        View rootView = inflater.inflate(R.layout.fragment_sticker_text, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
