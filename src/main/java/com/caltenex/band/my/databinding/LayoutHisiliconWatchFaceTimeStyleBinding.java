/*
 * Binds layout_hisilicon_watch_face_time_style's LinearLayout root to a radio group and its
 * default and digital radio buttons. inflate builds the tree, attaching it by hand when asked, and
 * hands it to bind. bind looks up the group and then each button, and returns a holder only when
 * all three are found.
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
 * Typed holder for layout_hisilicon_watch_face_time_style: bind throws before construction if any lookup fails.
 */
public final class LayoutHisiliconWatchFaceTimeStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgTimeStyle;

  @NonNull
  public final RadioButton rbTimeStyleDefault;

  @NonNull
  public final RadioButton rbTimeStyleDigital;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private LayoutHisiliconWatchFaceTimeStyleBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgTimeStyle, @NonNull RadioButton rbTimeStyleDefault, @NonNull RadioButton rbTimeStyleDigital) {
    this.rootView = rootView;
    this.rgTimeStyle = rgTimeStyle;
    this.rbTimeStyleDefault = rbTimeStyleDefault;
    this.rbTimeStyleDigital = rbTimeStyleDigital;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHisiliconWatchFaceTimeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceTimeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, while a non-null parent still supplies layout
    // parameters; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_hisilicon_watch_face_time_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceTimeStyleBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break it names the missing view, such as
    // rb_time_style_default, and later lookups are skipped.
    missingId: {
      id = R.id.rg_time_style;
      RadioGroup rgTimeStyle = ViewBindings.findChildViewById(rootView, id);
      if (rgTimeStyle == null) {
        break missingId;
      }

      id = R.id.rb_time_style_default;
      RadioButton rbTimeStyleDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStyleDefault == null) {
        break missingId;
      }

      id = R.id.rb_time_style_digital;
      RadioButton rbTimeStyleDigital = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeStyleDigital == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose root is not a LinearLayout throws
      // ClassCastException even though all views are present.
      return new LayoutHisiliconWatchFaceTimeStyleBinding((LinearLayout) rootView, rgTimeStyle, rbTimeStyleDefault, rbTimeStyleDigital);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
