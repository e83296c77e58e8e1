/*
 * Binds layout_hisilicon_watch_face_layout_picker's LinearLayout root to a radio group and its top
 * and bottom radio buttons. Callers get the holder from inflate or bind. bind looks each view up
 * below the root in turn and constructs the holder only after the group and both buttons are
 * found, so its fields are never null.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;

/**
 * Typed holder for layout_hisilicon_watch_face_layout_picker: bind throws before construction if any lookup fails.
 */
public final class LayoutHisiliconWatchFaceLayoutPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgLabelPosition;

  @NonNull
  public final RadioButton rbLabelTop;

  @NonNull
  public final RadioButton rbLabelBottom;

  /**
   * Stores the looked-up views; private so that a holder always comes from bind.
   */
  private LayoutHisiliconWatchFaceLayoutPickerBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgLabelPosition, @NonNull RadioButton rbLabelTop, @NonNull RadioButton rbLabelBottom) {
    this.rootView = rootView;
    this.rgLabelPosition = rgLabelPosition;
    this.rbLabelTop = rbLabelTop;
    this.rbLabelBottom = rbLabelBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent for layout parameters only; attaching is done just below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_hisilicon_watch_face_layout_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, and the first null breaks out, so a missing
    // rb_label_bottom gives a message ending in id/rb_label_bottom.
    missingId: {
      id = R.id.rg_label_position;
      RadioGroup rgLabelPosition = ViewBindings.findChildViewById(rootView, id);
      if (rgLabelPosition == null) {
        break missingId;
      }

      id = R.id.rb_label_top;
      RadioButton rbLabelTop = ViewBindings.findChildViewById(rootView, id);
      if (rbLabelTop == null) {
        break missingId;
      }

      id = R.id.rb_label_bottom;
      RadioButton rbLabelBottom = ViewBindings.findChildViewById(rootView, id);
      if (rbLabelBottom == null) {
        break missingId;
      }

      return new LayoutHisiliconWatchFaceLayoutPickerBinding((LinearLayout) rootView, rgLabelPosition, rbLabelTop, rbLabelBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
