/*
 * Decisions of the premium screen: which plan is chosen, what a tap on the card or the action
 * button leads to (sign-in, account, retry, subscription management, purchase), and what a
 * purchase result shows. It listens to MembershipProvider while the screen is in front and hands
 * each snapshot to the view.
 */
package com.caltenex.band.my.profile.premium;

import android.os.Bundle;

import com.caltenex.band.my.profile.account.helper.AccountPremiumTrack;
import com.caltenex.band.my.profile.premium.billing.MembershipBillingResult;
import com.caltenex.band.my.profile.premium.model.MembershipInfo;
import com.caltenex.band.my.profile.premium.model.MembershipState;
import com.caltenex.band.my.profile.premium.model.PremiumPlan;
import com.caltenex.band.my.profile.premium.provider.MembershipProvider;

final class PremiumPresenter implements MembershipProvider.Listener {
    private static final String STATE_PLAN = "premium_selected_plan";

    private final MembershipProvider provider;
    private final PremiumView view;
    private PremiumPlan selectedPlan = PremiumPlan.MONTH;
    private boolean destroyed;

    PremiumPresenter(MembershipProvider provider, PremiumView view) {
        this.provider = provider;
        this.view = view;
    }

    void selectPlan(PremiumPlan plan) {
        selectedPlan = plan;
        view.renderSelectedPlan(plan);
    }

    /** A fresh visit reads the membership again. */
    void enter() {
        provider.refresh();
    }

    void restoreState(Bundle state) {
        if (state != null && state.containsKey(STATE_PLAN)) {
            selectPlan(PremiumPlan.valueOf(state.getString(STATE_PLAN)));
        }
    }

    void saveState(Bundle state) {
        state.putString(STATE_PLAN, selectedPlan.name());
    }

    void resume() {
        provider.addListener(this);
        view.renderMembership(provider.current());
    }

    void pause() {
        provider.removeListener(this);
    }

    void destroy() {
        destroyed = true;
        provider.removeListener(this);
    }

    @Override
    public void onMembershipChanged(MembershipState state) {
        if (!destroyed) view.renderMembership(state);
    }

    void onAccountClicked() {
        if (provider.current().isLoggedIn()) view.openAccount();
        else view.openLogin();
    }

    void onLoginReturned() {
        if (destroyed) return;
        provider.refresh();
        view.renderMembership(provider.current());
    }

    void onLoginConfirmed(boolean openLogin) {
        if (openLogin) view.openLogin();
    }

    void onRetryMembership() {
        provider.refresh();
    }

    void onSubscriptionManagementClicked() {
        view.openSubscriptionManagement(provider.current());
    }

    /** Signed out asks to sign in; then the agreement must be ticked; a member is told so. */
    void onSubscribeClicked() {
        MembershipState state = provider.current();
        long now = System.currentTimeMillis();
        if (!state.isLoggedIn()) {
            view.showLoginDialog(true);
        } else if (!view.isAgreementChecked()) {
            view.showAgreementRequired();
        } else if (state.hasPremiumAccess(now) && !state.isCancelledButActive(now)) {
            view.showAlreadySubscribed();
        } else {
            view.showPurchaseConfirmation(state.membership != null
                    && state.membership.status != MembershipInfo.Status.NONE);
        }
    }

    void onPurchaseConfirmed() {
        view.acceptAgreement();
        view.setPurchaseLoading(true);
        view.launchPurchase(selectedPlan, provider.current());
    }

    void onPurchaseFinished(MembershipState state, MembershipBillingResult result) {
        if (destroyed) return;
        view.setPurchaseLoading(false);
        // A result for an account that has since changed shows nothing.
        if (!state.belongsTo(provider.current())) return;
        switch (result) {
            case SUCCESS:
                AccountPremiumTrack.log(AccountPremiumTrack.Event.VIP_SUCCESS);
                provider.refresh();
                break;
            case ALREADY_OWNED:
                view.showAlreadySubscribed();
                provider.refresh();
                break;
            case UNAVAILABLE:
                view.showPaymentUnavailable();
                break;
            default:
                view.showPaymentError();
        }
    }
}
