/*
 * Binds the fragment_denni layout, whose only required child is the RecyclerView. inflate passes
 * the inflated root to bind, and bind either wraps the root and list together or throws an error
 * naming the list's ID.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garledex.honza.menza.R;

/**
 * Holds the views of layout fragment_denni. Only bind creates instances, so every field is
 * non-null.
 */
public final class FragmentDenniBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  private FragmentDenniBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView horizontalRecyclerView) {
    this.rootView = rootView;
    this.horizontalRecyclerView = horizontalRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDenniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDenniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is added by hand afterwards, so the parent is used only for layout params unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_denni, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDenniBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // With a single lookup, the only ID a break can carry out of this block is
    // horizontal_recycler_view.
    missingId: {
      id = R.id.horizontal_recycler_view;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is anything other than a
      // RelativeLayout.
      return new FragmentDenniBinding((RelativeLayout) rootView, horizontalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
