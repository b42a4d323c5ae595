/*
 * Binds the custom_progress_dialog layout, whose LinearLayout root holds a loading indicator and a
 * message TextView. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up each
 * child by ID and builds the object only once every lookup succeeds, so a returned binding never
 * has a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.editor.photomaker.pip.camera.collagemaker.R;

/**
 * ViewBinding của custom_progress_dialog.xml
 */
public final class CustomProgressDialogBinding implements RootViewProvider {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView avLoadingIndicator;

  @NonNull
  public final TextView textMessage;

  private CustomProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView avLoadingIndicator, @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.avLoadingIndicator = avLoadingIndicator;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachToRoot
    // is false so the call returns the inflated view rather than the parent; attaching is done by
    // hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID searched last, so when a lookup fails and control leaves the block,
    // the message names that view; if both children are absent it names avloading_indicators, the
    // first one checked.
    int id;
    missingId: {
      id = R.id.avloading_indicators;
      AVLoadingIndicatorView avLoadingIndicator = (AVLoadingIndicatorView) ViewFinder.findChildViewById(rootView, id);
      if (avLoadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new CustomProgressDialogBinding((LinearLayout) rootView, avLoadingIndicator,
          textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
