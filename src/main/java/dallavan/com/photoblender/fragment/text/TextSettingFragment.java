package dallavan.com.photoblender.fragment.text;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.text.ColorAdapter;
import dallavan.com.photoblender.adapter.text.PatternAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import listener.ColorPatternListener;

/**
 * Panel for text colour, font pattern, size and padding. Each choice goes to the
 * TextSettingListener passed to newInstance.
 */
public class TextSettingFragment extends TextFragmentBase implements ColorPatternListener, SeekBar.OnSeekBarChangeListener {
    private TextSettingListener textSettingListener;
    /**
     * Set in setupSeekBars and read by setupPatternList, so setupSeekBars must run first or the
     * pattern list has no view.
     */
    private RecyclerView patternView;

    // Hiển thị RecyclerView để chọn màu chữ
    private void setupColorList(View view) {
        // Lấy mảng màu
        int[] colors = getActivity().getResources()
                .getIntArray(com.editor.photomaker.pip.camera.collagemaker.R.array.color_picker);

        // Khởi tạo Adapter và Listener
        ColorAdapter adapter = new ColorAdapter(getActivity(), colors).setListener(this);

        // Tìm RecyclerView
        RecyclerView recyclerView = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.recycle_view);

        // Cấu hình Layout Manager (Ngang)
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);

        // Thiết lập RecyclerView
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    // Hiển thị RecyclerView để chọn kiểu chữ
    private void setupPatternList() {
        // Khởi tạo Layout Manager (Ngang)
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        // Thiết lập RecyclerView
        patternView.setLayoutManager(layoutManager);

        // Khởi tạo Adapter và Listener
        PatternAdapter adapter =
                new PatternAdapter(getActivity(), AppConstants.patternNames, AppConstants.patternAssets).setListener(this);

        // Gán Adapter cho RecyclerView
        patternView.setAdapter(adapter);
    }

    // Cấu hình các SeekBar cho kích thước chữ và khoảng cách đoạn văn
    private void setupSeekBars(View view) {
        // Tìm RecyclerView và SeekBar
        patternView = view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.recycle_view_pattenr);
        SeekBar sbSize = (AppCompatSeekBar) view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.sb_size_text);
        SeekBar sbPadding = (AppCompatSeekBar) view.findViewById(com.editor.photomaker.pip.camera.collagemaker.R.id.sb_padding_text);

        // Đổi màu của SeekBar
        sbSize.getProgressDrawable().setColorFilter
                (getResources().getColor(com.editor.photomaker.pip.camera.collagemaker.R.color.white), PorterDuff.Mode.SRC_IN);
        sbPadding.getProgressDrawable().setColorFilter
                (getResources().getColor(com.editor.photomaker.pip.camera.collagemaker.R.color.white), PorterDuff.Mode.SRC_IN);

        // Thiết lập giá trị tối đa cho SeekBars
        sbSize.setMax(50);
        // Size progress is the stored size minus 14, truncated to an int: the default 22f gives
        // progress 8, and 22.9f also gives 8. With max 50 the size runs from 14 to 64.
        sbSize.setProgress((int) getArguments().getFloat("TEXT_SIZE", 22.0f) - 14); // Mặc định là 22f - 14
        sbPadding.setMax(50);
        // Stored padding is truncated to an int and used as progress directly, in the range 0 to
        // 50.
        sbPadding.setProgress((int) getArguments().getFloat("PADDING_TEXT", 0));

        // Gắn Listener cho SeekBars
        sbSize.setOnSeekBarChangeListener(this);
        // Listeners are attached after setProgress, so the restored values are not sent back to
        // the listener.
        sbPadding.setOnSeekBarChangeListener(this);
    }

    /**
     * The listener is kept only in a field, not in the arguments bundle. A fragment built any
     * other way has none, and every callback then drops the event.
     */
    public static TextSettingFragment newInstance(TextSettingListener listener) {
        TextSettingFragment textSettingFragment = new TextSettingFragment();
        textSettingFragment.textSettingListener = listener;
        return textSettingFragment;
    }

    // Trả về màu chữ của đoạn văn
    @Override
    public void onColorSelected(@ColorInt int color) {
        if (textSettingListener != null) {
            textSettingListener.onColorChanged(color);
        }
    }

    //Được gọi ngay sau khi onCreateView(LayoutInflater, ViewGroup, Bundle) trả về nhưng trước khi bất kỳ trạng thái đã lưu nào được khôi phục vào dạng xem.
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // AppConstants.init() runs before setupPatternList reads AppConstants.patternNames and
        // patternAssets. setupSeekBars runs before it to assign patternView.
        super.onViewCreated(view, savedInstanceState);

        // Khởi tạo lại constant
        AppConstants.init();

        // Gán Listener cho SeekBars
        setupSeekBars(view);

        // Tạo hiển thị RecyclerView để chọn màu chữ
        setupColorList(view);

        // Tạo hiển thị RecyclerView để chọn kiểu chữ
        setupPatternList();
    }

    // Trả về font chữ của đoạn văn
    @Override
    public void onPatternSelected(String fontName) {
        if (textSettingListener != null) {
            textSettingListener.onFontChanged(fontName);
        }
    }

    // Cập nhật khoảng cách và kích cỡ chữ khi cuộn
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so changes made in code also reach the listener.
        switch (seekBar.getId()) {
            // Cập nhật kích cỡ chữ
            case com.editor.photomaker.pip.camera.collagemaker.R.id.sb_size_text:
                if (textSettingListener != null) {
                    // Adds back the 14 subtracted when the bar was filled: progress 8 sends size
                    // 22.
                    textSettingListener.onTextSizeChanged(progress + 14); // Mặc định 14
                }
                break;

            // Cập nhật khoảng cách
            case com.editor.photomaker.pip.camera.collagemaker.R.id.sb_padding_text:
                if (textSettingListener != null) {
                    // Padding is sent as the raw progress, from 0 to 50.
                    textSettingListener.onPaddingChanged(progress);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Inflates with attachToRoot false, so the returned view is not yet added to group.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return inflater.inflate(com.editor.photomaker.pip.camera.collagemaker.R.layout.text_setting_fragment,
                group, false);
    }

    public interface TextSettingListener {
        void onColorChanged(@ColorInt int i);

        // Trả về khoảng cách giữa các đoạn văn
        void onPaddingChanged(int progress);

        // Trả về font chữ mới
        void onFontChanged(String fontName);

        // Trả về kích thước của đoạn văn
        void onTextSizeChanged(int progress);
    }
}
