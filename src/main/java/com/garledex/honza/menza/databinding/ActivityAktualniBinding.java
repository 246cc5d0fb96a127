/*
 * Binds the views of the activity_aktualni layout by ID. inflate builds the layout and hands its
 * root to bind, which looks up each required child and either returns a holder or throws an error
 * naming the first ID it did not find. The root is cast to RelativeLayout, so the layout's top
 * element has to be one.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.garledex.honza.menza.R;

/**
 * Holds the views of layout activity_aktualni. Only bind creates instances, so every field is
 * non-null.
 */
public final class ActivityAktualniBinding implements ViewBinding {
  /**
   * The layout's top view; only getRoot exposes it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  @NonNull
  public final TextView info;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAktualniBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull RecyclerView horizontalRecyclerView, @NonNull TextView info,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.horizontalRecyclerView = horizontalRecyclerView;
    this.info = info;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAktualniBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have nothing to be measured against and
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAktualniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false and then adding the view still applies the parent's layout params.
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_aktualni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAktualniBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run as bottom_navigation, info-free checks first: bottom_navigation,
    // horizontal_recycler_view, info, then toolbar. When several views are missing, only the first
    // of these is reported.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      return new ActivityAktualniBinding((RelativeLayout) rootView, bottomNavigation,
          horizontalRecyclerView, info, toolbar);
    }
    // Turns the numeric ID into the package:type/name form, such as
    // com.garledex.honza.menza:id/info, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
