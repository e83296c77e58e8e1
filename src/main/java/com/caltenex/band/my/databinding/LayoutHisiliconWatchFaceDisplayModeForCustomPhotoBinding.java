/*
 * Binds the display-mode layout for custom-photo watch faces: a LinearLayout root containing a
 * RadioGroup and three RadioButtons named sequential, singleton and stochastic. inflate builds the
 * tree and passes the root to bind, which resolves the four views by id and returns them as final
 * non-null fields. Checked state and listeners are not touched here; callers read and set them
 * through rgDisplayMode and the buttons after binding. Any missing id stops bind with a
 * NullPointerException naming that id.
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

public final class LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbDisplayModeSequential;

  @NonNull
  public final RadioButton rbDisplayModeSingleton;

  @NonNull
  public final RadioButton rbDisplayModeStochastic;

  @NonNull
  public final RadioGroup rgDisplayMode;

  private LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton rbDisplayModeSequential, @NonNull RadioButton rbDisplayModeSingleton,
      @NonNull RadioButton rbDisplayModeStochastic, @NonNull RadioGroup rgDisplayMode) {
    this.rootView = rootView;
    this.rbDisplayModeSequential = rbDisplayModeSequential;
    this.rbDisplayModeSingleton = rbDisplayModeSingleton;
    this.rbDisplayModeStochastic = rbDisplayModeStochastic;
    this.rgDisplayMode = rgDisplayMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end in bind, so a view tree obtained any other way gets the same checks by
   * calling bind directly.
   */
  @NonNull
  public static LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields the layout's own root with params for that
    // parent; the manual addView below keeps the returned view the item root either way.
    View root = inflater.inflate(R.layout.layout_hisilicon_watch_face_display_mode_for_custom_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding bind(
      @NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The buttons are looked up before their group, so a layout missing both a button and
      // rg_display_mode reports the button.
      id = R.id.rb_display_mode_sequential;
      RadioButton rbDisplayModeSequential = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayModeSequential == null) {
        break missingId;
      }

      id = R.id.rb_display_mode_singleton;
      RadioButton rbDisplayModeSingleton = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayModeSingleton == null) {
        break missingId;
      }

      id = R.id.rb_display_mode_stochastic;
      RadioButton rbDisplayModeStochastic = ViewBindings.findChildViewById(rootView, id);
      if (rbDisplayModeStochastic == null) {
        break missingId;
      }

      id = R.id.rg_display_mode;
      RadioGroup rgDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (rgDisplayMode == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root type throws ClassCastException.
      return new LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding((LinearLayout) rootView,
          rbDisplayModeSequential, rbDisplayModeSingleton, rbDisplayModeStochastic, rgDisplayMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
