/*
 * Base for collage menu fragments: it looks up the fragment currently in the bottom_menu container
 * by type and holds an OnIndexSelectedListener callback.
 */
package dallavan.com.photoblender.fragment.collage;

import androidx.fragment.app.Fragment;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import com.editor.photomaker.pip.camera.collagemaker.R;

public class CollageMenuFragment extends BaseAlertFragment {

    private OnIndexSelectedListener callback;

    /**
     * Returns the bottom_menu fragment only when it is an EditorTabFragment, else null;
     * getActivity must be non-null, so call it only while attached.
     */
    protected EditorTabFragment getEditorTabFragment() {
         Fragment fragmentInContainer = getActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragmentInContainer instanceof EditorTabFragment) {
            return (EditorTabFragment) fragmentInContainer;
        } else {
            return null;
        }
    }

    /**
     * Same lookup as getEditorTabFragment but for CollageEditorFragment, with the same
     * attached-only precondition.
     */
    protected CollageEditorFragment getToolFragment() {
        Fragment fragmentInContainer = getActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (fragmentInContainer instanceof CollageEditorFragment) {
            return (CollageEditorFragment) fragmentInContainer;
        } else {
            return null;
        }
    }

    @Override
    public void onAdjustReset() {

    }

    /**
     * EditorTabFragment implements this, and its expandTab removes the open panel.
     */
    public interface OnIndexSelectedListener {
        void expandTab(int index);
    }

    public OnIndexSelectedListener getCallback() {
        return callback;
    }

    public void setCallback(OnIndexSelectedListener callback) {
        this.callback = callback;
    }
}
