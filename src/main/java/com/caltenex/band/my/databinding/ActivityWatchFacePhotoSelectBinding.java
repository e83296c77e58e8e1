/*
 * Binds activity_watch_face_photo_select's LinearLayout root to six views: the back button, a
 * text, the photo grid list, the footer bar, the preview list and the next text. inflate builds
 * the view tree and passes it to bind. bind checks the six views in declaration order and either
 * returns a holder whose fields are all non-null or throws, naming the first one absent.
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

/**
 * Typed holder for activity_watch_face_photo_select: bind throws before construction if any lookup fails.
 */
public final class ActivityWatchFacePhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TextView tvSome;

  @NonNull
  public final RecyclerView rcvSelectPhoto;

  @NonNull
  public final LinearLayout footerBar;

  @NonNull
  public final RecyclerView rcvPreview;

  @NonNull
  public final TextView tvNext;

  /**
   * Private: only bind, after its null checks, builds a holder.
   */
  private ActivityWatchFacePhotoSelectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull TextView tvSome, @NonNull RecyclerView rcvSelectPhoto, @NonNull LinearLayout footerBar, @NonNull RecyclerView rcvPreview, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tvSome = tvSome;
    this.rcvSelectPhoto = rcvSelectPhoto;
    this.footerBar = footerBar;
    this.rcvPreview = rcvPreview;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchFacePhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent, so the root is not attached and takes no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchFacePhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, then added with addView, so true with
    // a null parent throws.
    View root = inflater.inflate(R.layout.activity_watch_face_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchFacePhotoSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for six nested ifs: each failed lookup breaks out with id still
    // set to the view it was looking for.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_some;
      TextView tvSome = ViewBindings.findChildViewById(rootView, id);
      if (tvSome == null) {
        break missingId;
      }

      id = R.id.rcv_select_photo;
      RecyclerView rcvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvSelectPhoto == null) {
        break missingId;
      }

      // If the view under this id is of another type, the assignment throws ClassCastException
      // rather than reaching the missing-id path.
      id = R.id.footer_bar;
      LinearLayout footerBar = ViewBindings.findChildViewById(rootView, id);
      if (footerBar == null) {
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

      return new ActivityWatchFacePhotoSelectBinding((LinearLayout) rootView, ivTitleBack, tvSome, rcvSelectPhoto, footerBar, rcvPreview, tvNext);
    }
    // Runs only after a break; with no rcv_preview, for example, the message ends with
    // id/rcv_preview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
