/*
 * Holds typed references to the views of the account login layout and builds them from either a
 * LayoutInflater or an existing view tree. inflate creates the layout's view tree, optionally adds
 * it to a parent, then hands the root to bind. bind looks up each required child by id and stops
 * at the first one that is missing. Only bind calls the private constructor, so a binding exists
 * only when all twenty-one child views were found and the root is a NestedScrollView.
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

public final class ActivityAccountLoginBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot, which returns the same
   * instance that bind was given.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field below is final and non-null for the life of the binding, because bind
   * refuses to construct the object when any lookup returns null.
   */
  @NonNull
  public final TextView action;

  @NonNull
  public final ShadowLayout actionShadow;

  @NonNull
  public final CheckBox agreement;

  @NonNull
  public final TextView agreementError;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AccountHintEditText email;

  @NonNull
  public final TextView error;

  @NonNull
  public final LinearLayout fields;

  @NonNull
  public final TextView forgot;

  @NonNull
  public final ImageView google;

  @NonNull
  public final LinearLayout orDivider;

  @NonNull
  public final AccountHintEditText password;

  @NonNull
  public final CheckBox passwordVisible;

  @NonNull
  public final LinearLayout policy;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView switchHint;

  @NonNull
  public final TextView switchLink;

  @NonNull
  public final LinearLayout switchMode;

  @NonNull
  public final TextView title;

  /**
   * Only stores its arguments and performs no checks of its own, so the non-null guarantee of the
   * fields rests on bind being its sole caller.
   */
  private ActivityAccountLoginBinding(@NonNull NestedScrollView rootView, @NonNull TextView action,
      @NonNull ShadowLayout actionShadow, @NonNull CheckBox agreement,
      @NonNull TextView agreementError, @NonNull ImageView back,
      @NonNull AccountHintEditText email, @NonNull TextView error, @NonNull LinearLayout fields,
      @NonNull TextView forgot, @NonNull ImageView google, @NonNull LinearLayout orDivider,
      @NonNull AccountHintEditText password, @NonNull CheckBox passwordVisible,
      @NonNull LinearLayout policy, @NonNull TextView policyText, @NonNull TextView skip,
      @NonNull TextView subtitle, @NonNull TextView switchHint, @NonNull TextView switchLink,
      @NonNull LinearLayout switchMode, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.actionShadow = actionShadow;
    this.agreement = agreement;
    this.agreementError = agreementError;
    this.back = back;
    this.email = email;
    this.error = error;
    this.fields = fields;
    this.forgot = forgot;
    this.google = google;
    this.orDivider = orDivider;
    this.password = password;
    this.passwordVisible = passwordVisible;
    this.policy = policy;
    this.policyText = policyText;
    this.skip = skip;
    this.subtitle = subtitle;
    this.switchHint = switchHint;
    this.switchLink = switchLink;
    this.switchMode = switchMode;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Form with no parent: the root is inflated without parent layout params and is not attached
    // anywhere, so the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here so the inflater only uses parent to build the root's layout params;
    // attaching is done in the next step instead, and the value returned is the inflated layout
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break out of the labeled block it still
    // names the view that was not found, which the error message below relies on.
    int id;
    // Lookups run in a fixed order matching the constructor parameters, and the first null jumps
    // past the return to the throw, so only the first missing view is reported. Example: if
    // R.id.email is absent, action through back are found, the email check breaks, and id is left
    // equal to R.id.email.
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

      id = R.id.agreement;
      CheckBox agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.agreement_error;
      TextView agreementError = ViewBindings.findChildViewById(rootView, id);
      if (agreementError == null) {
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

      id = R.id.fields;
      LinearLayout fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.forgot;
      TextView forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }

      id = R.id.google;
      ImageView google = ViewBindings.findChildViewById(rootView, id);
      if (google == null) {
        break missingId;
      }

      id = R.id.or_divider;
      LinearLayout orDivider = ViewBindings.findChildViewById(rootView, id);
      if (orDivider == null) {
        break missingId;
      }

      id = R.id.password;
      AccountHintEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_visible;
      CheckBox passwordVisible = ViewBindings.findChildViewById(rootView, id);
      if (passwordVisible == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.switch_hint;
      TextView switchHint = ViewBindings.findChildViewById(rootView, id);
      if (switchHint == null) {
        break missingId;
      }

      id = R.id.switch_link;
      TextView switchLink = ViewBindings.findChildViewById(rootView, id);
      if (switchLink == null) {
        break missingId;
      }

      id = R.id.switch_mode;
      LinearLayout switchMode = ViewBindings.findChildViewById(rootView, id);
      if (switchMode == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast throws ClassCastException if
      // the given root is not a NestedScrollView, even though every child was found.
      return new ActivityAccountLoginBinding((NestedScrollView) rootView, action, actionShadow,
          agreement, agreementError, back, email, error, fields, forgot, google, orDivider,
          password, passwordVisible, policy, policyText, skip, subtitle, switchHint, switchLink,
          switchMode, title);
    }
    // Turns the numeric id into its full resource name so the exception text identifies the
    // missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The view tree does not match the layout this binding expects, so callers get an exception
    // instead of a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
