/*
 * Drives the premium membership screen: it shows benefits, plan prices, the agreement checkbox,
 * the sign-in card and one action button, and it acts as the view for PremiumPresenter. The
 * presenter pushes membership snapshots through renderMembership, which redraws the cards and
 * calls renderActionState to choose the button's label and enabled state. BillingManager supplies
 * the store catalog, the product behind an active subscription, purchases and subscription
 * management. Most of these results arrive later, so each one checks again that the page is open
 * and that the account and membership still match before it touches the UI. When the page is not
 * eligible, initBinding only creates the presenter and onCreate finishes at once.
 */
package com.caltenex.band.my.profile.premium;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.caltenex.band.my.R;
import com.caltenex.band.my.databinding.ActivityProfilePremiumBinding;
import com.caltenex.band.my.databinding.DialogProfilePremiumLoginBinding;
import com.caltenex.band.my.databinding.DialogProfilePremiumPurchaseBinding;
import com.caltenex.band.my.databinding.ItemProfilePremiumBenefitBinding;
import com.caltenex.band.my.databinding.ItemProfilePremiumPlanBinding;
import com.caltenex.band.my.home.guidance.privacy.PrivatePolicyWebActivity;
import com.caltenex.band.my.profile.account.AccountLoginActivity;
import com.caltenex.band.my.profile.account.helper.AccountHelper;
import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.premium.billing.BillingManager;
import com.caltenex.band.my.profile.premium.billing.BillingProduct;
import com.caltenex.band.my.profile.premium.billing.MembershipBillingResult;
import com.caltenex.band.my.profile.premium.helper.MembershipTextHelper;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.caltenex.band.my.profile.premium.model.MembershipState;
import com.caltenex.band.my.profile.premium.model.PremiumPlan;
import com.caltenex.band.my.profile.premium.provider.MembershipProvider;
import com.caltenex.band.my.profile.premium.sill.EligibilityChecker;
import com.caltenex.band.my.profile.premium.widget.PlanBackgroundDrawable;
import com.dravelio.dafit.module.common.baseui.BaseVBActivity;
import com.dravelio.dafit.module.common.utils.DensityUtils;
import com.dravelio.dafit.module.common.utils.LocaleUtils;
import com.dravelio.dafit.module.common.utils.PageLogger;

import java.util.Collections;
import java.util.List;

import movement.LinkTouchMovementMethod;

public class ProfilePremiumActivity extends BaseVBActivity<ActivityProfilePremiumBinding>
        implements PremiumView {
    /**
     * Bundle keys. The agreement flag is saved together with the generation of the rendered
     * membership, so it is only restored for the same snapshot generation.
     */
    private static final String STATE_AGREEMENT = "premium_agreement_checked";
    private static final String STATE_AGREEMENT_GENERATION = "premium_agreement_generation";

    /**
     * Registered in a field initializer because AndroidX requires activity-result launchers to be
     * registered before the activity is started. Every result, even a cancel, lets the presenter
     * check the login state again.
     */
    private final ActivityResultLauncher<Intent> loginLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (this.presenter != null) {
                            this.presenter.onLoginReturned();
                        }
                    });
    /**
     * Store catalog. It stays empty until loadBillingProducts succeeds, and MembershipTextHelper
     * looks plan names and prices up in it.
     */
    private List<BillingProduct> billingProducts = Collections.emptyList();
    @Nullable
    private String subscriptionProductId;
    @Nullable
    private MembershipState subscriptionProductOwner;
    private PremiumPresenter presenter;
    private BillingManager billing;
    /**
     * Last state drawn by renderMembership. It is null until the first render, and
     * renderActionState does nothing until then.
     */
    private MembershipState renderedState;
    /**
     * At most one dialog is tracked at a time. A new dialog replaces the tracked one after
     * dismissing it.
     */
    private Dialog activeDialog;
    private boolean agreementChecked;
    private boolean purchaseLoading;
    private boolean managementLoading;
    /**
     * True whenever the rendered state has premium access, including cancelled-but-active, so the
     * action button then opens subscription management instead of purchase.
     */
    private boolean managementAction;

    @Override
    protected void initBinding() {
        super.initBinding();
        applyRtlMirroring();
        // Ineligible pages skip all billing and view binding. The presenter is still created
        // because onCreate and onDestroy call it without a null check.
        if (!EligibilityChecker.getInstance().isEligible()) {
            presenter = new PremiumPresenter(
                    MembershipProvider.getInstance(this), this);
            return;
        }
        billing = BillingManager.getInstance(this);
        bindBenefits();
        bindPlans();
        bindAgreement();
        presenter = new PremiumPresenter(
                MembershipProvider.getInstance(this), this);
        // MONTH is selected before any catalog or membership data arrives, so a plan is always
        // highlighted.
        presenter.selectPlan(PremiumPlan.MONTH);
        loadBillingProducts();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Eligibility is checked again here. Finishing at this point relies on the presenter
        // already set in initBinding, which onDestroy still calls.
        if (!EligibilityChecker.getInstance().isEligible()) {
            finish();
            return;
        }
        presenter.restoreState(savedInstanceState);
        // presenter.enter runs only on a fresh start. After recreation, the presenter state
        // restored above is reused.
        if (savedInstanceState == null) {
            presenter.enter();
        }
        MembershipState currentState = MembershipProvider.getInstance(this).current();
        // Example: the user ticks the box while generation 7 is rendered and the activity is
        // recreated. If the provider still reports generation 7, the tick is restored; if it now
        // reports 8, or no state had been rendered and -1 was saved, the box stays unticked.
        if (savedInstanceState != null
                && currentState.generation == savedInstanceState.getLong(
                        STATE_AGREEMENT_GENERATION, -1L)) {
            agreementChecked = savedInstanceState.getBoolean(STATE_AGREEMENT, false);
            renderAgreement();
        }
    }

    @Override
    protected void onDestroy() {
        // A refresh only happens when the user actually leaves, not on a configuration change, so
        // other screens pick up any purchase made here.
        if (isFinishing()) {
            MembershipProvider.getInstance(this).refresh();
        }
        // The presenter is destroyed before the dialog is dismissed, so no presenter callback
        // reaches a dialog being torn down.
        presenter.destroy();
        dismissActiveDialog();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        presenter.saveState(outState);
        outState.putBoolean(STATE_AGREEMENT, agreementChecked);
        // -1 marks "nothing rendered yet". onCreate compares it with the current generation before
        // restoring the agreement.
        outState.putLong(STATE_AGREEMENT_GENERATION,
                renderedState == null ? -1L : renderedState.generation);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initOnClickListener() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvBenefitDetails.setOnClickListener(
                v -> startActivity(new Intent(this, ProfilePremiumBenefitActivity.class)));

        binding.planMonth.getRoot().setOnClickListener(v -> {
            AccountPremiumTrack.log(AccountPremiumTrack.Event.VIP_PLAN);
            presenter.selectPlan(PremiumPlan.MONTH);
        });
        binding.planQuarter.getRoot().setOnClickListener(v -> {
            AccountPremiumTrack.log(AccountPremiumTrack.Event.VIP_PLAN);
            presenter.selectPlan(PremiumPlan.QUARTER);
        });
        binding.planYear.getRoot().setOnClickListener(v -> {
            AccountPremiumTrack.log(AccountPremiumTrack.Event.VIP_PLAN);
            presenter.selectPlan(PremiumPlan.YEAR);
        });
        binding.cardSignIn.setOnClickListener(v -> presenter.onAccountClicked());
        binding.tvGetPremium.setOnClickListener(v -> {
             // Checked in priority order. Logged-in users whose membership is not READY always get
             // a retry. Only after that do members go to management and everyone else to
             // subscribe. Logged-out users always fall through to subscribe.
             if (renderedState != null && renderedState.isLoggedIn()
                    && renderedState.phase != MembershipState.Phase.READY) {
                presenter.onRetryMembership();
                return;
            }
            if (managementAction) {
                presenter.onSubscriptionManagementClicked();
                return;
            }
            AccountPremiumTrack.log(AccountPremiumTrack.Event.VIP_SUBSCRIBE);
            presenter.onSubscribeClicked();
        });
        binding.layoutAgreement.setOnClickListener(v -> {
            // Toggling is local to the page. The presenter reads it later through
            // isAgreementChecked.
            agreementChecked = !agreementChecked;
            renderAgreement();
        });
    }

    private void bindBenefits() {
        bindBenefit(binding.benefitAdFree, R.drawable.ic_premium_benefit_ad_free,
                R.string.profile_premium_benefit_ad_free,
                R.string.profile_premium_benefit_ad_free_desc);
        bindBenefit(binding.benefitWatchFaces, R.drawable.ic_premium_benefit_watch_faces,
                R.string.profile_premium_benefit_premium_watch_faces,
                R.string.profile_premium_benefit_premium_watch_faces_desc);
        bindBenefit(binding.benefitActivityCenter, R.drawable.ic_premium_benefit_activity_center,
                R.string.profile_premium_benefit_activity_center,
                R.string.profile_premium_benefit_activity_center_desc);
        bindBenefit(binding.benefitAiWatchFaces, R.drawable.ic_premium_benefit_ai_watch_faces,
                R.string.profile_premium_benefit_ai_watch_faces,
                R.string.profile_premium_benefit_ai_watch_faces_desc);
        bindBenefit(binding.benefitHealthReport, R.drawable.ic_premium_benefit_health_report,
                R.string.profile_premium_benefit_monthly_health_report,
                R.string.profile_premium_benefit_monthly_health_report_desc);
    }

    private void bindBenefit(ItemProfilePremiumBenefitBinding item,
                             int iconRes,
                             int titleRes,
                             int descRes) {
        item.ivBenefitIcon.setImageResource(iconRes);
        item.tvBenefitTitle.setText(titleRes);
        // 0 is not a valid Android resource id, so it means "no description": the text is cleared
        // and the row collapses.
        if (descRes == 0) {
            item.tvBenefitDesc.setText(null);
            item.tvBenefitDesc.setVisibility(View.GONE);
            return;
        }
        item.tvBenefitDesc.setText(descRes);
        item.tvBenefitDesc.setVisibility(View.VISIBLE);
    }

    /**
     * A negative X scale flips the two decorative benefit images horizontally, so they point the
     * right way in right-to-left layouts.
     */
    private void applyRtlMirroring() {
        boolean rtl = getResources().getConfiguration().getLayoutDirection()
                == View.LAYOUT_DIRECTION_RTL;
        float scale = rtl ? -1f : 1f;
        binding.ivBenefitsLeft.setScaleX(scale);
        binding.ivBenefitsRight.setScaleX(scale);
    }

    private void bindPlans() {
        // The dash is a placeholder price. It stays until loadBillingProducts receives a product
        // for that plan.
        bindPlan(binding.planMonth, getString(R.string.profile_premium_plan_month), "—");
        bindPlan(binding.planQuarter, getString(R.string.profile_premium_plan_quarter), "—");
        bindPlan(binding.planYear, getString(R.string.profile_premium_plan_year), "—");
        bindPlanBackground(binding.planMonth);
        bindPlanBackground(binding.planQuarter);
        bindPlanBackground(binding.planYear);
    }

    private void bindPlan(ItemProfilePremiumPlanBinding item, String name, String price) {
        item.tvPlanName.setText(name);
        item.tvPlanPrice.setText(price);
        item.tvPlanCurrency.setVisibility(View.GONE);
        item.tvPlanOrigin.setVisibility(View.GONE);
    }

    private void bindPlanBackground(ItemProfilePremiumPlanBinding item) {
        // StateListDrawable uses the first state set that matches. The selected entry must come
        // first, because the empty state set matches every state.
        StateListDrawable background = new StateListDrawable();
        background.addState(
                new int[]{android.R.attr.state_selected},
                new PlanBackgroundDrawable(this));
        background.addState(
                new int[0],
                ContextCompat.getDrawable(this, R.drawable.premium_plan_bg));
        item.getRoot().setBackground(background);
    }

    private void bindAgreement() {
        configureAgreementTextView(binding.tvAgreement, buildAgreementText());
    }

    private SpannableString buildAgreementText() {
        String linkText = getString(R.string.profile_premium_agreement_link);
        String text = getString(R.string.profile_premium_agreement);
        SpannableString spannableString = new SpannableString(text);
        int start = text.indexOf(linkText);
        if (start >= 0) {
            int end = start + linkText.length();
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    openMembershipAgreement();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(
                            ContextCompat.getColor(this, R.color.color_primary)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Shared by the page and the purchase dialog.
     */
    private void configureAgreementTextView(TextView textView, SpannableString text) {
        textView.setText(text);
        textView.setMovementMethod(LinkTouchMovementMethod.getInstance());
        // These are reset after setMovementMethod, which turns focus and click handling on. Taps
        // outside the link then reach the parent row, which toggles the checkbox on the page.
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    private void openMembershipAgreement() {
        // The agreement page language follows the app locale: a Chinese page for Chinese locales,
        // an English one otherwise.
        String url = LocaleUtils.isZH()
                ? "https://cdn.vendor.example/HTML/membership-agreement-zh.html"
                : "https://cdn.vendor.example/HTML/membership-agreement-en.html";
        startActivity(PrivatePolicyWebActivity.getAccountIntent(this,
                getString(R.string.profile_premium_agreement_link), url));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MembershipState membershipState = MembershipProvider.getInstance(this).current();
        // The login or eligibility may have changed while another screen was in front, so the page
        // closes itself before logging or resuming the presenter.
        if (!canKeepOpenedPage(membershipState)) {
            finish();
            return;
        }
        PageLogger.logPage(getClass(), "dafit_vip", "Da Fit VIP 会员页");
        presenter.resume();
    }

    @Override
    protected void onPause() {
        presenter.pause();
        // Dialogs are dropped on pause, so none survives into a background or finishing state.
        dismissActiveDialog();
        super.onPause();
    }

    @Override
    public boolean isAgreementChecked() {
        return agreementChecked;
    }

    @Override
    public void acceptAgreement() {
        agreementChecked = true;
        renderAgreement();
    }

    @Override
    public void openLogin() {
        // The extra asks the login screen to return here. The launcher callback then reports the
        // return to the presenter.
        loginLauncher.launch(AccountLoginActivity.getCallingIntent(this, false)
                .putExtra("account_return_to_caller", true));
    }

    @Override
    public void openAccount() {
        AccountHelper.open(this);
    }

    @Override
    public void showLoginDialog(boolean openLogin) {
        // The bottom sheet is full width minus margins, and the confirm button tells the presenter
        // whether it should open login afterwards.
        dismissActiveDialog();
        Dialog dialog = new Dialog(this);
        DialogProfilePremiumLoginBinding dialogBinding =
                DialogProfilePremiumLoginBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.btnLogin.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.onLoginConfirmed(openLogin);
        });
        dialogBinding.tvNotNow.setOnClickListener(v -> dialog.dismiss());
        trackDialog(dialog);
        dialog.show();
        configureBottomDialog(dialog);
    }

    @Override
    public void showAgreementRequired() {
        Toast.makeText(this, R.string.profile_premium_agreement_required,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseConfirmation(boolean hasPreviousHolder) {
        // Conditions may have changed while the presenter decided to confirm. The dialog is only
        // shown for an eligible, logged-in account on a page that is not finishing.
        if (isFinishing() || !EligibilityChecker.getInstance().isEligible()
                || !MembershipProvider.getInstance(this).current().isLoggedIn()) {
            return;
        }
        dismissActiveDialog();
        Dialog dialog = new Dialog(this);
        DialogProfilePremiumPurchaseBinding dialogBinding =
                DialogProfilePremiumPurchaseBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCanceledOnTouchOutside(true);
        dialogBinding.tvPurchaseTitle.setText(R.string.profile_premium_purchase_dialog_title);
        configureAgreementTextView(dialogBinding.tvPurchaseMessage, buildAgreementText());
        dialogBinding.btnConfirmPurchase.setOnClickListener(v -> {
            dialog.dismiss();
            presenter.onPurchaseConfirmed();
        });
        dialogBinding.tvCancel.setOnClickListener(v -> dialog.dismiss());
        trackDialog(dialog);
        dialog.show();
        // Capped at 345dp wide, so on wide screens the sheet does not stretch across the display.
        configureBottomDialog(dialog, 345);
    }

    @Override
    public void showAlreadySubscribed() {
        Toast.makeText(this, R.string.profile_premium_already_subscribed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void launchPurchase(PremiumPlan plan, MembershipState state) {
        // The state captured at launch is handed back with the result, so the presenter can tell
        // whether the account changed during the purchase.
        billing.purchase(this, plan, state.userId,
                result -> presenter.onPurchaseFinished(state, result));
    }

    @Override
    public void setPurchaseLoading(boolean loading) {
        // renderActionState turns this flag into a disabled, waiting button.
        purchaseLoading = loading;
        renderActionState();
    }

    @Override
    public void renderMembership(MembershipState state) {
        // Each snapshot can close the page. This covers loss of eligibility and logout after
        // billing was set up.
        if (!canKeepOpenedPage(state)) {
            // 资格或登录状态变化时关闭页面。
            finish();
            return;
        }
        // belongsTo false means a different account or session. The ticked agreement and any open
        // dialog belonged to the old one, so both are reset.
        if (renderedState != null && !renderedState.belongsTo(state)) {
            agreementChecked = false;
            renderAgreement();
            dismissActiveDialog();
        }
        // A purchase or login dialog makes no sense while membership is loading or failing, or
        // once access is already granted.
        if (state.phase != MembershipState.Phase.READY
                || state.hasPremiumAccess(System.currentTimeMillis())) {
            dismissActiveDialog();
        }
        renderedState = state;
        // The cached subscription product is dropped when the account changes or when the
        // membership object is replaced. The object is compared by reference, so even an equal but
        // new snapshot forces a new lookup.
        if (subscriptionProductOwner != null && (!subscriptionProductOwner.belongsTo(state)
                || subscriptionProductOwner.membership != state.membership)) {
            subscriptionProductOwner = null;
            subscriptionProductId = null;
        }
        boolean premiumMember = state.hasPremiumAccess(System.currentTimeMillis());
        renderPremiumState(state.isLoggedIn(),
                premiumMember,
                state.displayName,
                MembershipTextHelper.planName(this, state.membership, billingProducts,
                        subscriptionProductId),
                MembershipTextHelper.planPrice(state.membership, billingProducts,
                        subscriptionProductId),
                MembershipTextHelper.expiry(state.membership));
        // For members with an expiry, the validity line is replaced with the helper's full
        // validity text instead of the formatted string set in renderPremiumState.
        String expiry = MembershipTextHelper.expiry(state.membership);
        if (premiumMember && expiry != null) {
            binding.tvMemberValidity.setText(
                    MembershipTextHelper.validity(this, state.membership));
        }
        boolean graceAccess = premiumMember
                && state.membership.status == MembershipInfo.Status.GRACE;
        boolean cancelledButActive = state.isCancelledButActive(System.currentTimeMillis());
        // The subtitle is hidden only for a plain active member. Grace, cancelled-but-active,
        // non-members and logged-out users all see the summary.
        binding.tvSignInSubtitle.setVisibility(premiumMember && !graceAccess && !cancelledButActive
                ? View.GONE : View.VISIBLE);
        binding.tvSignInSubtitle.setText(MembershipTextHelper.summary(this, state));
        renderActionState();
        // Product ids go through productLogId so that malformed ids are logged as "unknown".
        PremiumLogger.d("page.premium.member_product"
                + " 后台商品=" + productLogId(
                        state.membership == null ? null : state.membership.planId)
                + " 订阅商品=" + productLogId(subscriptionProductId)
                + " 目录数量=" + (billingProducts == null ? 0 : billingProducts.size())
                + " auto_renew=" + (state.membership == null
                        ? "unknown" : state.membership.autoRenew)
                + " cancelled_active=" + cancelledButActive
                + " has_access=" + premiumMember
                + " now_ms=" + System.currentTimeMillis()
                + " access_until_ms=" + (state.membership == null
                        ? 0L : state.membership.accessUntilMillis())
                + " 价格已展示=" + (binding.tvMemberPrice.getVisibility() == View.VISIBLE));
        // Runs last, so the lookup sees the cache already cleared above. Its callback calls
        // renderMembership again once the product id arrives.
        loadSubscriptionProduct(state);
    }

    @Override
    public void renderSelectedPlan(PremiumPlan plan) {
        // Exactly one plan tile is selected for any PremiumPlan value; the StateListDrawable swaps
        // in the highlighted background.
        binding.planMonth.getRoot().setSelected(plan == PremiumPlan.MONTH);
        binding.planQuarter.getRoot().setSelected(plan == PremiumPlan.QUARTER);
        binding.planYear.getRoot().setSelected(plan == PremiumPlan.YEAR);
    }

    @Override
    public void showPaymentError() {
        Toast.makeText(this, R.string.profile_premium_payment_error,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPaymentUnavailable() {
        Toast.makeText(this, R.string.profile_premium_payment_unavailable,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openSubscriptionManagement(MembershipState state) {
        // Ignored while any billing action is running or the page is leaving, so a double tap
        // cannot open two management flows.
        if (managementLoading || purchaseLoading || isFinishing() || isDestroyed()
                || !EligibilityChecker.getInstance().isEligible()) {
            return;
        }
        MembershipState current = MembershipProvider.getInstance(this).current();
        // The snapshot from the click is compared with the provider's current state. Nothing
        // happens if the account changed or access ran out in between.
        if (!state.belongsTo(current) || !current.hasPremiumAccess(System.currentTimeMillis())) {
            return;
        }
        managementLoading = true;
        renderActionState();
        billing.manageSubscriptions(this, state.userId, state.generation,
                result -> runOnUiThread(() -> {
            managementLoading = false;
            if (isFinishing() || isDestroyed()) {
                return;
            }
            renderActionState();
            // The failure toast is shown only if the same account is still current. A result that
            // belongs to a previous account is silent.
            if (state.belongsTo(MembershipProvider.getInstance(this).current())
                    && result != MembershipBillingResult.SUCCESS) {
                Toast.makeText(this, R.string.profile_premium_subscription_management_unavailable,
                        Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private void renderAgreement() {
        binding.ivAgreement.setImageResource(agreementChecked
                ? R.drawable.ic_agreement_checked
                : R.drawable.ic_agreement_unchecked);
    }

    /**
     * Fills the sign-in card and the member plan, price and validity lines. It also sets the
     * fallback button text, which renderActionState may then replace.
     */
    private void renderPremiumState(boolean loggedIn,
                                    boolean premiumMember,
                                    @Nullable String displayName,
                                    @Nullable String planName,
                                    @Nullable String planPrice,
                                    @Nullable String validity) {
        this.loggedIn = loggedIn;
        // Premium is only shown while logged in, even if the snapshot reports access.
        this.premiumMember = loggedIn && premiumMember;
        String signInText = displayName;
        // The display name is used only when logged in and non-empty. Otherwise it falls back to
        // the generic signed-in or sign-in label.
        if (!loggedIn || TextUtils.isEmpty(signInText)) {
            signInText = loggedIn
                    ? getString(R.string.profile_premium_signed_in)
                    : getString(R.string.profile_premium_sign_in);
        }
        binding.tvSignIn.setText(signInText);

        Drawable endDrawable = ContextCompat.getDrawable(this,
                !loggedIn ? R.drawable.ic_arrow_right
                        : this.premiumMember
                                ? R.drawable.ic_premium_status_active
                                : R.drawable.ic_premium_status_inactive);
        if (endDrawable != null) {
            // mutate lets bounds and tint be changed without affecting other users of the same
            // drawable resource.
            endDrawable = endDrawable.mutate();
            if (this.premiumMember) {
                // Member icons are forced to 20dp. Other icons keep their intrinsic size.
                int iconSize = DensityUtils.dp2px(this, 20f);
                endDrawable.setBounds(0, 0, iconSize, iconSize);
            } else {
                endDrawable.setBounds(0, 0,
                        endDrawable.getIntrinsicWidth(),
                        endDrawable.getIntrinsicHeight());
            }
            if (!loggedIn) {
                DrawableCompat.setTint(endDrawable,
                        ContextCompat.getColor(this, R.color.color_black99));
            }
        }
        binding.tvSignIn.setCompoundDrawablesRelative(null, null, endDrawable, null);

        // All member lines are hidden first, so a non-member render never shows stale member data.
        binding.tvMemberPlan.setVisibility(View.GONE);
        binding.tvMemberPrice.setVisibility(View.GONE);
        binding.tvMemberValidity.setVisibility(View.GONE);
        if (this.premiumMember) {
            String viewPlanName = TextUtils.isEmpty(planName)
                    ? getString(R.string.profile_premium_signed_in)
                    : planName;
            binding.tvMemberPlan.setVisibility(View.VISIBLE);
            binding.tvMemberPlan.setText(viewPlanName);
            binding.tvMemberPrice.setText(planPrice);
            binding.tvMemberPrice.setVisibility(TextUtils.isEmpty(planPrice)
                    ? View.GONE : View.VISIBLE);
            binding.tvMemberValidity.setText(getString(
                    R.string.profile_premium_validity,
                    TextUtils.isEmpty(validity) ? "" : validity));
            binding.tvMemberValidity.setVisibility(TextUtils.isEmpty(validity)
                    ? View.GONE : View.VISIBLE);
        }
        binding.tvGetPremium.setText(this.premiumMember
                ? R.string.profile_premium_subscription_management
                : R.string.profile_premium_subscribe);
    }

    /**
     * Written by renderPremiumState, which normalizes premiumMember to false when logged out.
     */
    private boolean loggedIn;
    private boolean premiumMember;

    private void loadBillingProducts() {
        PremiumLogger.TraceSession pricePage = PremiumLogger.begin("page.premium.price");
        // 记录商品加载来源。
        pricePage.event("请求", "触发来源=页面初始化");
        // The callback ignores late results once the page is closing, so it never touches views
        // that are being destroyed.
        billing.loadProducts(new BillingManager.ProductsListener() {
            @Override
            public void onLoaded(List<BillingProduct> products) {
                if (isFinishing() || isDestroyed()) {
                    pricePage.result("ignored", "page_closed");
                    return;
                }
                // Only plans that appear in the catalog get a price. Any plan left out keeps its
                // dash placeholder.
                for (BillingProduct billingProduct : products) {
                    if (billingProduct.plan == PremiumPlan.MONTH) {
                        bindPlan(binding.planMonth, getString(R.string.profile_premium_plan_month),
                                billingProduct.formattedPrice);
                    } else if (billingProduct.plan == PremiumPlan.QUARTER) {
                        bindPlan(binding.planQuarter, getString(R.string.profile_premium_plan_quarter),
                                billingProduct.formattedPrice);
                    } else if (billingProduct.plan == PremiumPlan.YEAR) {
                        bindPlan(binding.planYear, getString(R.string.profile_premium_plan_year),
                                billingProduct.formattedPrice);
                    }
                }
                billingProducts = products;
                // Plan names and prices on the member card depend on the catalog. If membership
                // was drawn first, it is drawn again with the provider's current state.
                if (renderedState != null) {
                    // 目录加载可能晚于会员状态返回，补一次刷新。
                    renderMembership(MembershipProvider.getInstance(ProfilePremiumActivity.this)
                            .current());
                    BillingProduct memberProduct = BillingProduct.find(products,
                            renderedState.membership == null ? null
                                    : renderedState.membership.planId);
                    pricePage.event("会员卡片", "商品匹配=" + (memberProduct != null)
                            + " 套餐类型=" + (memberProduct == null
                                    ? "unknown" : memberProduct.plan)
                            + " 价格已展示="
                            + (binding.tvMemberPrice.getVisibility() == View.VISIBLE));
                }
                pricePage.success("product_count=" + products.size() + " 价格显示=已更新");
            }

            @Override
            public void onUnavailable() {
                pricePage.result("unavailable", "products_unavailable");
                // No retry is scheduled. The placeholders stay until the page is opened again or a
                // purchase checks the store again.
                pricePage.event("界面", "价格显示=保留占位符_未获得完整商店商品 自动重试=无_下次重新进入页面或主动购买时重查");
            }
        });
    }

    private void loadSubscriptionProduct(MembershipState state) {
        // Only members need the product behind their subscription. billing is null on pages that
        // never passed the eligibility check.
        if (billing == null || !state.hasPremiumAccess(System.currentTimeMillis())) {
            return;
        }
        String planId = state.membership.planId;
        // No lookup is started when the plan id is missing, when a lookup has already started for
        // this snapshot, or when the catalog already has the product.
        if (planId == null || subscriptionProductOwner != null
                || BillingProduct.find(billingProducts, planId) != null) {
            return;
        }
        // The owner is set before the asynchronous call, so renders that happen meanwhile do not
        // start a duplicate request.
        subscriptionProductOwner = state;
        billing.loadSubscriptionProduct(state.userId, state.generation, state.membership.planId,
                productId -> runOnUiThread(() -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    MembershipState latestState =
                            MembershipProvider.getInstance(this).current();
                    // The result is dropped if the account or membership object changed while
                    // loading. A cleared owner lets the next render start a fresh lookup.
                    if (!state.belongsTo(latestState)
                            || state.membership != latestState.membership) {
                        return;
                    }
                    subscriptionProductId = productId;
                    renderMembership(latestState);
                }));
    }

    private void renderActionState() {
        if (renderedState == null) {
            return;
        }
        // LOADING counts as busy, together with purchase and management work, so the button is
        // disabled with a loading label.
        boolean bootstrapping = renderedState.phase == MembershipState.Phase.LOADING;
        boolean member = renderedState.hasPremiumAccess(System.currentTimeMillis());
        boolean cancelledButActive = renderedState.isCancelledButActive(System.currentTimeMillis());
        // Cancelled-but-active members keep the plan picker and agreement visible so they can
        // resubscribe. managementAction is still true for them, so their tap goes to management.
        boolean showManagement = member && !cancelledButActive;
        managementAction = member;
        binding.tvPlansTitle.setVisibility(showManagement ? View.GONE : View.VISIBLE);
        binding.layoutPlanOptions.setVisibility(showManagement ? View.GONE : View.VISIBLE);
        binding.layoutAgreement.setVisibility(showManagement ? View.GONE : View.VISIBLE);
        binding.layoutPlans.setBackgroundResource(showManagement
                ? android.R.color.transparent : R.drawable.bg_white_border8);
        binding.layoutPlans.setPadding(DensityUtils.dp2px(this, 20f),
                DensityUtils.dp2px(this, showManagement ? 3f : 16f),
                DensityUtils.dp2px(this, 20f),
                DensityUtils.dp2px(this, showManagement ? 24f : 10f));
        LinearLayout.LayoutParams actionParams =
                (LinearLayout.LayoutParams) binding.tvGetPremium.getLayoutParams();
        int actionTopMargin = DensityUtils.dp2px(this, showManagement ? 0f : 8f);
        // The layout parameters are only set again when the margin changes, which avoids a new
        // layout pass on every render.
        if (actionParams.topMargin != actionTopMargin) {
            actionParams.topMargin = actionTopMargin;
            binding.tvGetPremium.setLayoutParams(actionParams);
        }
        boolean billingBusy = bootstrapping || purchaseLoading || managementLoading;
        // canSubscribe really means "logged in with a failed or unknown membership phase", where
        // the button becomes a retry. Example: logged in and ERROR with nothing busy gives enabled
        // true and the retry label; logged in and LOADING gives billingBusy, so the button is
        // disabled.
        boolean canSubscribe = renderedState.isLoggedIn()
                && (renderedState.phase == MembershipState.Phase.ERROR
                || renderedState.phase == MembershipState.Phase.UNAVAILABLE
                || renderedState.phase == MembershipState.Phase.UNKNOWN);
        // 异常状态下的重试按钮保持可点击。
        boolean enabled = !billingBusy
                && (!renderedState.isLoggedIn() || renderedState.phase == MembershipState.Phase.READY
                        || canSubscribe);
        binding.tvGetPremium.setEnabled(enabled);
        binding.tvGetPremium.setAlpha(enabled ? 1f : 0.6f);
        if (canSubscribe && !billingBusy) {
            binding.tvGetPremium.setText(R.string.profile_premium_retry);
            return;
        }
        // The labels are checked in priority order: retry, then resubscribe for
        // cancelled-but-active, then management for members, then waiting during a purchase, then
        // unavailable, then loading, then subscribe.
        if (cancelledButActive) {
            binding.tvGetPremium.setText(billingBusy
                    ? R.string.global_loading
                    : R.string.profile_premium_resubscribe);
            return;
        }
        if (member) {
            binding.tvGetPremium.setText(billingBusy
                    ? R.string.global_loading
                    : R.string.profile_premium_subscription_management);
            return;
        }
        if (purchaseLoading) {
            binding.tvGetPremium.setText(R.string.availability_waiting);
            return;
        }
        if (renderedState.phase == MembershipState.Phase.UNAVAILABLE
                || renderedState.phase == MembershipState.Phase.ERROR
                || renderedState.phase == MembershipState.Phase.UNKNOWN) {
            binding.tvGetPremium.setText(R.string.profile_premium_unavailable);
            return;
        }
        if (bootstrapping) {
            binding.tvGetPremium.setText(R.string.global_loading);
            return;
        }
        MembershipInfo info = renderedState.membership;
        if (info == null || info.status == MembershipInfo.Status.NONE) {
            binding.tvGetPremium.setText(R.string.profile_premium_subscribe);
            return;
        }
        binding.tvGetPremium.setText(R.string.profile_premium_subscribe);
    }

    /**
     * Only ids of 1 to 160 characters made of letters, digits and . _ : $ - are logged as they
     * are. For example, "vip.month" passes, while null, an empty id or one with a space logs as
     * "unknown".
     */
    private static String productLogId(String productId) {
        return productId == null || !productId.matches("[A-Za-z0-9._:$-]{1,160}")
                ? "unknown" : productId;
    }

    /**
     * Eligible pages stay open. Otherwise the page may stay only if billing was set up earlier and
     * the user is still logged in.
     */
    private boolean canKeepOpenedPage(MembershipState state) {
        return !isFinishing() && (EligibilityChecker.getInstance().isEligible()
                || (billing != null && state.isLoggedIn()));
    }

    private void trackDialog(Dialog dialog) {
        activeDialog = dialog;
        // The tracked dialog is cleared only if it is still this one, so a late dismissal of an
        // older dialog cannot untrack a newer one.
        dialog.setOnDismissListener(ignored -> {
            if (activeDialog == dialog) {
                activeDialog = null;
            }
        });
    }

    private void dismissActiveDialog() {
        if (activeDialog == null) {
            return;
        }
        Dialog dialog = activeDialog;
        // The field is cleared before dismiss, so the dismiss listener sees a mismatch and does
        // nothing.
        activeDialog = null;
        dialog.dismiss();
    }

    private void configureBottomDialog(Dialog dialog) {
        // Integer.MAX_VALUE means "no cap". It is checked before any conversion, so it is never
        // multiplied by the density.
        configureBottomDialog(dialog, Integer.MAX_VALUE);
    }

    private void configureBottomDialog(Dialog dialog, int maxWidthDp) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.4f;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.y = DensityUtils.dp2px(this, 15f);
        // The width is the screen width less 30dp of side margin, capped at the given dp width.
        // Example: a 1080px screen at density 3 gives 990px, and 345dp would be 1035px, so 990px
        // is used. On a 1600px screen at density 2 the cap of 690px wins.
        int max = getResources().getDisplayMetrics().widthPixels
                - DensityUtils.dp2px(this, 30f);
        params.width = maxWidthDp == Integer.MAX_VALUE
                ? max : Math.min(max, DensityUtils.dp2px(this, maxWidthDp));
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

}
