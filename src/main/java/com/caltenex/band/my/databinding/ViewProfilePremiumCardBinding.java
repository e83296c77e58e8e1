/*
 * Wraps the premium card layout, a CardView holding a title image, a features LinearLayout, an
 * action AppCompatTextView, a subtitle and a title, in typed fields. Both inflate overloads end in
 * bind, which can also take a root inflated elsewhere. bind finds the five children one by one in
 * field order below the root and builds the binding only when all are present. Otherwise it throws
 * a NullPointerException naming the first missing id. The binding holds references only and adds
 * no behaviour of its own.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

public final class ViewProfilePremiumCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivProfilePremiumTitle;

  @NonNull
  public final LinearLayout profilePremiumFeatures;

  @NonNull
  public final AppCompatTextView tvProfilePremiumAction;

  @NonNull
  public final TextView tvProfilePremiumSubtitle;

  @NonNull
  public final TextView tvProfilePremiumTitle;

  private ViewProfilePremiumCardBinding(@NonNull CardView rootView,
      @NonNull ImageView ivProfilePremiumTitle, @NonNull LinearLayout profilePremiumFeatures,
      @NonNull AppCompatTextView tvProfilePremiumAction,
      @NonNull TextView tvProfilePremiumSubtitle, @NonNull TextView tvProfilePremiumTitle) {
    this.rootView = rootView;
    this.ivProfilePremiumTitle = ivProfilePremiumTitle;
    this.profilePremiumFeatures = profilePremiumFeatures;
    this.tvProfilePremiumAction = tvProfilePremiumAction;
    this.tvProfilePremiumSubtitle = tvProfilePremiumSubtitle;
    this.tvProfilePremiumTitle = tvProfilePremiumTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePremiumCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is returned detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfilePremiumCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the card. parent, when given, only supplies its
    // layout params, and attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_profile_premium_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfilePremiumCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Every failed check breaks to one shared error path after this labelled block, with id still
    // set to the view just tried.
    missingId: {
      id = R.id.iv_profile_premium_title;
      ImageView ivProfilePremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePremiumTitle == null) {
        break missingId;
      }

      id = R.id.profile_premium_features;
      LinearLayout profilePremiumFeatures = ViewBindings.findChildViewById(rootView, id);
      if (profilePremiumFeatures == null) {
        break missingId;
      }

      id = R.id.tv_profile_premium_action;
      // The declared type sets the cast, so a view with this id that is not an AppCompatTextView
      // throws ClassCastException here.
      AppCompatTextView tvProfilePremiumAction = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePremiumAction == null) {
        break missingId;
      }

      id = R.id.tv_profile_premium_subtitle;
      TextView tvProfilePremiumSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePremiumSubtitle == null) {
        break missingId;
      }

      // For example, a layout with the first four children but no tv_profile_premium_title passes
      // four checks, breaks here and reports tv_profile_premium_title.
      id = R.id.tv_profile_premium_title;
      TextView tvProfilePremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfilePremiumTitle == null) {
        break missingId;
      }

      // The root must be a CardView; another root type fails at this cast even when all five
      // children exist.
      return new ViewProfilePremiumCardBinding((CardView) rootView, ivProfilePremiumTitle,
          profilePremiumFeatures, tvProfilePremiumAction, tvProfilePremiumSubtitle,
          tvProfilePremiumTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
