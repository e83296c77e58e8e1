/*
 * Gives typed access to the views of the activity_account_delete layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up eleven child views by id, stops
 * at the first one that is absent, and otherwise passes them with the root to the private
 * constructor. The resulting object holds only these view references, and every field is set once
 * and never changes.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;
import com.dravelio.dafit.module.common.widgets.ShadowLayout;

public final class ActivityAccountDeleteBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts it to NestedScrollView, so a layout whose root is
     * any other type makes bind fail with ClassCastException.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ShadowLayout cancelShadow;

    @NonNull
    public final TextView confirmationHint;

    @NonNull
    public final TextView deleteAccount;

    @NonNull
    public final TextView error;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final ImageView illustration;

    @NonNull
    public final LinearLayout illustrationGroup;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityAccountDeleteBinding(@NonNull NestedScrollView rootView, @NonNull ImageView back,
            @NonNull TextView cancel, @NonNull ShadowLayout cancelShadow,
            @NonNull TextView confirmationHint, @NonNull TextView deleteAccount,
            @NonNull TextView error, @NonNull ConstraintLayout footer,
            @NonNull ImageView illustration, @NonNull LinearLayout illustrationGroup,
            @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.cancelShadow = cancelShadow;
        this.confirmationHint = confirmationHint;
        this.deleteAccount = deleteAccount;
        this.error = error;
        this.footer = footer;
        this.illustration = illustration;
        this.illustrationGroup = illustrationGroup;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere. The caller must place getRoot() itself, for example with
        // setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAccountDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the layout's own
        // root rather than parent, which is what bind needs. parent is still used to build the
        // root's layout params.
        View root = inflater.inflate(R.layout.activity_account_delete, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is dereferenced
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAccountDeleteBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id in id before searching, so when a view is absent the break
        // leaves id naming that view. Example: if back is found but R.id.cancel is not, the block
        // exits with id equal to R.id.cancel. The later lookups are skipped, so only the first
        // missing id is reported.
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cancelShadow;
            ShadowLayout cancelShadow = ViewBindings.findChildViewById(rootView, id);
            if (cancelShadow == null) {
                break missingId;
            }

            id = R.id.confirmationHint;
            TextView confirmationHint = ViewBindings.findChildViewById(rootView, id);
            if (confirmationHint == null) {
                break missingId;
            }

            id = R.id.deleteAccount;
            TextView deleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (deleteAccount == null) {
                break missingId;
            }

            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.illustration;
            ImageView illustration = ViewBindings.findChildViewById(rootView, id);
            if (illustration == null) {
                break missingId;
            }

            id = R.id.illustrationGroup;
            LinearLayout illustrationGroup = ViewBindings.findChildViewById(rootView, id);
            if (illustrationGroup == null) {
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

            // Reached only when all eleven lookups succeeded.
            return new ActivityAccountDeleteBinding((NestedScrollView) rootView, back, cancel,
                    cancelShadow, confirmationHint, deleteAccount, error, footer, illustration,
                    illustrationGroup, subtitle, title);
        }
        // getResourceName gives the full name in package:type/entry form, so the message names the
        // absent view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
