/*
 * Text entry screen for a text sticker: the field is limited to 150 characters and may start with
 * the text under EXTRA_CURRENT_TEXT_STICKER. OK hides the keyboard, goes back, and reports the
 * trimmed text through OnTextInputListener as an update or an addition, depending on
 * EXTRA_TEXT_INPUT_STATE. Cancel only hides the keyboard and goes back. onResume focuses the field
 * and shows the keyboard.
 */
package dallavan.com.photoblender.fragment.collage.menu_sticker_text;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import dallavan.com.photoblender.fragment.BaseAlertFragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.editor.photomaker.pip.camera.collagemaker.R;

import dallavan.com.photoblender.utils.KeyboardUtils;

public class TextInputFragment extends BaseAlertFragment implements View.OnClickListener {

    private AppCompatEditText inputField;

    private OnTextInputListener listener;

    @Override
    public void onAdjustReset() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputField = view.findViewById(R.id.ed_input);
        InputFilter[] filters = new InputFilter[1];
        // The filter holds the text at 150 characters; the watcher below warns once the length
        // reaches that limit.
        filters[0] = new InputFilter.LengthFilter(150);
        inputField.setFilters(filters);
        if (getArguments() != null) {
            String extraText = getArguments().getString("EXTRA_CURRENT_TEXT_STICKER", "");
            if (!extraText.equals("")) {
                inputField.setText(extraText);
                // Puts the cursor after the preset text, e.g. at 5 for "Hello".
                inputField.setSelection(extraText.length());
            }
        }
        inputField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Warns on every change after which the text has 150 or more characters, so each
                // edit made at the limit shows the toast again.
                if (s != null && s.length() >= 150) {
                    Toast.makeText(requireContext(), getString(R.string.limit_characters), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_ok).setOnClickListener(this);
        view.findViewById(R.id.btn_clear_text).setOnClickListener(this);
        view.findViewById(R.id.root_text_input_view).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when the field already has focus, so returning to a focused field does not
        // request the keyboard again.
        if (inputField != null && !inputField.isFocused()) {
            inputField.requestFocus();
            KeyboardUtils.showKeyboard(getActivity(), inputField);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_input, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                KeyboardUtils.hideKeyboard(getActivity(), inputField);
                getActivity().onBackPressed();
                break;
            case R.id.btn_ok:
                KeyboardUtils.hideKeyboard(getActivity(), inputField);
                // Back is pressed before the text is read and passed on.
                getActivity().onBackPressed();
                String text = inputField.getText().toString().trim();
                if (text.isEmpty()) {
                    // Blank or whitespace-only input becomes this placeholder; e.g. "  " trims to
                    // "" and is reported as "Enter text".
                    text = "Enter text";
                }

                if (getArguments() == null) {
                    return;
                }
                int collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
                // For collage type 19 no callback is made, and the screen only closes.
                if (collageType != 19) {
                    final int state = getArguments().getInt("EXTRA_TEXT_INPUT_STATE");
                    // An update needs state 2 and a TextInputFragment still found in content_main
                    // after the back press. State 1 adds a new text, and any other state reports
                    // nothing.
                    if (getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof TextInputFragment
                            && state == 2) {
                        if (listener != null)
                            listener.onTextUpdated(text);
                    } else if (state == 1 && listener != null) {
                        listener.onTextAdded(text);
                    }
                }
                break;
            case R.id.btn_clear_text:
                // Empties the field without closing the screen.
                inputField.getText().clear();
                break;
            case R.id.root_text_input_view:
                KeyboardUtils.showKeyboard(getActivity(), inputField);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void setListener(OnTextInputListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the final trimmed text: as an update for state 2 or as an addition for state 1.
     */
    public interface OnTextInputListener {
        void onTextUpdated(String newText);

        void onTextAdded(String text);
    }

}
