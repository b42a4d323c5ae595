package com.lib.collageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import listener.CollageEditor;
import listener.PhotoEditor;

/**
 * The collage view type that screens, bindings and stickers hold; CollageView2 is its body.
 */
public abstract class CollageView extends View implements PhotoEditor, CollageEditor {

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
