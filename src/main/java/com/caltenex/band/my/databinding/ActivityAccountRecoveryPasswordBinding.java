/*
 * Holds typed references to the twelve child views of the recovery password layout and its
 * NestedScrollView root. inflate creates the tree from the layout and passes the root to bind.
 * bind resolves each id in the same order as the constructor parameters and stops at the first
 * missing one. Since the constructor is private and only bind calls it, a returned binding always
 * has every field set.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.widgets.AccountHintEditText;
import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ActivityAccountRecoveryPasswordBinding implements ViewBinding {
  /**
   * Private root returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ShadowLayout actionShadow;

  @NonNull
  public final ImageView back;

  /**
   * Typed as a plain TextView in this layout, unlike the email field of the login and recovery
   * email bindings, which is an AccountHintEditText; code shared across these bindings cannot
   * assume the same type.
   */
  @NonNull
  public final TextView email;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout fields;

  @NonNull
  public final AccountHintEditText password;

  @NonNull
  public final AccountHintEditText passwordAgain;

  @NonNull
  public final CheckBox passwordAgainVisible;

  @NonNull
  public final CheckBox passwordVisible;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ActivityAccountRecoveryPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView action, @NonNull ShadowLayout actionShadow, @NonNull ImageView back,
      @NonNull TextView email, @NonNull TextView error, @NonNull LinearLayout fields,
      @NonNull AccountHintEditText password, @NonNull AccountHintEditText passwordAgain,
      @NonNull CheckBox passwordAgainVisible, @NonNull CheckBox passwordVisible,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionShadow = actionShadow;
    this.back = back;
    this.email = email;
    this.error = error;
    this.fields = fields;
    this.password = password;
    this.passwordAgain = passwordAgain;
    this.passwordAgainVisible = passwordAgainVisible;
    this.passwordVisible = passwordVisible;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no parent layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRecoveryPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the layout root is what comes back; a
    // true value is handled by the addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_recovery_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRecoveryPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out on the first null; for example, if R.id.password_again is missing, the
    // seven earlier views are found and id is left at R.id.password_again for the message.
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.action_shadow;
      ShadowLayout actionShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionShadow == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.fields;
      LinearLayout fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.password;
      AccountHintEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_again;
      AccountHintEditText passwordAgain = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgain == null) {
        break missingId;
      }

      id = R.id.password_again_visible;
      // passwordAgainVisible is looked up before passwordVisible, so when both are missing the
      // error names password_again_visible.
      CheckBox passwordAgainVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgainVisible == null) {
        break missingId;
      }

      id = R.id.password_visible;
      CheckBox passwordVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisible == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new ActivityAccountRecoveryPasswordBinding((NestedScrollView) rootView, action,
          actionShadow, back, email, error, fields, password, passwordAgain, passwordAgainVisible,
          passwordVisible, subtitle, title);
    }
    // Converts the failing id to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
