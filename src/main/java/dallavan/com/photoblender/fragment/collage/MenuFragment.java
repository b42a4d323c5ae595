/*
 * Builds the collage's bottom menu. It picks which buttons are visible from the collage type in
 * its arguments and from whichever fragment fills R.id.content_main, then wires the buttons to one
 * shared click listener. Type 19 swaps the template and sticker buttons for the two background
 * buttons. The edit button is hidden for a CollageFragment whose template type is 8466, or for
 * collage type 18 while one of four sticker, text or background fragments is showing; otherwise it
 * is shown. When the arguments carry EXTRA_EDITORING_VIEW_STATE, opening the menu also clears the
 * collage selection.
 */
package dallavan.com.photoblender.fragment.collage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseAlertFragment;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.BackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.MenuStickerTextFragmentA;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class MenuFragment extends BaseAlertFragment {

    /**
     * Set only by the factories and shared by every button, so the listener has to tell clicks
     * apart by the view it receives.
     */
    View.OnClickListener clickListener = null;

    @Override
    public void onAdjustReset() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_menu_parent, viewGroup, false);
    }

    /**
     * Writes the type into the caller's bundle and uses that same bundle as the arguments, so
     * extra keys the caller put in, such as EXTRA_EDITORING_VIEW_STATE, reach onViewCreated; the
     * caller's bundle is changed as a side effect.
     */
    public static MenuFragment newInstance(int collageType,  Bundle bundle, View.OnClickListener clickListener) {
        MenuFragment menuFragment = new MenuFragment();
        bundle.putInt("EXTRA_COLLAGE_TYPE", collageType);
        menuFragment.setArguments(bundle);
        menuFragment.clickListener = clickListener;
        return menuFragment;
    }

    public static MenuFragment newInstance(int collageType, View.OnClickListener clickListener) {
        MenuFragment menuFragment = new MenuFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_COLLAGE_TYPE", collageType);
        menuFragment.setArguments(bundle);
        menuFragment.clickListener = clickListener;
        return menuFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stays -1 when getArguments() is null, which skips both visibility branches and the type 18 check
        // below.
        int collageType = -1;
        if (getArguments() != null) {
            // The flag defaults to false, so the selection is cleared only when a caller asked for
            // it.
            if (getArguments().getBoolean("EXTRA_EDITORING_VIEW_STATE", false)) {
                Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
                if (currentFragment instanceof CollageFragment) {
                    ((CollageFragment)currentFragment).clearCollageSelection();
                }
            }
            // An absent key reads as 0, which takes the else branch and shows the template and
            // sticker buttons.
            collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
            if (collageType == 19) {
                view.findViewById(R.id.btn_template).setVisibility(View.GONE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.GONE);
                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.btn_template).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_collage_sticker).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_bg_gallery).setVisibility(View.GONE);
                view.findViewById(R.id.btn_bg_editor).setVisibility(View.GONE);
            }
        }
        // Handlers are attached whatever the visibility; a button set to GONE keeps its listener
        // but cannot be tapped.
        view.findViewById(R.id.btn_template).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_collage_text).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_collage_sticker).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_gallery).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_bg_editor).setOnClickListener(clickListener);

        Fragment contentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        if (contentFragment instanceof CollageFragment){
            CollageFragment collageFragment = (CollageFragment) contentFragment;
            if ((collageFragment).getTemplateModel() != null && (collageFragment).getTemplateModel().getType() == 8466) {
                // Hidden here without a click handler; the edit button gets the listener only in
                // the branches that show it.
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            }else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        }else if (contentFragment instanceof MenuStickerTextFragmentA ||
                contentFragment instanceof BackgroundFragment ||
                contentFragment instanceof TextSizeFragment ||
                contentFragment instanceof TextListFragment
        ){
            if (collageType == 18) {
                view.findViewById(R.id.btn_edit).setVisibility(View.GONE);
            }else {
                view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
            }
        }else {
            // Reached when the content fragment is null or of any other class, so the edit button
            // is shown and wired.
            view.findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btn_edit).setOnClickListener(clickListener);
        }
    }


}
