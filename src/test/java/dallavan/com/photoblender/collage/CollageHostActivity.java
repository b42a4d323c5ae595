/*
 * Hosts collage fragments in a vertical layout of two containers, content_main above and
 * bottom_menu below, and keeps the last template passed to onTemplateSelected in pickedTemplate;
 * the other pick and share callbacks do nothing.
 */
package dallavan.com.photoblender.collage;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.editor.photomaker.pip.camera.collagemaker.R;

import callback.PhotoPickListener;
import dallavan.com.photoblender.model.TemplateModel;

/**
 * Stands where FunctionActivity hosts the collage screens: the content_main and bottom_menu
 * containers, and the template pick it receives.
 */
public class CollageHostActivity extends AppCompatActivity implements PhotoPickListener {
    /**
     * Last template picked; null until a pick arrives, read directly by tests.
     */
    TemplateModel pickedTemplate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content_main);
        FrameLayout bottom = new FrameLayout(this);
        bottom.setId(R.id.bottom_menu);
        // Height 0 with weight 1 lets content_main take whatever height bottom_menu's wrap-content
        // row leaves.
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        root.addView(bottom, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    @Override
    public void onPickSkipped() {
    }

    @Override
    public void onPickCancelled() {
    }

    @Override
    public void onTemplateSelected(TemplateModel templateModel) {
        pickedTemplate = templateModel;
    }

    @Override
    public void onShareClicked() {
    }
}
