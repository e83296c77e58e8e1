/*
 * Exposes the views of the activity_account_email_code layout as typed fields, including a custom
 * AccountCodeEditText and a ShadowLayout. inflate creates the layout and passes its root to bind.
 * bind resolves eight children by id in a fixed order and fails on the first one that is absent;
 * it constructs the object only when all eight are found. Instances hold references only and do
 * not change after construction.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.caltenex.band.my.profile.account.widgets.AccountCodeEditText;
import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ActivityAccountEmailCodeBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final ShadowLayout actionShadow;

    @NonNull
    public final ImageView back;

    /**
     * Declared as the custom AccountCodeEditText, so the view with id code must be of that class
     * or a subclass. Otherwise the typed assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final AccountCodeEditText code;

    @NonNull
    public final TextView error;

    @NonNull
    public final TextView resend;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller, and it passes each view only after checking it for null.
     */
    private ActivityAccountEmailCodeBinding(@NonNull NestedScrollView rootView,
            @NonNull TextView action, @NonNull ShadowLayout actionShadow, @NonNull ImageView back,
            @NonNull AccountCodeEditText code, @NonNull TextView error, @NonNull TextView resend,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.actionShadow = actionShadow;
        this.back = back;
        this.code = code;
        this.error = error;
        this.resend = resend;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root. If
        // attaching is requested, it is done by hand on the next line.
        View root = inflater.inflate(R.layout.activity_account_email_code, parent, false);
        // Throws NullPointerException when attachToParent is true but parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountEmailCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // A missing view jumps past the return to the throw below, with id still holding the id of
        // the view that was absent. Views later in the list are never searched in that case, so a
        // layout lacking both resend and title reports only resend.
        missingId: {
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }

            id = R.id.actionShadow;
            ShadowLayout actionShadow = ViewBindings.findChildViewById(rootView, id);
            if (actionShadow == null) {
                break missingId;
            }

            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.code;
            AccountCodeEditText code = ViewBindings.findChildViewById(rootView, id);
            if (code == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.resend;
            TextView resend = ViewBindings.findChildViewById(rootView, id);
            if (resend == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast succeeds only if the layout root is a NestedScrollView.
            return new ActivityAccountEmailCodeBinding((NestedScrollView) rootView, action,
                    actionShadow, back, code, error, resend, subtitle, title);
        }
        // Converts the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
