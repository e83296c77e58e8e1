/*
 * Binds the purchase confirmation dialog layout, R.layout.dialog_profile_premium_purchase, into an
 * object holding its LinearLayout root and four text views: the confirm button, cancel, message
 * and title. inflate inflates the layout and passes the root to bind, which resolves the four IDs
 * in a fixed order. The first lookup that returns null stops the sequence, and its ID's resource
 * name goes into a NullPointerException.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

/**
 * Instances are made only by bind, after every one of the four views has been found.
 */
public final class DialogProfilePremiumPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirmPurchase;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPurchaseMessage;

  @NonNull
  public final TextView tvPurchaseTitle;

  private DialogProfilePremiumPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirmPurchase, @NonNull TextView tvCancel,
      @NonNull TextView tvPurchaseMessage, @NonNull TextView tvPurchaseTitle) {
    this.rootView = rootView;
    this.btnConfirmPurchase = btnConfirmPurchase;
    this.tvCancel = tvCancel;
    this.tvPurchaseMessage = tvPurchaseMessage;
    this.tvPurchaseTitle = tvPurchaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfilePremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating; the inflater still gets parent so it can build
   * layout params for the root, and a null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogProfilePremiumPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_premium_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any root view may be passed in, but it must be a LinearLayout for the final cast to work.
   */
  @NonNull
  public static DialogProfilePremiumPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress; if tv_purchase_message is missing, the two lookups before
    // it have succeeded, id holds R.id.tv_purchase_message, and the break skips the title lookup.
    missingId: {
      id = R.id.btn_confirm_purchase;
      TextView btnConfirmPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPurchase == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_purchase_message;
      TextView tvPurchaseMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseMessage == null) {
        break missingId;
      }

      id = R.id.tv_purchase_title;
      TextView tvPurchaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views.
      return new DialogProfilePremiumPurchaseBinding((LinearLayout) rootView, btnConfirmPurchase,
          tvCancel, tvPurchaseMessage, tvPurchaseTitle);
    }
    // getResourceName turns the numeric ID left by the failed lookup into a readable resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
