/*
 * Binds the gallery watch-face screen's layout to typed fields. The two inflate overloads produce
 * the root view and hand it to bind. bind resolves fourteen ids in a fixed order, wrapping the
 * four included sub-layouts in their own bindings as soon as each is found. The first missing id
 * stops the process with an exception carrying its resource name, so a returned binding always has
 * every reference set. The view set matches the dress watch-face binding plus ivPhotoPicture and
 * tvWatchFaceTips, and both reuse the same four include binding types.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.dravelio.dafit.module.common.widgets.roundedimageview.RoundedImageView;

public final class FragmentGalleryWatchFaceBinding implements ViewBinding {
  /**
   * The inflated root; bind requires it to be a RelativeLayout because it casts the view it
   * receives.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSetWatchFace;

  @NonNull
  public final LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding includeDisplayMode;

  @NonNull
  public final LayoutHisiliconWatchFaceLayoutLabelBinding includeLayoutLabel;

  @NonNull
  public final LayoutHisiliconWatchFaceLayoutPickerBinding includeLayoutPicker;

  @NonNull
  public final LayoutHisiliconWatchFaceTimeStyleBinding includeTimeStyle;

  @NonNull
  public final ImageView ivAddWatchFace;

  /**
   * One of the two views this layout has beyond the dress watch-face layout; its lookup sits
   * between ivAddWatchFace and ivWatchFacePreview in bind.
   */
  @NonNull
  public final ImageView ivPhotoPicture;

  @NonNull
  public final RoundedImageView ivWatchFacePreview;

  @NonNull
  public final RecyclerView rcvPresetList;

  @NonNull
  public final RelativeLayout rlWatchFacePreview;

  @NonNull
  public final TextView tvFaceEdit;

  @NonNull
  public final TextView tvWatchFaceNum;

  /**
   * The other extra view; it is checked second to last in bind, just before viewBorder.
   */
  @NonNull
  public final TextView tvWatchFaceTips;

  @NonNull
  public final View viewBorder;

  /**
   * Only bind calls this, after every lookup succeeded, so no field of a constructed instance is
   * null.
   */
  private FragmentGalleryWatchFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnSetWatchFace,
      @NonNull LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding includeDisplayMode,
      @NonNull LayoutHisiliconWatchFaceLayoutLabelBinding includeLayoutLabel,
      @NonNull LayoutHisiliconWatchFaceLayoutPickerBinding includeLayoutPicker,
      @NonNull LayoutHisiliconWatchFaceTimeStyleBinding includeTimeStyle,
      @NonNull ImageView ivAddWatchFace, @NonNull ImageView ivPhotoPicture,
      @NonNull RoundedImageView ivWatchFacePreview, @NonNull RecyclerView rcvPresetList,
      @NonNull RelativeLayout rlWatchFacePreview, @NonNull TextView tvFaceEdit,
      @NonNull TextView tvWatchFaceNum, @NonNull TextView tvWatchFaceTips,
      @NonNull View viewBorder) {
    this.rootView = rootView;
    this.btnSetWatchFace = btnSetWatchFace;
    this.includeDisplayMode = includeDisplayMode;
    this.includeLayoutLabel = includeLayoutLabel;
    this.includeLayoutPicker = includeLayoutPicker;
    this.includeTimeStyle = includeTimeStyle;
    this.ivAddWatchFace = ivAddWatchFace;
    this.ivPhotoPicture = ivPhotoPicture;
    this.ivWatchFacePreview = ivWatchFacePreview;
    this.rcvPresetList = rcvPresetList;
    this.rlWatchFacePreview = rlWatchFacePreview;
    this.tvFaceEdit = tvFaceEdit;
    this.tvWatchFaceNum = tvWatchFaceNum;
    this.tvWatchFaceTips = tvWatchFaceTips;
    this.viewBorder = viewBorder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; adding getRoot() to a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view; the manual addView below does the attach. A true flag with a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gallery_watch_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves views inflated here and views the caller inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryWatchFaceBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when the block is left early it still holds the id that
    // failed.
    int id;
    // A break from any check skips the return and falls through to the exception, so partial
    // bindings are never returned.
    missingId: {
      id = R.id.btn_set_watch_face;
      Button btnSetWatchFace = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWatchFace == null) {
        break missingId;
      }

      id = R.id.include_display_mode;
      View includeDisplayMode = ViewBindings.findChildViewById(rootView, id);
      if (includeDisplayMode == null) {
        break missingId;
      }
      // Nested binds run in lookup order, so a view missing inside an included layout is reported
      // by that binding before ids later in this method are checked.
      LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding binding___includeDisplayMode = LayoutHisiliconWatchFaceDisplayModeForCustomPhotoBinding.bind(includeDisplayMode);

      id = R.id.include_layout_label;
      View includeLayoutLabel = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutLabel == null) {
        break missingId;
      }
      LayoutHisiliconWatchFaceLayoutLabelBinding binding___includeLayoutLabel = LayoutHisiliconWatchFaceLayoutLabelBinding.bind(includeLayoutLabel);

      id = R.id.include_layout_picker;
      View includeLayoutPicker = ViewBindings.findChildViewById(rootView, id);
      if (includeLayoutPicker == null) {
        break missingId;
      }
      LayoutHisiliconWatchFaceLayoutPickerBinding binding___includeLayoutPicker = LayoutHisiliconWatchFaceLayoutPickerBinding.bind(includeLayoutPicker);

      id = R.id.include_time_style;
      View includeTimeStyle = ViewBindings.findChildViewById(rootView, id);
      if (includeTimeStyle == null) {
        break missingId;
      }
      LayoutHisiliconWatchFaceTimeStyleBinding binding___includeTimeStyle = LayoutHisiliconWatchFaceTimeStyleBinding.bind(includeTimeStyle);

      id = R.id.iv_add_watch_face;
      ImageView ivAddWatchFace = ViewBindings.findChildViewById(rootView, id);
      if (ivAddWatchFace == null) {
        break missingId;
      }

      // Absent from the dress layout; a layout shared between the two bindings would fail here
      // with this id in the message.
      id = R.id.iv_photo_picture;
      ImageView ivPhotoPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoPicture == null) {
        break missingId;
      }

      id = R.id.iv_watch_face_preview;
      RoundedImageView ivWatchFacePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchFacePreview == null) {
        break missingId;
      }

      id = R.id.rcv_preset_list;
      RecyclerView rcvPresetList = ViewBindings.findChildViewById(rootView, id);
      if (rcvPresetList == null) {
        break missingId;
      }

      id = R.id.rl_watch_face_preview;
      RelativeLayout rlWatchFacePreview = ViewBindings.findChildViewById(rootView, id);
      if (rlWatchFacePreview == null) {
        break missingId;
      }

      id = R.id.tv_face_edit;
      TextView tvFaceEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceEdit == null) {
        break missingId;
      }

      id = R.id.tv_watch_face_num;
      TextView tvWatchFaceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFaceNum == null) {
        break missingId;
      }

      id = R.id.tv_watch_face_tips;
      TextView tvWatchFaceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchFaceTips == null) {
        break missingId;
      }

      id = R.id.view_border;
      View viewBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewBorder == null) {
        break missingId;
      }

      // The root cast can still throw ClassCastException after all fourteen lookups succeed if the
      // view handed to bind is not a RelativeLayout.
      return new FragmentGalleryWatchFaceBinding((RelativeLayout) rootView, btnSetWatchFace,
          binding___includeDisplayMode, binding___includeLayoutLabel, binding___includeLayoutPicker,
          binding___includeTimeStyle, ivAddWatchFace, ivPhotoPicture, ivWatchFacePreview,
          rcvPresetList, rlWatchFacePreview, tvFaceEdit, tvWatchFaceNum, tvWatchFaceTips,
          viewBorder);
    }
    // The full resource name, such as one ending in id/tv_watch_face_tips, makes the message
    // identify which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
