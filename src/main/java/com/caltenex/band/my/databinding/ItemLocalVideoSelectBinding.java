/*
 * Binds a list item layout for picking a local video, with a cover image, an add area, a duration
 * label and a centre view. inflate creates the item view and passes it to bind, which looks up
 * four ids and stops at the first missing one with an exception naming it. The fifth field,
 * videoView, is not looked up: it is the root view itself, so videoView and getRoot() return the
 * same object. A binding is only returned when all four lookups succeed.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;

public final class ItemLocalVideoSelectBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to that type twice, once for this field and
   * once for videoView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlAdd;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final View vCenter;

  /**
   * Refers to the same object as rootView; sizing or adding children through either one affects
   * both.
   */
  @NonNull
  public final FrameLayout videoView;

  private ItemLocalVideoSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCover,
      @NonNull RelativeLayout rlAdd, @NonNull TextView tvDuration, @NonNull View vCenter,
      @NonNull FrameLayout videoView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.rlAdd = rlAdd;
    this.tvDuration = tvDuration;
    this.vCenter = vCenter;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, and only when asked.
    // An item passed to a list adapter would normally be inflated with a parent and attachToParent
    // false.
    View root = inflater.inflate(R.layout.item_local_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalVideoSelectBinding bind(@NonNull View rootView) {
    // Keeps the id being resolved so the error after the block names the missing view.
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_add;
      RelativeLayout rlAdd = ViewBindings.findChildViewById(rootView, id);
      if (rlAdd == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // The root view itself is the video container.
      FrameLayout videoView = (FrameLayout) rootView;

      return new ItemLocalVideoSelectBinding((FrameLayout) rootView, ivCover, rlAdd, tvDuration,
          vCenter, videoView);
    }
    // For example, a layout without tv_duration gives a message ending in id/tv_duration, and
    // v_center is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
