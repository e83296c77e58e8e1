/*
 * Binds the premium login prompt layout, R.layout.dialog_profile_premium_login, into an object
 * holding its LinearLayout root and two text views, btnLogin and tvNotNow. inflate hands the
 * inflated root to bind, which looks up both IDs in turn and throws a NullPointerException with
 * the resource name of the first one missing.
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
 * Has no public constructor; instances exist only after bind has found both views.
 */
public final class DialogProfilePremiumLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView tvNotNow;

  private DialogProfilePremiumLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull TextView tvNotNow) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvNotNow = tvNotNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfilePremiumLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach off even when attachToParent is true, then adds the root itself, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static DialogProfilePremiumLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_profile_premium_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfilePremiumLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btn_login is checked first, so when both views are missing the error names btn_login.
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_not_now;
      TextView tvNotNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNotNow == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here, so any other root type throws ClassCastException.
      return new DialogProfilePremiumLoginBinding((LinearLayout) rootView, btnLogin, tvNotNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
