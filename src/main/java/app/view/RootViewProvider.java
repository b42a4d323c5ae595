/*
 * Interface for any object that can hand back its non-null root View.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewProvider
{
	@NonNull View getRoot();
}
