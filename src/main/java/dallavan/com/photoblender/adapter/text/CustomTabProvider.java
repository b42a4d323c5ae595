package dallavan.com.photoblender.adapter.text;

import android.view.View;
import android.view.ViewGroup;

/**
 * Gives the view a tab strip shows for each page.
 */
public interface CustomTabProvider {
    View getCustomTabView(ViewGroup parent, int position);
}
