/*
 * Supplies the three pages of a text-editing pager, keyboard, font and settings, together with an
 * icon tab view for each. Page count is the icon array length, so getItem only sees indices 0 to 2
 * and each index matches the icon at the same place. Font picks and style changes leave through
 * the two callbacks given at construction, and only the settings page receives the bundle.
 */
package dallavan.com.photoblender.adapter.text;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import dallavan.com.photoblender.fragment.text.TextFragmentBase;
import dallavan.com.photoblender.fragment.text.TextKeyboardFragment;
import dallavan.com.photoblender.fragment.text.TextSettingFragment;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;

import androidx.annotation.NonNull;

import com.editor.photomaker.pip.camera.collagemaker.R;


public class TextTabsAdapter extends FragmentPagerAdapter implements CustomTabProvider {

    private final int[] tabIcons = new int[]{
            R.drawable.ic_keyboard_white_24px,
            R.drawable.ic_font_download_white_24px,
            R.drawable.ic_settings_black_24dp
    };

    private final Bundle fragmentArgs;

    private final FontAdapter.FontSelectListener fontCallback;

    private final TextSettingFragment.TextSettingListener styleCallback;

    /**
     * Holds whichever fragment getItem built last, which need not be the visible page, since the
     * pager calls getItem only when it creates a page.
     */
    private TextFragmentBase currentFragment = null;

    public TextTabsAdapter(FragmentManager fragmentManager, Bundle args,
                           FontAdapter.FontSelectListener fontCallback, TextSettingFragment.TextSettingListener styleCallback) {
        // Passing 1 selects FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the shown page is resumed and the others stay at most started.
        super(fragmentManager, 1);
        this.fragmentArgs = args;
        this.fontCallback = fontCallback;
        this.styleCallback = styleCallback;
    }

    @Override
    public View getCustomTabView(ViewGroup container, int index) {
        // Inflated without a parent; the tab strip attaches the returned view itself.
        View view = View.inflate(container.getContext(), R.layout.image_tab, null);

        ImageView icon = view.findViewById(R.id.image);

        // The index must be within the icon array, which has one entry per page in the same order
        // as the cases in getItem.
        icon.setImageResource(tabIcons[index]);
        return view;
    }

    @NonNull
    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                currentFragment = new TextKeyboardFragment();
                break;
            case 1:
                currentFragment = TextSizeFragment.newInstance(fontCallback);
                break;
            case 2:
                currentFragment = TextSettingFragment.newInstance(styleCallback);
                // Only the settings page receives fragmentArgs, the bundle passed to the
                // constructor.
                currentFragment.setArguments(fragmentArgs);
                break;
        }

        return currentFragment;
    }

    @Override
    public int getCount() {
        return tabIcons.length;
    }
}
