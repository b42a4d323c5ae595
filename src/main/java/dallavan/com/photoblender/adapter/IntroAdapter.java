package dallavan.com.photoblender.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * The three onboarding pages. They are clear swipe surfaces: IntroActivity shows each page's
 * picture and title itself when the page is selected.
 */
public class IntroAdapter extends RecyclerView.Adapter<IntroAdapter.PageViewHolder> {

    /** Must match IntroActivity's PAGE_COUNT. */
    private static final int PAGE_COUNT = 3;

    public static class PageViewHolder extends RecyclerView.ViewHolder {
        public PageViewHolder(View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public PageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro_page, parent, false);
        return new PageViewHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
