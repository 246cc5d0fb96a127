/*
 * Gives typed access to the views of the jidlo_2 layout, so callers can reach them without looking
 * each one up again. Either inflate overload builds the view tree and passes it to bind. bind
 * finds every required child by ID in a fixed order and throws a NullPointerException naming the
 * first one it cannot find. The resulting object keeps the root and twelve public view fields in
 * final fields. One of those fields, hlavni, is the root itself, so the object reflects the tree
 * as it was when bound.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garledex.honza.menza.R;

public final class Jidlo2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alergens;

  @NonNull
  public final LinearLayout druhy;

  @NonNull
  public final ImageView fotka;

  /**
   * Not looked up as a child: bind assigns it the root view cast to RelativeLayout, so it is the
   * same object that getRoot returns.
   */
  @NonNull
  public final RelativeLayout hlavni;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView numberOfRatings;

  @NonNull
  public final TextView photo;

  @NonNull
  public final TextView price;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView vydej;

  @NonNull
  public final TextView weight;

  @NonNull
  public final LinearLayout zakladni;

  /**
   * Private, so instances come only from bind, which has already checked that every child argument
   * exists in the tree.
   */
  private Jidlo2Binding(@NonNull RelativeLayout rootView, @NonNull TextView alergens,
      @NonNull LinearLayout druhy, @NonNull ImageView fotka, @NonNull RelativeLayout hlavni,
      @NonNull TextView name, @NonNull TextView numberOfRatings, @NonNull TextView photo,
      @NonNull TextView price, @NonNull RatingBar rating, @NonNull TextView vydej,
      @NonNull TextView weight, @NonNull LinearLayout zakladni) {
    this.rootView = rootView;
    this.alergens = alergens;
    this.druhy = druhy;
    this.fotka = fotka;
    this.hlavni = hlavni;
    this.name = name;
    this.numberOfRatings = numberOfRatings;
    this.photo = photo;
    this.price = price;
    this.rating = rating;
    this.vydej = vydej;
    this.weight = weight;
    this.zakladni = zakladni;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static Jidlo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Jidlo2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false even when a parent is given, so the parent still supplies layout parameters for
    // the root without attaching it; the root is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.jidlo_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Jidlo2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the failing
    // ID; for example, if alergens and druhy are found but fotka is not, the block exits with id
    // equal to R.id.fotka.
    missingId: {
      id = R.id.alergens;
      TextView alergens = ViewBindings.findChildViewById(rootView, id);
      if (alergens == null) {
        break missingId;
      }

      id = R.id.druhy;
      LinearLayout druhy = ViewBindings.findChildViewById(rootView, id);
      if (druhy == null) {
        break missingId;
      }

      id = R.id.fotka;
      ImageView fotka = ViewBindings.findChildViewById(rootView, id);
      if (fotka == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      RelativeLayout hlavni = (RelativeLayout) rootView;

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number_of_ratings;
      TextView numberOfRatings = ViewBindings.findChildViewById(rootView, id);
      if (numberOfRatings == null) {
        break missingId;
      }

      id = R.id.photo;
      TextView photo = ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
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

      id = R.id.vydej;
      TextView vydej = ViewBindings.findChildViewById(rootView, id);
      if (vydej == null) {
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

      // Reached only when all eleven child lookups returned non-null.
      return new Jidlo2Binding((RelativeLayout) rootView, alergens, druhy, fotka, hlavni, name,
          numberOfRatings, photo, price, rating, vydej, weight, zakladni);
    }
    // Turns the numeric ID into its full resource name so the exception message says which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
