// Stand-in for com.dallavan.core.CrsDialogFragment (the maker's ad library, not served): its
// promotion content is not available, so it is an empty dialog.
package com.dallavan.core;

import androidx.fragment.app.DialogFragment;

public class CrsDialogFragment extends DialogFragment {
}
