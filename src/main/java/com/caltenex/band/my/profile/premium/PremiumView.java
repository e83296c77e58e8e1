/*
 * What PremiumPresenter asks of the premium screen.
 */
package com.caltenex.band.my.profile.premium;

import com.caltenex.band.my.profile.premium.model.MembershipState;
import com.caltenex.band.my.profile.premium.model.PremiumPlan;

/**
 * The premium screen implements this, and PremiumPresenter drives it from taps and membership
 * snapshots; the screen itself keeps the agreement tick box and the loading state.
 */
interface PremiumView {
    boolean isAgreementChecked();

    void acceptAgreement();

    void openLogin();

    void openAccount();

    /**
     * PremiumPresenter passes true here, and its onLoginConfirmed opens the login screen only when
     * the flag is true.
     */
    void showLoginDialog(boolean openLogin);

    void showAgreementRequired();

    /**
     * True when the membership exists with a status other than NONE.
     */
    void showPurchaseConfirmation(boolean hasPreviousHolder);

    void showAlreadySubscribed();

    /**
     * The presenter turns the loading state on first and expects the outcome back in
     * onPurchaseFinished, together with this same state.
     */
    void launchPurchase(PremiumPlan plan, MembershipState state);

    void setPurchaseLoading(boolean loading);

    void renderMembership(MembershipState state);

    void renderSelectedPlan(PremiumPlan plan);

    void showPaymentError();

    void showPaymentUnavailable();

    void openSubscriptionManagement(MembershipState state);
}
