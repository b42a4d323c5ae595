package dallavan.com.photoblender.tools;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.fragment.BlurFragment;
import dallavan.com.photoblender.fragment.CropFragment;
import dallavan.com.photoblender.fragment.FlareFragment;
import dallavan.com.photoblender.fragment.MirrorFragment;
import dallavan.com.photoblender.fragment.OverlayFragment;
import dallavan.com.photoblender.fragment.SplashFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import start.Background;

/** A plain activity in the editor's place: opens a tool over its content and keeps what comes back. */
public class ToolHost extends FragmentActivity implements CropFragment.CropListener, MirrorFragment.MirrorListener,
        FlareFragment.FlareListener, SplashFragment.SplashSaveListener, BlurFragment.BlurCallback,
        OverlayFragment.OverlayListener {

    /** Cropped bitmaps and result bundles, in arrival order. */
    final List<Object> results = new ArrayList<>();

    void open(Fragment tool) {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, tool).addToBackStack(null).commit();
        settle();
        idle(500);
    }

    boolean toolOpen() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content) != null;
    }

    /** The view with this id in the open tool. */
    <T extends View> T view(int id) {
        return getSupportFragmentManager().findFragmentById(android.R.id.content).requireView().findViewById(id);
    }

    /** Item position of a list in the open tool, or its child childId. */
    View item(int listId, int position, int childId) {
        this.<RecyclerView>view(listId).scrollToPosition(position);
        settle();
        View item = this.<RecyclerView>view(listId).findViewHolderForAdapterPosition(position).itemView;
        return childId == 0 ? item : item.findViewById(childId);
    }

    /** "fun_fragment" of the last result bundle. */
    String lastTool() {
        return ((Bundle) results.get(results.size() - 1)).getString("fun_fragment");
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper and the tools' background tasks until both are done. */
    static void settle() {
        Background.settle();
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        results.add(bitmap);
    }

    @Override
    public void onMirrorResult(Bundle data) {
        results.add(data);
    }

    @Override
    public void onFlareSaved(Bundle bundle) {
        results.add(bundle);
    }

    @Override
    public void onSplashSaved(Bundle bundle) {
        results.add(bundle);
    }

    @Override
    public void onBlurResult(Bundle bundle) {
        results.add(bundle);
    }

    @Override
    public void onOverlaySaved(Bundle bundle) {
        results.add(bundle);
    }
}
