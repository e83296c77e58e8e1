/*
 * Binds the activity_account_flow layout. inflate creates it, and bind resolves seventeen children
 * by id, aborting with a NullPointerException that names the first id not found. One of those
 * children, passwordChangeSuccess, is not kept as a plain view but wrapped in its own
 * ViewAccountPasswordChangeSuccessBinding, so its inner views are reached through that nested
 * object. Instances are built only by bind and hold view references that never change afterward.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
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

public final class ActivityAccountFlowBinding implements ViewBinding {
    /**
     * Root view returned by getRoot. It comes from a cast in bind, so the layout root has to be a
     * NestedScrollView.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView action;

    @NonNull
    public final ShadowLayout actionShadow;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView error;

    @NonNull
    public final LinearLayout fields;

    /**
     * The three password inputs use the custom AccountHintEditText type and are checked as that
     * type when assigned in bind.
     */
    @NonNull
    public final AccountHintEditText oldPassword;

    @NonNull
    public final FrameLayout oldPasswordField;

    /**
     * Each password input has its own CheckBox field: oldPasswordVisible, passwordVisible and
     * passwordAgainVisible. The binding only exposes them and links no behavior between a box and
     * its input.
     */
    @NonNull
    public final CheckBox oldPasswordVisible;

    @NonNull
    public final AccountHintEditText password;

    @NonNull
    public final AccountHintEditText passwordAgain;

    @NonNull
    public final CheckBox passwordAgainVisible;

    /**
     * A nested binding rather than a view. bind builds it from the child found under id
     * passwordChangeSuccess, and that child's own views are accessed through this object.
     */
    @NonNull
    public final ViewAccountPasswordChangeSuccessBinding passwordChangeSuccess;

    @NonNull
    public final LinearLayout passwordFields;

    @NonNull
    public final CheckBox passwordVisible;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView successImage;

    @NonNull
    public final TextView title;

    /**
     * Private; bind is the only caller and passes each value only after its null check.
     */
    private ActivityAccountFlowBinding(@NonNull NestedScrollView rootView, @NonNull TextView action,
            @NonNull ShadowLayout actionShadow, @NonNull ImageView back, @NonNull TextView error,
            @NonNull LinearLayout fields, @NonNull AccountHintEditText oldPassword,
            @NonNull FrameLayout oldPasswordField, @NonNull CheckBox oldPasswordVisible,
            @NonNull AccountHintEditText password, @NonNull AccountHintEditText passwordAgain,
            @NonNull CheckBox passwordAgainVisible,
            @NonNull ViewAccountPasswordChangeSuccessBinding passwordChangeSuccess,
            @NonNull LinearLayout passwordFields, @NonNull CheckBox passwordVisible,
            @NonNull TextView subtitle, @NonNull ImageView successImage, @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.actionShadow = actionShadow;
        this.back = back;
        this.error = error;
        this.fields = fields;
        this.oldPassword = oldPassword;
        this.oldPasswordField = oldPasswordField;
        this.oldPasswordVisible = oldPasswordVisible;
        this.password = password;
        this.passwordAgain = passwordAgain;
        this.passwordAgainVisible = passwordAgainVisible;
        this.passwordChangeSuccess = passwordChangeSuccess;
        this.passwordFields = passwordFields;
        this.passwordVisible = passwordVisible;
        this.subtitle = subtitle;
        this.successImage = successImage;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut that inflates without a parent container and leaves the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false for attachToRoot makes inflate return the layout root itself, which bind
        // requires. parent only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_account_flow, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The id variable is updated before every lookup, so a break leaves it on the failing
        // view. Example: if fields and oldPassword exist but R.id.oldPasswordField does not, id
        // equals R.id.oldPasswordField at the break. The thrown message then names
        // oldPasswordField, and no later ids are searched.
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

            id = R.id.oldPassword;
            AccountHintEditText oldPassword = ViewBindings.findChildViewById(rootView, id);
            if (oldPassword == null) {
                break missingId;
            }

            id = R.id.oldPasswordField;
            FrameLayout oldPasswordField = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordField == null) {
                break missingId;
            }

            id = R.id.oldPasswordVisible;
            CheckBox oldPasswordVisible = ViewBindings.findChildViewById(rootView, id);
            if (oldPasswordVisible == null) {
                break missingId;
            }

            id = R.id.password;
            AccountHintEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.passwordAgain;
            AccountHintEditText passwordAgain = ViewBindings.findChildViewById(rootView, id);
            if (passwordAgain == null) {
                break missingId;
            }

            id = R.id.passwordAgainVisible;
            CheckBox passwordAgainVisible = ViewBindings.findChildViewById(rootView, id);
            if (passwordAgainVisible == null) {
                break missingId;
            }

            id = R.id.passwordChangeSuccess;
            // Looked up as a plain View because it is handed to the nested binding's bind next,
            // not stored directly.
            View passwordChangeSuccess = ViewBindings.findChildViewById(rootView, id);
            if (passwordChangeSuccess == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always gets a non-null
            // view. It runs before the remaining lookups, so it is called even if a later id turns
            // out to be missing.
            ViewAccountPasswordChangeSuccessBinding binding_passwordChangeSuccess = ViewAccountPasswordChangeSuccessBinding.bind(passwordChangeSuccess);

            id = R.id.passwordFields;
            LinearLayout passwordFields = ViewBindings.findChildViewById(rootView, id);
            if (passwordFields == null) {
                break missingId;
            }

            id = R.id.passwordVisible;
            CheckBox passwordVisible = ViewBindings.findChildViewById(rootView, id);
            if (passwordVisible == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.successImage;
            ImageView successImage = ViewBindings.findChildViewById(rootView, id);
            if (successImage == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Passes the nested binding, not the raw view, for passwordChangeSuccess; the root
            // cast fails with ClassCastException if the root is not a NestedScrollView.
            return new ActivityAccountFlowBinding((NestedScrollView) rootView, action, actionShadow,
                    back, error, fields, oldPassword, oldPasswordField, oldPasswordVisible,
                    password, passwordAgain, passwordAgainVisible, binding_passwordChangeSuccess,
                    passwordFields, passwordVisible, subtitle, successImage, title);
        }
        // Turns the failing numeric id into its package:type/entry resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
