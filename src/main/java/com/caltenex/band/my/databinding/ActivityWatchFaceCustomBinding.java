/*
 * Binds activity_watch_face_custom's LinearLayout root to its back button, tab strip and pager.
 * Both inflate overloads end in bind, which looks the three views up in a fixed order and builds
 * the holder only once all three are found, so every public field is set for the holder's whole
 * life.
 */
package com.caltenex.band.my.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.caltenex.band.dafit.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed holder for activity_watch_face_custom: bind throws before construction if any lookup fails.
 */
public final class ActivityWatchFaceCustomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ViewPager vpClass;

  /**
   * Private so that bind is the only way in; it just stores views that bind has already checked.
   */
  private ActivityWatchFaceCustomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitleBack, @NonNull TabLayout tab, @NonNull ViewPager vpClass) {
    this.rootView = rootView;
    this.ivTitleBack = ivTitleBack;
    this.tab = tab;
    this.vpClass = vpClass;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchFaceCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchFaceCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching, and attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_watch_face_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchFaceCustomBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the lookup last tried, so a break leaves the first missing view's id for the
    // message; if tab is missing, the name ends with id/tab and the pager is never looked up.
    missingId: {
      id = R.id.iv_title_back;
      ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBack == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp_class;
      ViewPager vpClass = ViewBindings.findChildViewById(rootView, id);
      if (vpClass == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityWatchFaceCustomBinding((LinearLayout) rootView, ivTitleBack, tab, vpClass);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
