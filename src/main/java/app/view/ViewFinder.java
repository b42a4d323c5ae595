package app.view;

import android.view.View;
import android.view.ViewGroup;

import c.b0_2;
import c.o0_2;

public class ViewFinder
{
	@o0_2
	public static <T extends View> T findChildView(View root, @b0_2 int id)
	{
		// Only children are searched, so a plain View returns null even when its own id matches.
		if (!(root instanceof ViewGroup)) return null;
		ViewGroup container = (ViewGroup) root;
		for (int i = 0, len = container.getChildCount(); i < len; i++)
		{
			// Searches each child subtree in order and returns the first match. The root itself is
			// never matched.
			View view = container.getChildAt(i).findViewById(id);
			if (view != null) return (T) view;
		}
		return null;
	}


	private ViewFinder()
	{
	}
}
