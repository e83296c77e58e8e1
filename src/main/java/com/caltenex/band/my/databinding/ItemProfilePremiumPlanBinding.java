/*
 * Wraps the plan-row layout, a LinearLayout with four text views for currency, name, origin and
 * price, in typed fields. Each path through inflate ends in bind. bind looks up each child once
 * below the root, in the order the fields are declared, and throws a NullPointerException naming
 * the first id it cannot find. The resulting binding holds only references, and getRoot gives back
 * the bound LinearLayout.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.my.R;

public final class ItemProfilePremiumPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlanCurrency;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanOrigin;

  @NonNull
  public final TextView tvPlanPrice;

  private ItemProfilePremiumPlanBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlanCurrency, @NonNull TextView tvPlanName, @NonNull TextView tvPlanOrigin,
      @NonNull TextView tvPlanPrice) {
    this.rootView = rootView;
    this.tvPlanCurrency = tvPlanCurrency;
    this.tvPlanName = tvPlanName;
    this.tvPlanOrigin = tvPlanOrigin;
    this.tvPlanPrice = tvPlanPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePremiumPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePremiumPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches the view itself; parent only supplies layout params, and addView
    // below does the attaching when attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.item_profile_premium_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePremiumPlanBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tv_plan_currency;
      // findChildViewById searches only below the root, so an id set on the root view itself would
      // not be found here.
      TextView tvPlanCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCurrency == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_origin;
      TextView tvPlanOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanOrigin == null) {
        break missingId;
      }

      // Because the checks run in order, a layout missing both tv_plan_origin and tv_plan_price
      // reports only tv_plan_origin.
      id = R.id.tv_plan_price;
      TextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      return new ItemProfilePremiumPlanBinding((LinearLayout) rootView, tvPlanCurrency, tvPlanName,
          tvPlanOrigin, tvPlanPrice);
    }
    // The error uses the resolved resource name rather than the raw integer, so the message shows
    // which layout entry is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
