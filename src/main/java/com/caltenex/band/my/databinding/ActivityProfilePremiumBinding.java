/*
 * Binds the premium profile screen's layout into one object whose final fields point straight at
 * its views, so callers need no further ID lookups. An instance comes from inflate, which inflates
 * R.layout.activity_profile_premium and passes the root to bind, or from calling bind on a root
 * view that already exists. bind resolves each required ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The five benefit rows and three plan
 * rows are wrapped in their own nested binding objects, which bind builds from the child view
 * found for each row.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.premium.widget.PremiumCardLayout;

/**
 * Instances come only from bind, through the private constructor, and bind null-checks every
 * looked-up view before that call. Fields are final and set once, so a binding always refers to
 * the one view tree it was built from.
 */
public final class ActivityProfilePremiumBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind and handed back by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCardContentBottom;

  /**
   * Built by passing the view found for benefit_activity_center to
   * ItemProfilePremiumBenefitBinding.bind; the other four benefit fields are built the same way
   * from their own IDs.
   */
  @NonNull
  public final ItemProfilePremiumBenefitBinding benefitActivityCenter;

  @NonNull
  public final ItemProfilePremiumBenefitBinding benefitAdFree;

  @NonNull
  public final ItemProfilePremiumBenefitBinding benefitAiWatchFaces;

  @NonNull
  public final ItemProfilePremiumBenefitBinding benefitHealthReport;

  @NonNull
  public final ItemProfilePremiumBenefitBinding benefitWatchFaces;

  /**
   * A custom PremiumCardLayout type, found by the same generic lookup as the plain views.
   */
  @NonNull
  public final PremiumCardLayout cardSignIn;

  @NonNull
  public final ImageView ivAgreement;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBenefitsLeft;

  @NonNull
  public final ImageView ivBenefitsRight;

  @NonNull
  public final LinearLayout layoutAgreement;

  @NonNull
  public final LinearLayout layoutPlanOptions;

  @NonNull
  public final LinearLayout layoutPlans;

  /**
   * Built from the view with ID plan_month through ItemProfilePremiumPlanBinding.bind, as are
   * planQuarter and planYear from their own IDs.
   */
  @NonNull
  public final ItemProfilePremiumPlanBinding planMonth;

  @NonNull
  public final ItemProfilePremiumPlanBinding planQuarter;

  @NonNull
  public final ItemProfilePremiumPlanBinding planYear;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView tvAgreement;

  /**
   * Declared as AppCompatTextView, so the lookup result is cast to that type; a view of another
   * class under tv_benefit_details would make bind throw ClassCastException at the assignment.
   */
  @NonNull
  public final AppCompatTextView tvBenefitDetails;

  @NonNull
  public final TextView tvBenefitsTitle;

  @NonNull
  public final TextView tvGetPremium;

  @NonNull
  public final TextView tvMemberPlan;

  @NonNull
  public final TextView tvMemberPrice;

  @NonNull
  public final TextView tvMemberValidity;

  @NonNull
  public final TextView tvPlansTitle;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final TextView tvSignInSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores its arguments and does no lookup or checking, which is why the null checks must
   * all happen in bind first.
   */
  private ActivityProfilePremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCardContentBottom,
      @NonNull ItemProfilePremiumBenefitBinding benefitActivityCenter,
      @NonNull ItemProfilePremiumBenefitBinding benefitAdFree,
      @NonNull ItemProfilePremiumBenefitBinding benefitAiWatchFaces,
      @NonNull ItemProfilePremiumBenefitBinding benefitHealthReport,
      @NonNull ItemProfilePremiumBenefitBinding benefitWatchFaces,
      @NonNull PremiumCardLayout cardSignIn, @NonNull ImageView ivAgreement,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivBenefitsLeft,
      @NonNull ImageView ivBenefitsRight, @NonNull LinearLayout layoutAgreement,
      @NonNull LinearLayout layoutPlanOptions, @NonNull LinearLayout layoutPlans,
      @NonNull ItemProfilePremiumPlanBinding planMonth,
      @NonNull ItemProfilePremiumPlanBinding planQuarter,
      @NonNull ItemProfilePremiumPlanBinding planYear, @NonNull NestedScrollView scrollContent,
      @NonNull TextView tvAgreement, @NonNull AppCompatTextView tvBenefitDetails,
      @NonNull TextView tvBenefitsTitle, @NonNull TextView tvGetPremium,
      @NonNull TextView tvMemberPlan, @NonNull TextView tvMemberPrice,
      @NonNull TextView tvMemberValidity, @NonNull TextView tvPlansTitle,
      @NonNull AppCompatTextView tvSignIn, @NonNull TextView tvSignInSubtitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierCardContentBottom = barrierCardContentBottom;
    this.benefitActivityCenter = benefitActivityCenter;
    this.benefitAdFree = benefitAdFree;
    this.benefitAiWatchFaces = benefitAiWatchFaces;
    this.benefitHealthReport = benefitHealthReport;
    this.benefitWatchFaces = benefitWatchFaces;
    this.cardSignIn = cardSignIn;
    this.ivAgreement = ivAgreement;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBenefitsLeft = ivBenefitsLeft;
    this.ivBenefitsRight = ivBenefitsRight;
    this.layoutAgreement = layoutAgreement;
    this.layoutPlanOptions = layoutPlanOptions;
    this.layoutPlans = layoutPlans;
    this.planMonth = planMonth;
    this.planQuarter = planQuarter;
    this.planYear = planYear;
    this.scrollContent = scrollContent;
    this.tvAgreement = tvAgreement;
    this.tvBenefitDetails = tvBenefitDetails;
    this.tvBenefitsTitle = tvBenefitsTitle;
    this.tvGetPremium = tvGetPremium;
    this.tvMemberPlan = tvMemberPlan;
    this.tvMemberPrice = tvMemberPrice;
    this.tvMemberValidity = tvMemberValidity;
    this.tvPlansTitle = tvPlansTitle;
    this.tvSignIn = tvSignIn;
    this.tvSignInSubtitle = tvSignInSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root object on every call, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's XML layout attributes against,
   * and the root is not attached anywhere.
   */
  @NonNull
  public static ActivityProfilePremiumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilePremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true; passing parent still lets the
    // inflater build layout params for the root from it, and attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_profile_premium, parent, false);
    // A caller that passes true with a null parent gets a NullPointerException from addView, so
    // attaching requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an ID is missing the exception comes after the root is
    // already in the parent.
    return bind(root);
  }

  /**
   * Accepts any root, not just one from inflate, but that root must be a ConstraintLayout or the
   * cast at the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityProfilePremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every failed lookup breaks out of this labeled block to one shared error path; id is
    // assigned before each lookup so that, after a break, it still holds the ID that was not
    // found.
    missingId: {
      id = R.id.barrier_card_content_bottom;
      // findChildViewById looks among rootView's children and their descendants, returning null
      // when nothing has the ID.
      Barrier barrierCardContentBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierCardContentBottom == null) {
        break missingId;
      }

      id = R.id.benefit_activity_center;
      // The row is fetched as a plain View and null-checked before it is handed to the nested
      // bind.
      View benefitActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (benefitActivityCenter == null) {
        break missingId;
      }
      // The nested wrapper is built here, before benefit_ad_free is looked up, so the order of
      // work follows the order of IDs in this method.
      ItemProfilePremiumBenefitBinding binding_benefitActivityCenter = ItemProfilePremiumBenefitBinding.bind(benefitActivityCenter);

      id = R.id.benefit_ad_free;
      View benefitAdFree = ViewBindings.findChildViewById(rootView, id);
      if (benefitAdFree == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitBinding binding_benefitAdFree = ItemProfilePremiumBenefitBinding.bind(benefitAdFree);

      id = R.id.benefit_ai_watch_faces;
      View benefitAiWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (benefitAiWatchFaces == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitBinding binding_benefitAiWatchFaces = ItemProfilePremiumBenefitBinding.bind(benefitAiWatchFaces);

      id = R.id.benefit_health_report;
      View benefitHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (benefitHealthReport == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitBinding binding_benefitHealthReport = ItemProfilePremiumBenefitBinding.bind(benefitHealthReport);

      id = R.id.benefit_watch_faces;
      View benefitWatchFaces = ViewBindings.findChildViewById(rootView, id);
      if (benefitWatchFaces == null) {
        break missingId;
      }
      ItemProfilePremiumBenefitBinding binding_benefitWatchFaces = ItemProfilePremiumBenefitBinding.bind(benefitWatchFaces);

      id = R.id.card_sign_in;
      PremiumCardLayout cardSignIn = ViewBindings.findChildViewById(rootView, id);
      if (cardSignIn == null) {
        break missingId;
      }

      id = R.id.iv_agreement;
      ImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Example trace: if iv_back is absent, every lookup up to iv_avatar succeeds, id is left at
      // R.id.iv_back, the break skips the rest, and the message names iv_back.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_benefits_left;
      ImageView ivBenefitsLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitsLeft == null) {
        break missingId;
      }

      id = R.id.iv_benefits_right;
      ImageView ivBenefitsRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBenefitsRight == null) {
        break missingId;
      }

      id = R.id.layout_agreement;
      LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
      if (layoutAgreement == null) {
        break missingId;
      }

      id = R.id.layout_plan_options;
      LinearLayout layoutPlanOptions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanOptions == null) {
        break missingId;
      }

      id = R.id.layout_plans;
      LinearLayout layoutPlans = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlans == null) {
        break missingId;
      }

      id = R.id.plan_month;
      View planMonth = ViewBindings.findChildViewById(rootView, id);
      if (planMonth == null) {
        break missingId;
      }
      // Plan rows use the same look-up, null-check, then wrap order as the benefit rows.
      ItemProfilePremiumPlanBinding binding_planMonth = ItemProfilePremiumPlanBinding.bind(planMonth);

      id = R.id.plan_quarter;
      View planQuarter = ViewBindings.findChildViewById(rootView, id);
      if (planQuarter == null) {
        break missingId;
      }
      ItemProfilePremiumPlanBinding binding_planQuarter = ItemProfilePremiumPlanBinding.bind(planQuarter);

      id = R.id.plan_year;
      View planYear = ViewBindings.findChildViewById(rootView, id);
      if (planYear == null) {
        break missingId;
      }
      ItemProfilePremiumPlanBinding binding_planYear = ItemProfilePremiumPlanBinding.bind(planYear);

      id = R.id.scroll_content;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_benefit_details;
      AppCompatTextView tvBenefitDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitDetails == null) {
        break missingId;
      }

      id = R.id.tv_benefits_title;
      TextView tvBenefitsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitsTitle == null) {
        break missingId;
      }

      id = R.id.tv_get_premium;
      TextView tvGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (tvGetPremium == null) {
        break missingId;
      }

      id = R.id.tv_member_plan;
      TextView tvMemberPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPlan == null) {
        break missingId;
      }

      id = R.id.tv_member_price;
      TextView tvMemberPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberPrice == null) {
        break missingId;
      }

      id = R.id.tv_member_validity;
      TextView tvMemberValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValidity == null) {
        break missingId;
      }

      id = R.id.tv_plans_title;
      TextView tvPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlansTitle == null) {
        break missingId;
      }

      id = R.id.tv_sign_in;
      AppCompatTextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_subtitle;
      TextView tvSignInSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignInSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 30 lookups have succeeded; the ConstraintLayout cast of rootView
      // happens here, after the children are resolved.
      return new ActivityProfilePremiumBinding((ConstraintLayout) rootView, barrierCardContentBottom,
          binding_benefitActivityCenter, binding_benefitAdFree, binding_benefitAiWatchFaces,
          binding_benefitHealthReport, binding_benefitWatchFaces, cardSignIn, ivAgreement, ivAvatar,
          ivBack, ivBenefitsLeft, ivBenefitsRight, layoutAgreement, layoutPlanOptions, layoutPlans,
          binding_planMonth, binding_planQuarter, binding_planYear, scrollContent, tvAgreement,
          tvBenefitDetails, tvBenefitsTitle, tvGetPremium, tvMemberPlan, tvMemberPrice,
          tvMemberValidity, tvPlansTitle, tvSignIn, tvSignInSubtitle, tvTitle);
    }
    // getResourceName turns the integer ID into its full package:type/entry name for the message;
    // the local may share the label's name because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise on bind's return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
