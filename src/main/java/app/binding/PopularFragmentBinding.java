/*
 * Wraps the fragment_popular layout, a LinearLayout root, in typed fields for an exit button, an
 * image and a RecyclerView. inflate creates the layout without attaching it during inflation and
 * hands the root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first one missing. Otherwise it returns an instance whose fields
 * are all non-null and whose getRoot gives back the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

public final class PopularFragmentBinding implements RootViewProvider {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayoutCompat exitButton;

    @NonNull
    public final ImageView exitBackground;

    @NonNull
    public final RecyclerView popularRecycler;

    private PopularFragmentBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayoutCompat exitButton, @NonNull ImageView exitBackground,
            @NonNull RecyclerView popularRecycler) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.exitBackground = exitBackground;
        this.popularRecycler = popularRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the new root because attachToRoot is false; parent only supplies layout
        // params, and it must be non-null when attachToParent is true since addView is called on
        // it.
        View root = inflater.inflate(R.layout.fragment_popular, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularFragmentBinding bind(@NonNull View rootView) {
        // On a missing view the block is left early with id set to that view's ID.
        int id;
        // The order is btn_exit_popular, img_exit_bg, recycler_popular; for example, if only the
        // recycler is absent, the first two lookups pass and the message names recycler_popular.
        missingId: {
            id = R.id.btn_exit_popular;
            LinearLayoutCompat exitButton = ViewFinder.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.img_exit_bg;
            ImageView exitBackground = ViewFinder.findChildViewById(rootView, id);
            if (exitBackground == null) {
                break missingId;
            }

            id = R.id.recycler_popular;
            RecyclerView popularRecycler = ViewFinder.findChildViewById(rootView, id);
            if (popularRecycler == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the root is cast here, so a root that
            // is not a LinearLayout throws ClassCastException rather than the missing-view
            // message.
            return new PopularFragmentBinding((LinearLayout) rootView, exitButton, exitBackground,
                    popularRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
