/*
 * Wraps the fragment_tools layout, a LinearLayout root holding four required ImageView children,
 * in typed fields. inflate creates the layout without attaching it during inflation and passes the
 * root to bind. bind looks up the four images in order and throws a NullPointerException naming
 * the first one absent. The root is exposed through getRoot and again as container, both set from
 * the same cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class ToolsFragmentBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView adjustIcon;

    @NonNull
    public final ImageView flareIcon;

    @NonNull
    public final ImageView noiseIcon;

    @NonNull
    public final ImageView textureIcon;

    /**
     * Not found by ID: bind casts the root into this field, so it always refers to the view
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    /**
     * Private, so instances come only from bind once all four images are found; values are stored
     * without further checks.
     */
    private ToolsFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView adjustIcon,
            @NonNull ImageView flareIcon, @NonNull ImageView noiseIcon,
            @NonNull ImageView textureIcon, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.adjustIcon = adjustIcon;
        this.flareIcon = flareIcon;
        this.noiseIcon = noiseIcon;
        this.textureIcon = textureIcon;
        this.container = container;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root; parent only lends layout params,
        // and when attachToParent is true it must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolsFragmentBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // Order is img_sadjust, img_sflare, img_tools_noise, img_tools_texture; for example, if
        // the last two are missing, the message names img_tools_noise and img_tools_texture is
        // never looked up.
        missingId: {
            id = R.id.img_sadjust;
            ImageView adjustIcon = ViewFinder.findChildViewById(rootView, id);
            if (adjustIcon == null) {
                break missingId;
            }

            id = R.id.img_sflare;
            ImageView flareIcon = ViewFinder.findChildViewById(rootView, id);
            if (flareIcon == null) {
                break missingId;
            }

            id = R.id.img_tools_noise;
            ImageView noiseIcon = ViewFinder.findChildViewById(rootView, id);
            if (noiseIcon == null) {
                break missingId;
            }

            id = R.id.img_tools_texture;
            ImageView textureIcon = ViewFinder.findChildViewById(rootView, id);
            if (textureIcon == null) {
                break missingId;
            }

            // Cast only after all four lookups succeed; a root that is not a LinearLayout then
            // fails with ClassCastException rather than the missing-view message.
            LinearLayout container = (LinearLayout) rootView;

            // The same root object fills both rootView and container.
            return new ToolsFragmentBinding((LinearLayout) rootView, adjustIcon, flareIcon,
                    noiseIcon, textureIcon, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
