/*
 * Binds activity_watch_face_photo_crop's LinearLayout root to six views: the back button, the
 * CropImageView, a spacer text, the preview list, and the next and completion texts. Both inflate
 * overloads inflate the layout unattached, attach it by hand when asked and hand it to bind. bind
 * finds the views one by one and returns a holder only when all six exist.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.device.watchfacenew.photo.view.CropImageView;

/**
 * Typed holder for activity_watch_face_photo_crop: bind throws before construction if any lookup fails.
 */
public final class ActivityWatchFacePhotoCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final CropImageView cvCropImage;

  @NonNull
  public final TextView tvSpace;

  @NonNull
  public final RecyclerView rcvPreview;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvCompletion;

  /**
   * Reached only from bind, after each argument has been checked for null.
   */
  private ActivityWatchFacePhotoCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull CropImageView cvCropImage, @NonNull TextView tvSpace, @NonNull RecyclerView rcvPreview, @NonNull TextView tvNext, @NonNull TextView tvCompletion) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.cvCropImage = cvCropImage;
    this.tvSpace = tvSpace;
    this.rcvPreview = rcvPreview;
    this.tvNext = tvNext;
    this.tvCompletion = tvCompletion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchFacePhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchFacePhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the inflater from attaching while still using parent for layout parameters;
    // with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_watch_face_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchFacePhotoCropBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing,
    // and the views after it are not searched.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.cv_crop_image;
      CropImageView cvCropImage = ViewBindings.findChildViewById(rootView, id);
      if (cvCropImage == null) {
        break missingId;
      }

      id = R.id.tv_space;
      TextView tvSpace = ViewBindings.findChildViewById(rootView, id);
      if (tvSpace == null) {
        break missingId;
      }

      id = R.id.rcv_preview;
      RecyclerView rcvPreview = ViewBindings.findChildViewById(rootView, id);
      if (rcvPreview == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_completion;
      TextView tvCompletion = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletion == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout's root is some other view type,
      // even if all six lookups succeeded.
      return new ActivityWatchFacePhotoCropBinding((LinearLayout) rootView, ivTitleBack, cvCropImage, tvSpace, rcvPreview, tvNext, tvCompletion);
    }
    // getResourceName gives the full package:id/name form; a missing tv_next, for example, yields
    // a message ending in id/tv_next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
