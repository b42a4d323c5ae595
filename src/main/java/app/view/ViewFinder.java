/*
 * Static helper that looks up a view by id among a root's direct children, searching each child's
 * subtree in order and returning the first match, or null.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder
{
	@Nullable
	public static <T extends View> T findChildViewById(View root, @IdRes int id)
	{
		if (!(root instanceof ViewGroup)) return null;
		ViewGroup container = (ViewGroup) root;
		for (int i = 0, len = container.getChildCount(); i < len; i++)
		{
			// The root itself is never matched, because each child's findViewById checks only that
			// child and its descendants.
			View view = container.getChildAt(i).findViewById(id);
			if (view != null) return (T) view;
		}
		return null;
	}


	private ViewFinder()
	{
	}
}
