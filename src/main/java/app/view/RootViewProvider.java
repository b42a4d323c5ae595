package app.view;

import android.view.View;

import c.m0_2;

/**
 * Implemented by objects that can hand out their root view.
 */
public interface RootViewProvider
{
	/**
	 * Returns the root view of the implementing object.
	 */
	@m0_2 View getRoot();
}
