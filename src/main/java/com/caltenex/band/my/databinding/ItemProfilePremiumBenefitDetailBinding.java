/*
 * Wraps the benefit-detail layout, whose root is a CardView holding an icon, a LinearLayout and a
 * title, in typed fields. The inflate overloads feed bind, which checks the three children in
 * field order and stops at the first one missing. The root itself needs no lookup and is exposed
 * both through getRoot and as cardBenefit.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

public final class ItemProfilePremiumBenefitDetailBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardBenefit;

  @NonNull
  public final ImageView ivBenefitIcon;

  @NonNull
  public final LinearLayout layoutBenefit;

  @NonNull
  public final TextView tvBenefitTitle;

  private ItemProfilePremiumBenefitDetailBinding(@NonNull CardView rootView,
      @NonNull CardView cardBenefit, @NonNull ImageView ivBenefitIcon,
      @NonNull LinearLayout layoutBenefit, @NonNull TextView tvBenefitTitle) {
    this.rootView = rootView;
    this.cardBenefit = cardBenefit;
    this.ivBenefitIcon = ivBenefitIcon;
    this.layoutBenefit = layoutBenefit;
    this.tvBenefitTitle = tvBenefitTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePremiumBenefitDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePremiumBenefitDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_premium_benefit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePremiumBenefitDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException even when every child exists.
      CardView cardBenefit = (CardView) rootView;

      id = R.id.iv_benefit_icon;
      ImageView ivBenefitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitIcon == null) {
        break missingId;
      }

      // If the icon is found but layout_benefit is absent, id holds R.id.layout_benefit at the
      // break, and the error names layout_benefit, not the icon or the title.
      id = R.id.layout_benefit;
      LinearLayout layoutBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutBenefit == null) {
        break missingId;
      }

      id = R.id.tv_benefit_title;
      TextView tvBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitTitle == null) {
        break missingId;
      }

      return new ItemProfilePremiumBenefitDetailBinding((CardView) rootView, cardBenefit,
          ivBenefitIcon, layoutBenefit, tvBenefitTitle);
    }
    // getResourceName turns the integer id into its full package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
