/*
 * Holds typed references to the seven child views of the recovery email layout and its
 * NestedScrollView root. inflate builds the tree and delegates to bind, which checks each id in
 * turn and either returns a fully populated binding or throws naming the first missing view. The
 * private constructor is reached only from bind.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.widgets.AccountHintEditText;
import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ActivityAccountRecoveryEmailBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ShadowLayout actionShadow;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AccountHintEditText email;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ActivityAccountRecoveryEmailBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView action, @NonNull ShadowLayout actionShadow, @NonNull ImageView back,
      @NonNull AccountHintEditText email, @NonNull TextView error, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionShadow = actionShadow;
    this.back = back;
    this.email = email;
    this.error = error;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRecoveryEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the returned view is the layout root itself; parent
    // only provides layout params, and the addView below needs parent non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_recovery_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRecoveryEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw with id still set to the
    // failing id; for example, if action_shadow is missing, action is found, id becomes
    // R.id.action_shadow, and that name ends up in the exception.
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
      AccountHintEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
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

      // Reached only when all seven lookups succeeded; the root cast throws ClassCastException for
      // any other root type.
      return new ActivityAccountRecoveryEmailBinding((NestedScrollView) rootView, action,
          actionShadow, back, email, error, subtitle, title);
    }
    // getResourceName maps the id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
