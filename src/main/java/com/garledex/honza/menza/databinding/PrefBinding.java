/*
 * Holds just the root LinearLayout of the pref layout and exposes no child views. Both inflate
 * methods inflate the layout and pass the root to bind, which checks it for null and casts it.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garledex.honza.menza.R;

public final class PrefBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Private constructor; callers obtain instances through inflate or bind.
   */
  private PrefBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so any parent affects only layout parameters; adding to the parent
    // happens below, when requested.
    View root = inflater.inflate(R.layout.pref, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrefBinding bind(@NonNull View rootView) {
    // @NonNull is only a compile-time hint, so a null root is rejected here explicitly with a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup; only the root's type matters, and a root that is not a
    // LinearLayout throws ClassCastException.
    return new PrefBinding((LinearLayout) rootView);
  }
}
