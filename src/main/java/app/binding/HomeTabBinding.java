/*
 * Binds item_home_tab, whose RelativeLayout root holds an ImageView found under the framework ID
 * android.R.id.icon rather than an app ID. bind does the lookup and the cast, and both inflate
 * helpers delegate to it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.editor.photomaker.pip.camera.collagemaker.R;

import app.view.RootViewProvider;
import app.view.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

// item_home_tab.xml 的 ViewBinding（RelativeLayout 中仅一个图标 view，id 为 android.R.id.icon）。
public final class HomeTabBinding implements RootViewProvider {

    @NonNull private final RelativeLayout rootView;
    @NonNull public final ImageView icon;

    private HomeTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @NonNull
    public static HomeTabBinding bind(@NonNull View rootView) {
        // Uses the platform icon ID, so on failure getResourceName reports a name in the android
        // package rather than the app's.
        ImageView icon = ViewFinder.findChildViewById(rootView, android.R.id.icon);
        if (icon == null) {
            String name = rootView.getResources().getResourceName(android.R.id.icon);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The cast requires the inflated root to be a RelativeLayout.
        return new HomeTabBinding((RelativeLayout) rootView, icon);
    }

    @NonNull
    public static HomeTabBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup containerView,
                                                  boolean activeAttach) {
        // The parent, if given, only provides LayoutParams during inflation. Attaching is a
        // separate addView call, which needs a non-null parent when activeAttach is true.
        View rootView = inflater.inflate(R.layout.item_home_tab, containerView, false);
        if (activeAttach) {
            containerView.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static HomeTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
