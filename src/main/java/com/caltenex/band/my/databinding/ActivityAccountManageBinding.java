/*
 * Holds typed references to the ten child views of the account management layout, plus its
 * NestedScrollView root. The two inflate methods create the view tree and pass it to bind, which
 * looks up each child by id in constructor-parameter order and throws on the first one it cannot
 * find. bind is the only caller of the private constructor, so every public field is non-null once
 * a binding exists.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

public final class ActivityAccountManageBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView cancelAccount;

  @NonNull
  public final TextView changePassword;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout items;

  @NonNull
  public final TextView loginMethod;

  @NonNull
  public final ImageView loginMethodIcon;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView title;

  private ActivityAccountManageBinding(@NonNull NestedScrollView rootView, @NonNull ImageView back,
      @NonNull TextView cancelAccount, @NonNull TextView changePassword, @NonNull TextView email,
      @NonNull TextView error, @NonNull LinearLayout items, @NonNull TextView loginMethod,
      @NonNull ImageView loginMethodIcon, @NonNull TextView logout, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.cancelAccount = cancelAccount;
    this.changePassword = changePassword;
    this.email = email;
    this.error = error;
    this.items = items;
    this.loginMethod = loginMethod;
    this.loginMethodIcon = loginMethodIcon;
    this.logout = logout;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params and must
    // be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; adding to it happens separately
    // below and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManageBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null; for example a layout
    // without R.id.logout passes the first eight checks and leaves id at R.id.logout.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      TextView cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.change_password;
      TextView changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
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

      id = R.id.items;
      LinearLayout items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.login_method;
      TextView loginMethod = ViewBindings.findChildViewById(rootView, id);
      if (loginMethod == null) {
        break missingId;
      }

      id = R.id.login_method_icon;
      ImageView loginMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginMethodIcon == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a
      // NestedScrollView.
      return new ActivityAccountManageBinding((NestedScrollView) rootView, back, cancelAccount,
          changePassword, email, error, items, loginMethod, loginMethodIcon, logout, title);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
