/*
 * Binds the head item of the photo list, which holds a single preset watch-face image. inflate
 * produces the item view and bind resolves its one id. A missing view throws with that id's
 * resource name, and a root that is not a LinearLayout fails the cast.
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

public final class ItemPhotoWatchFaceHeadBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it; getRoot returns this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPresetWatchFace;

  /**
   * Only bind constructs this, after the one lookup succeeds, so ivPresetWatchFace is never null.
   */
  private ItemPhotoWatchFaceHeadBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPresetWatchFace) {
    this.rootView = rootView;
    this.ivPresetWatchFace = ivPresetWatchFace;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoWatchFaceHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoWatchFaceHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added to parent below, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.item_photo_watch_face_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoWatchFaceHeadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out other than the return is a missing
    // iv_preset_watch_face.
    missingId: {
      id = R.id.iv_preset_watch_face;
      ImageView ivPresetWatchFace = ViewBindings.findChildViewById(rootView, id);
      if (ivPresetWatchFace == null) {
        break missingId;
      }

      return new ItemPhotoWatchFaceHeadBinding((LinearLayout) rootView, ivPresetWatchFace);
    }
    // The message names iv_preset_watch_face by its full resource name, since it is the only id
    // tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
