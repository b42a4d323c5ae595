package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import c.m0_2;
import c.o0_2;
import app.view.c_2;
import app.view.d_2;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của custom_progress_dialog.xml
 */
public final class CustomProgressDialogBinding implements c_2 {

  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final AVLoadingIndicatorView avLoadingIndicator;

  @m0_2
  public final TextView textMessage;

  private CustomProgressDialogBinding(@m0_2 LinearLayout rootView,
      @m0_2 AVLoadingIndicatorView avLoadingIndicator, @m0_2 TextView textMessage) {
    this.rootView = rootView;
    this.avLoadingIndicator = avLoadingIndicator;
    this.textMessage = textMessage;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static CustomProgressDialogBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CustomProgressDialogBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params. The view is added afterwards so
    // the inflater returns the layout root, which bind needs.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CustomProgressDialogBinding bind(@m0_2 View rootView) {
    // Updated before each lookup. If both views are absent, only avloading_indicators is reported,
    // because its check runs first.
    int id;
    missingId: {
      id = R.id.avloading_indicators;
      AVLoadingIndicatorView avLoadingIndicator = (AVLoadingIndicatorView) d_2.a(rootView, id);
      if (avLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) d_2.a(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding((LinearLayout) rootView, avLoadingIndicator,
          textMessage);
    }
    // Runs only after a break, and names the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
