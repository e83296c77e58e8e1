/*
 * Gives typed access to the views of the activity_profile_premium_benefit layout. The inflate
 * methods inflate that layout and pass its root to bind, which can also be called on an existing
 * tree. bind finds sixteen required children by id in a fixed order. Five of them are included
 * sub-layouts, and each is wrapped in its own ItemProfilePremiumBenefitDetailBinding as soon as it
 * is found. Only when every id resolves does bind build the instance, whose final fields then
 * expose the views and the nested bindings.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

public final class ActivityProfilePremiumBenefitBinding implements ViewBinding {
  /**
   * Returned by getRoot, and typed as ConstraintLayout because bind casts the given root to that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * One of five fields of the same nested binding type. Each wraps the view found at its own id,
   * so the five entries are told apart only by the field that holds them.
   */
  @NonNull
  public final ItemProfilePremiumBenefitDetailBinding benefitActivityCenter;

  @NonNull
  public final ItemProfilePremiumBenefitDetailBinding benefitAdFree;

  @NonNull
  public final ItemProfilePremiumBenefitDetailBinding benefitAiWatchFaces;

  @NonNull
  public final ItemProfilePremiumBenefitDetailBinding benefitHealthReport;

  @NonNull
  public final ItemProfilePremiumBenefitDetailBinding benefitWatchFaces;

  @NonNull
  public final CardView cardDetail;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDetailImage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutToolbar;

  @NonNull
  public final HorizontalScrollView scrollBenefits;

  @NonNull
  public final NestedScrollView scrollDetail;

  @NonNull
  public final TextView tvDetailDescription;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so bind accepts any view class at this id without a cast failure.
   */
  @NonNull
  public final View viewDetailHeader;

  /**
   * Private, so the only way to build an instance is bind, after every lookup has succeeded.
   */
  private ActivityProfilePremiumBenefitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemProfilePremiumBenefitDetailBinding benefitActivityCenter,
      @NonNull ItemProfilePremiumBenefitDetailBinding benefitAdFree,
      @NonNull ItemProfilePremiumBenefitDetailBinding benefitAiWatchFaces,
      @NonNull ItemProfilePremiumBenefitDetailBinding benefitHealthReport,
      @NonNull ItemProfilePremiumBenefitDetailBinding benefitWatchFaces,
      @NonNull CardView cardDetail, @NonNull ImageView ivBack, @NonNull ImageView ivDetailImage,
      @NonNull LinearLayout layoutContent, @NonNull ConstraintLayout layoutToolbar,
      @NonNull HorizontalScrollView scrollBenefits, @NonNull NestedScrollView scrollDetail,
      @NonNull TextView tvDetailDescription, @NonNull TextView tvDetailTitle,
      @NonNull TextView tvTitle, @NonNull View viewDetailHeader) {
    this.rootView = rootView;
    this.benefitActivityCenter = benefitActivityCenter;
    this.benefitAdFree = benefitAdFree;
    this.benefitAiWatchFaces = benefitAiWatchFaces;
    this.benefitHealthReport = benefitHealthReport;
    this.benefitWatchFaces = benefitWatchFaces;
    this.cardDetail = cardDetail;
    this.ivBack = ivBack;
    this.ivDetailImage = ivDetailImage;
    this.layoutContent = layoutContent;
    this.layoutToolbar = layoutToolbar;
    this.scrollBenefits = scrollBenefits;
    this.scrollDetail = scrollDetail;
    this.tvDetailDescription = tvDetailDescription;
    this.tvDetailTitle = tvDetailTitle;
    this.tvTitle = tvTitle;
    this.viewDetailHeader = viewDetailHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilePremiumBenefitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePremiumBenefitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is requested; the parent only supplies
    // layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_profile_premium_benefit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // Runs after addView, so a failed bind leaves the inflated root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfilePremiumBenefitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Setting id before every lookup lets the code after the block report the first view that
      // failed, in the order written here.
      id = R.id.benefit_activity_center;
      // Found as plain View because the nested binding, not this class, gives types to the views
      // inside the included layout.
      View benefitActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (benefitActivityCenter == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, so anything it throws for a problem inside
      // this included layout comes out before the remaining ids here are checked.
      ItemProfilePremiumBenefitDetailBinding benefitActivityCenterBinding = ItemProfilePremiumBenefitDetailBinding.bind(benefitActivityCenter);

      id = R.id.benefit_ad_free;
      View benefitAdFree = ViewBindings.findChildViewById(rootView, id);
      if (benefitAdFree == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitDetailBinding benefitAdFreeBinding = ItemProfilePremiumBenefitDetailBinding.bind(benefitAdFree);

      id = R.id.benefit_ai_watch_faces;
      View benefitAiWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (benefitAiWatchFaces == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitDetailBinding benefitAiWatchFacesBinding = ItemProfilePremiumBenefitDetailBinding.bind(benefitAiWatchFaces);

      id = R.id.benefit_health_report;
      View benefitHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (benefitHealthReport == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitDetailBinding benefitHealthReportBinding = ItemProfilePremiumBenefitDetailBinding.bind(benefitHealthReport);

      id = R.id.benefit_watch_faces;
      View benefitWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (benefitWatchFaces == null) {
        break missingId;
      }
      // Last of the five included layouts; each later lookup returns the typed view itself and is
      // cast to its declared class on assignment, so a view of another class throws
      // ClassCastException.
      ItemProfilePremiumBenefitDetailBinding benefitWatchFacesBinding = ItemProfilePremiumBenefitDetailBinding.bind(benefitWatchFaces);

      id = R.id.card_detail;
      CardView cardDetail = ViewBindings.findChildViewById(rootView, id);
      if (cardDetail == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_detail_image;
      ImageView ivDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_toolbar;
      ConstraintLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.scroll_benefits;
      HorizontalScrollView scrollBenefits = ViewBindings.findChildViewById(rootView, id);
      if (scrollBenefits == null) {
        break missingId;
      }

      id = R.id.scroll_detail;
      NestedScrollView scrollDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollDetail == null) {
        break missingId;
      }

      id = R.id.tv_detail_description;
      TextView tvDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_detail_title;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_detail_header;
      // Any view class satisfies this lookup, so only a missing id can fail here.
      View viewDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewDetailHeader == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a root of another class throws ClassCastException at
      // this point, after all sixteen lookups and the five nested binds have passed.
      return new ActivityProfilePremiumBenefitBinding((ConstraintLayout) rootView,
          benefitActivityCenterBinding, benefitAdFreeBinding, benefitAiWatchFacesBinding,
          benefitHealthReportBinding, benefitWatchFacesBinding, cardDetail, ivBack, ivDetailImage,
          layoutContent, layoutToolbar, scrollBenefits, scrollDetail, tvDetailDescription,
          tvDetailTitle, tvTitle, viewDetailHeader);
    }
    // Reached only through a break. getResourceName turns the stored id into its package:type/name
    // form so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind and both inflate methods either return a binding
    // with every field set or throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
