/*
 * Binds the label layout for custom-photo watch faces: a RelativeLayout root, also exposed as
 * rlLabel, holding a DraggableLinearLayout and four image views for the top label, bottom label,
 * time label and clock pointer. inflate builds the tree and hands the root to bind, which resolves
 * the five children by id and returns them in one instance. Because rlLabel is the root, getRoot
 * and rlLabel return the same object, and changes through either affect the same view.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.view.DraggableLinearLayout;

public final class LayoutHisiliconWatchFaceLayoutLabelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DraggableLinearLayout dragLayout;

  @NonNull
  public final ImageView ivBottomLabel;

  @NonNull
  public final ImageView ivClockPointer;

  @NonNull
  public final ImageView ivTimeLabel;

  @NonNull
  public final ImageView ivTopLabel;

  /**
   * Same object as rootView; bind assigns it from the root, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlLabel;

  private LayoutHisiliconWatchFaceLayoutLabelBinding(@NonNull RelativeLayout rootView,
      @NonNull DraggableLinearLayout dragLayout, @NonNull ImageView ivBottomLabel,
      @NonNull ImageView ivClockPointer, @NonNull ImageView ivTimeLabel,
      @NonNull ImageView ivTopLabel, @NonNull RelativeLayout rlLabel) {
    this.rootView = rootView;
    this.dragLayout = dragLayout;
    this.ivBottomLabel = ivBottomLabel;
    this.ivClockPointer = ivClockPointer;
    this.ivTimeLabel = ivTimeLabel;
    this.ivTopLabel = ivTopLabel;
    this.rlLabel = rlLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below attaches the root when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hisilicon_watch_face_layout_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHisiliconWatchFaceLayoutLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // This id is dragLayout in camelCase, unlike the snake_case ids below; the layout must use
      // exactly this name.
      id = R.id.dragLayout;
      DraggableLinearLayout dragLayout = ViewBindings.findChildViewById(rootView, id);
      if (dragLayout == null) {
        break missingId;
      }

      id = R.id.iv_bottom_label;
      ImageView ivBottomLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLabel == null) {
        break missingId;
      }

      id = R.id.iv_clock_pointer;
      ImageView ivClockPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivClockPointer == null) {
        break missingId;
      }

      id = R.id.iv_time_label;
      ImageView ivTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeLabel == null) {
        break missingId;
      }

      id = R.id.iv_top_label;
      ImageView ivTopLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLabel == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, never the view itself, so this view
      // is taken from the root by cast and needs no null check.
      RelativeLayout rlLabel = (RelativeLayout) rootView;

      // A root that is not a RelativeLayout fails at the cast above, before this constructor runs.
      return new LayoutHisiliconWatchFaceLayoutLabelBinding((RelativeLayout) rootView, dragLayout,
          ivBottomLabel, ivClockPointer, ivTimeLabel, ivTopLabel, rlLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
