/*
 * Gives typed access to the views of the activity_account_register layout. A caller gets an
 * instance from one of the inflate methods, which inflate the layout and hand its root to bind, or
 * calls bind directly on an existing view tree. bind looks up each of twenty required children by
 * id in a fixed order and builds the instance only when every one is found. The public fields then
 * hold those views for the life of the binding.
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

/**
 * Keeps no state beyond the root and the found views, and every field is final and set once, so
 * the binding does not follow views that are later replaced in the tree.
 */
public final class ActivityAccountRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as NestedScrollView because bind casts the given root to that
   * class.
   */
  @NonNull
  private final NestedScrollView rootView;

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
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ActivityAccountRegisterBinding(@NonNull NestedScrollView rootView, @NonNull TextView action,
      @NonNull ShadowLayout actionShadow, @NonNull CheckBox agreement,
      @NonNull TextView agreementError, @NonNull ImageView back, @NonNull AccountHintEditText email,
      @NonNull TextView error, @NonNull LinearLayout fields, @NonNull ImageView google,
      @NonNull LinearLayout orDivider, @NonNull AccountHintEditText password,
      @NonNull CheckBox passwordVisible, @NonNull LinearLayout policy,
      @NonNull TextView policyText, @NonNull TextView skip, @NonNull TextView subtitle,
      @NonNull TextView switchHint, @NonNull TextView switchLink,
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
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params here and
    // attaching is left to the explicit addView below. For example, inflate(inflater, container,
    // true) inflates, adds the root as the last child of container, then binds.
    View root = inflater.inflate(R.layout.activity_account_register, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the root is already a child of parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAccountRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so when a lookup fails and the block is left, id
      // names exactly that view. This order therefore decides which id is reported when several
      // are missing.
      id = R.id.action;
      // The result is cast to the declared type on assignment, so a view with the right id but
      // another class throws ClassCastException instead of taking the missing-id path.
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

      // Casts the root to NestedScrollView; a root of any other class throws ClassCastException
      // here, after all twenty lookups have passed.
      return new ActivityAccountRegisterBinding((NestedScrollView) rootView, action, actionShadow,
          agreement, agreementError, back, email, error, fields, google, orDivider, password,
          passwordVisible, policy, policyText, skip, subtitle, switchHint, switchLink, switchMode,
          title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
