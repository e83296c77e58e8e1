/*
 * Shows five membership benefits as a horizontal row of items, with a detail pane for the one
 * selected. Five parallel resource arrays are indexed by the same position as the item bindings
 * built in initBinding, so their order must match. Tapping an item calls selectBenefit, which
 * highlights it, swaps the detail title, description and image, resets the detail scroll, and
 * scrolls the row so the item is fully visible. The first benefit is selected at start without
 * scrolling.
 */
package com.caltenex.band.my.profile.premium;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityProfilePremiumBenefitBinding;
import com.caltenex.band.my.databinding.ItemProfilePremiumBenefitDetailBinding;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.utils.InsetsUtils;

/**
 * VIP 权益介绍页面。
 */
public class ProfilePremiumBenefitActivity extends BaseVBActivity<ActivityProfilePremiumBenefitBinding> {

    /**
     * Every array must keep the same length and order as benefitItems. A shorter array throws
     * ArrayIndexOutOfBoundsException in initBinding or selectBenefit.
     */
    private static final int[] ICONS = new int[]{
            R.drawable.ic_profile_premium_benefit_ad_free,
            R.drawable.ic_profile_premium_benefit_watch_faces,
            R.drawable.ic_profile_premium_benefit_activity_center,
            R.drawable.ic_profile_premium_benefit_ai_watch_faces,
            R.drawable.ic_profile_premium_benefit_health_report
    };

    private static final int[] TITLES = new int[]{
            R.string.profile_premium_benefit_ad_free_title,
            R.string.profile_premium_benefit_watch_faces_title,
            R.string.profile_premium_benefit_activity_center_title,
            R.string.profile_premium_benefit_ai_watch_faces_title,
            R.string.profile_premium_benefit_health_report_title
    };

    private static final int[] DETAIL_TITLES = new int[]{
            R.string.profile_premium_benefit_ad_free_detail_title,
            R.string.profile_premium_benefit_watch_faces_detail_title,
            R.string.profile_premium_benefit_activity_center_detail_title,
            R.string.profile_premium_benefit_ai_watch_faces_detail_title,
            R.string.profile_premium_benefit_health_report_detail_title
    };

    private static final int[] DETAIL_DESCRIPTIONS = new int[]{
            R.string.profile_premium_benefit_ad_free_detail_description,
            R.string.profile_premium_benefit_watch_faces_detail_description,
            R.string.profile_premium_benefit_activity_center_detail_description,
            R.string.profile_premium_benefit_ai_watch_faces_detail_description,
            R.string.profile_premium_benefit_health_report_detail_description
    };

    private static final int[] DETAIL_IMAGES = new int[]{
            R.drawable.ic_profile_premium_benefit_detail_ad_free,
            R.drawable.ic_profile_premium_benefit_detail_watch_faces,
            R.drawable.ic_profile_premium_benefit_detail_activity_center,
            R.drawable.ic_profile_premium_benefit_detail_ai_watch_faces,
            R.drawable.ic_profile_premium_benefit_detail_health_report
    };

    private ItemProfilePremiumBenefitDetailBinding[] benefitItems;
    /**
     * -1 means nothing is selected yet, so the early return does not skip the initial
     * selectBenefit(0, false) call.
     */
    private int selectedIndex = -1;

    @Override
    protected boolean getFitsSystemWindows() {
        return false;
    }

    @Override
    protected void initBinding() {
        super.initBinding();

        InsetsUtils.applyTopInsets(binding.layoutToolbar);
        InsetsUtils.applyBottomInsets(binding.layoutContent);
        benefitItems = new ItemProfilePremiumBenefitDetailBinding[]{
                binding.benefitAdFree,
                binding.benefitWatchFaces,
                binding.benefitActivityCenter,
                binding.benefitAiWatchFaces,
                binding.benefitHealthReport
        };

        for (int index = 0; index < benefitItems.length; index++) {
            ItemProfilePremiumBenefitDetailBinding itemBinding = benefitItems[index];
            itemBinding.ivBenefitIcon.setImageResource(ICONS[index]);
            itemBinding.tvBenefitTitle.setText(TITLES[index]);
            // The loop index is copied to an effectively final local so the lambda can capture it.
            int itemIndex = index;
            itemBinding.getRoot().setOnClickListener(view -> selectBenefit(itemIndex, true));
        }

        selectBenefit(0, false);
    }

    @Override
    protected void initOnClickListener() {
        binding.ivBack.setOnClickListener(view -> finish());
    }

    private void selectBenefit(int index, boolean scrollIntoView) {
        // Re-tapping the selected item does nothing, so the detail pane keeps its scroll position.
        if (selectedIndex == index) {
            return;
        }

        selectedIndex = index;
        for (int itemIndex = 0; itemIndex < benefitItems.length; itemIndex++) {
            ItemProfilePremiumBenefitDetailBinding itemBinding = benefitItems[itemIndex];
            CardView cardView = itemBinding.cardBenefit;
            boolean selected = itemIndex == index;
            // Only the selected item gets the rounded background, and all the others are cleared
            // to none. Every card's elevation is held at zero.
            itemBinding.layoutBenefit.setBackground(selected
                    ? getDrawable(R.drawable.bg_card_rounded_solid_02)
                    : null);
            cardView.setCardElevation(0f);
        }

        binding.tvDetailTitle.setText(DETAIL_TITLES[index]);
        binding.tvDetailDescription.setText(DETAIL_DESCRIPTIONS[index]);
        binding.ivDetailImage.setImageResource(DETAIL_IMAGES[index]);
        applyDetailImageLayout(index);
        // The detail pane returns to the top so the new benefit's text starts at its beginning.
        binding.scrollDetail.scrollTo(0, 0);

        if (scrollIntoView) {
            scrollBenefitIntoView(benefitItems[index].getRoot());
        }
    }

    private void applyDetailImageLayout(int index) {
        ViewGroup.LayoutParams params = binding.ivDetailImage.getLayoutParams();
        // Only LinearLayout params carry gravity. Under any other parent, the image layout is left
        // unchanged.
        if (!(params instanceof LinearLayout.LayoutParams)) {
            return;
        }

        LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) params;
        // Position 4 is the health report entry in every array. Its image gets a fixed centred
        // width of 325dp, while the others fill the width.
        if (index == 4) {
            imageParams.width = dp(325);
            imageParams.gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            imageParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            imageParams.gravity = Gravity.NO_GRAVITY;
        }
        binding.ivDetailImage.setLayoutParams(imageParams);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, so 325 at density 2.75 gives 893.75, which becomes 894.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private void scrollBenefitIntoView(View itemView) {
        // Posted so that the scroll offset, width and item edges are read on a later pass of the
        // message queue instead of during the click.
        binding.scrollBenefits.post(() -> {
            int scrollX = binding.scrollBenefits.getScrollX();
            int horizontalScrollWidth = binding.scrollBenefits.getWidth();
            int horizontalScrollLeft = scrollX + binding.scrollBenefits.getPaddingLeft();
            int horizontalScrollRight = scrollX + horizontalScrollWidth - binding.scrollBenefits.getPaddingRight();

            // Example: with width 400, padding 16 on each side and scrollX 0, the visible band is
            // 16..384. An item spanning 420..520 scrolls to 520-400+16 = 136, which aligns its
            // right edge inside the padding. An item at left 10 scrolls to max(0, -6) = 0.
            if (itemView.getLeft() < horizontalScrollLeft) {
                binding.scrollBenefits.smoothScrollTo(
                        Math.max(0, itemView.getLeft() - binding.scrollBenefits.getPaddingLeft()),
                        0);
            } else if (itemView.getRight() > horizontalScrollRight) {
                binding.scrollBenefits.smoothScrollTo(
                        itemView.getRight() - horizontalScrollWidth + binding.scrollBenefits.getPaddingRight(),
                        0);
            }
        });
    }
}
