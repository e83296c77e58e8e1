/*
 * Binds a photo list item layout with a close icon and a rounded photo. inflate produces the item
 * view and passes it to bind, which resolves iv_close and then iv_photo. A missing id throws with
 * that id's resource name, so returned bindings always hold both views.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.dravelio.dafit.module.common.widgets.roundedimageview.RoundedImageView;

public final class ItemPhotoWatchFaceBinding implements ViewBinding {
  /**
   * bind casts the view it receives to LinearLayout, so the layout's root must be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivPhoto;

  /**
   * Private; instances come only from bind after both lookups succeed.
   */
  private ItemPhotoWatchFaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull RoundedImageView ivPhoto) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it by hand.
    View root = inflater.inflate(R.layout.item_photo_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWatchFaceBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the return and reaches the throw, with id still set to the failed lookup.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemPhotoWatchFaceBinding((LinearLayout) rootView, ivClose, ivPhoto);
    }
    // If iv_close is missing, the message names iv_close and iv_photo is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
