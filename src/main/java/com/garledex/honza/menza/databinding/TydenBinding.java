/*
 * Gives typed access to the tyden layout, which has four text views and a LinearLayout under a
 * RelativeLayout root. The inflate methods build the view tree and hand it to bind. bind finds the
 * five children in a fixed order and throws a NullPointerException naming the first one absent;
 * otherwise it returns an object whose final fields point at those views.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garledex.honza.menza.R;

public final class TydenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView den;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nazev;

  @NonNull
  public final TextView weight;

  @NonNull
  public final LinearLayout zakladni;

  /**
   * Private, so bind is the only way to create an instance, and it does so only once every child
   * is found.
   */
  private TydenBinding(@NonNull RelativeLayout rootView, @NonNull TextView den,
      @NonNull TextView name, @NonNull TextView nazev, @NonNull TextView weight,
      @NonNull LinearLayout zakladni) {
    this.rootView = rootView;
    this.den = den;
    this.name = name;
    this.nazev = nazev;
    this.weight = weight;
    this.zakladni = zakladni;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TydenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TydenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Does not attach during inflation; a given parent only provides the root's layout parameters,
    // and the root is added below when attachToParent is true.
    View root = inflater.inflate(R.layout.tyden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TydenBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The order of lookups decides which ID is reported; for example, a layout missing both nazev
    // and zakladni reports nazev, because it is checked earlier.
    missingId: {
      id = R.id.den;
      TextView den = ViewBindings.findChildViewById(rootView, id);
      if (den == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nazev;
      TextView nazev = ViewBindings.findChildViewById(rootView, id);
      if (nazev == null) {
        break missingId;
      }

      id = R.id.weight;
      TextView weight = ViewBindings.findChildViewById(rootView, id);
      if (weight == null) {
        break missingId;
      }

      id = R.id.zakladni;
      LinearLayout zakladni = ViewBindings.findChildViewById(rootView, id);
      if (zakladni == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root is cast directly, so a root of
      // another type throws ClassCastException.
      return new TydenBinding((RelativeLayout) rootView, den, name, nazev, weight, zakladni);
    }
    // Converts the failing numeric ID to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
