/*
 * Gives typed access to the jidlo layout, a smaller set than jidlo_2: seven views under a
 * RelativeLayout root, with no photo, serving or grouping views. The inflate overloads build the
 * tree and delegate to bind. bind searches for each child in a fixed order and stops with a
 * NullPointerException naming the first absent ID. All references are final, so the object
 * reflects the tree at bind time.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garledex.honza.menza.R;

public final class JidloBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alergens;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfRatings;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView weight;

  @NonNull
  public final LinearLayout zakladni;

  /**
   * Private, so the only way to get an instance is through bind after every child has been found.
   */
  private JidloBinding(@NonNull RelativeLayout rootView, @NonNull TextView alergens,
      @NonNull TextView name, @NonNull TextView numberOfRatings, @NonNull TextView price,
      @NonNull RatingBar rating, @NonNull TextView weight, @NonNull LinearLayout zakladni) {
    this.rootView = rootView;
    this.alergens = alergens;
    this.name = name;
    this.numberOfRatings = numberOfRatings;
    this.price = price;
    this.rating = rating;
    this.weight = weight;
    this.zakladni = zakladni;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JidloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JidloBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only to give the root its layout parameters; attaching happens in the
    // next step, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.jidlo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JidloBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // The lookups run in declaration order, so a layout missing both name and price reports name,
    // because that check comes first.
    missingId: {
      id = R.id.alergens;
      TextView alergens = ViewBindings.findChildViewById(rootView, id);
      if (alergens == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Searches for R.id.numberOfRatings, not the number_of_ratings ID that Jidlo2Binding uses,
      // so the jidlo layout must declare the view under this camel-case ID or bind throws.
      id = R.id.numberOfRatings;
      TextView numberOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRatings == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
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

      // The cast assumes the inflated root is a RelativeLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new JidloBinding((RelativeLayout) rootView, alergens, name, numberOfRatings, price,
          rating, weight, zakladni);
    }
    // Resolves the ID of the failed lookup to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
