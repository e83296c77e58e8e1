/*
 * Binds the item_select_photo_preview layout, a RelativeLayout root holding a rounded photo view
 * and a mask view. inflate creates the tree and calls bind, which checks both children in turn. It
 * either returns a binding over them or throws a NullPointerException with the resource name of
 * the first absent one.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.dravelio.dafit.module.common.widgets.roundedimageview.RoundedImageView;

public final class ItemSelectPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final View mask;

  private ItemSelectPhotoPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull View mask) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root itself, which bind needs, rather
    // than the parent; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.item_select_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectPhotoPreviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // iv_photo is checked before mask, so it is the id reported when both are missing.
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new ItemSelectPhotoPreviewBinding((RelativeLayout) rootView, ivPhoto, mask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
