package dallavan.com.photoblender.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * The second of PremiumActivity's two premium pages. The app has no purchase, so the page only
 * tells of premium; its close button and back close it.
 */
public class PremiumTwoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_two, container, false);
        view.findViewById(R.id.btn_close_premium).setOnClickListener(v -> closeFragment());
        return view;
    }

    /** Closes the page together with the premium screen it fills. */
    public void closeFragment() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
