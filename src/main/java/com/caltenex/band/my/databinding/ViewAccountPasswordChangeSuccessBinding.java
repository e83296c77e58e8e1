/*
 * Wraps the password-change success layout, a ConstraintLayout with an image, a message, a done
 * text view and a ShadowLayout, in typed fields. The inflate overloads hand the new root to bind,
 * which checks the four children in field order. It throws a NullPointerException naming the first
 * one that is missing, and builds a binding only when all four are found. getRoot returns the same
 * ConstraintLayout that was bound.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ViewAccountPasswordChangeSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final ShadowLayout doneShadow;

  @NonNull
  public final TextView message;

  @NonNull
  public final ImageView passwordSuccessImage;

  private ViewAccountPasswordChangeSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView done, @NonNull ShadowLayout doneShadow, @NonNull TextView message,
      @NonNull ImageView passwordSuccessImage) {
    this.rootView = rootView;
    this.done = done;
    this.doneShadow = doneShadow;
    this.message = message;
    this.passwordSuccessImage = passwordSuccessImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccountPasswordChangeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result has no parent and no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAccountPasswordChangeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the root's layout params;
    // addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.view_account_password_change_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAccountPasswordChangeSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      // The lookup's generic return type comes from the variable. A view with this id that is not
      // a ShadowLayout fails with ClassCastException rather than returning null.
      id = R.id.done_shadow;
      ShadowLayout doneShadow = ViewBindings.findChildViewById(rootView, id);
      if (doneShadow == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.password_success_image;
      ImageView passwordSuccessImage = ViewBindings.findChildViewById(rootView, id);
      if (passwordSuccessImage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all four children were found.
      return new ViewAccountPasswordChangeSuccessBinding((ConstraintLayout) rootView, done,
          doneShadow, message, passwordSuccessImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
