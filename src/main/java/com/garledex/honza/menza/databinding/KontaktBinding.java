/*
 * Gives typed access to the kontakt layout, which has text fields and two images arranged in two
 * LinearLayout groups under a RelativeLayout root. The inflate methods create the tree and pass it
 * to bind. bind looks up each of the eight children in turn and either returns a filled binding or
 * throws a NullPointerException naming the first missing ID. The fields are final and public, so
 * callers read the views directly.
 */
package com.garledex.honza.menza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garledex.honza.menza.R;

public final class KontaktBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout druhy;

  @NonNull
  public final TextView mail;

  @NonNull
  public final ImageView mailObr;

  @NonNull
  public final TextView nazev;

  @NonNull
  public final LinearLayout nazvy;

  @NonNull
  public final TextView pozice;

  @NonNull
  public final ImageView telObr;

  @NonNull
  public final TextView telefon;

  /**
   * Private; bind is the single entry point and passes only non-null views it has already located.
   */
  private KontaktBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout druhy,
      @NonNull TextView mail, @NonNull ImageView mailObr, @NonNull TextView nazev,
      @NonNull LinearLayout nazvy, @NonNull TextView pozice, @NonNull ImageView telObr,
      @NonNull TextView telefon) {
    this.rootView = rootView;
    this.druhy = druhy;
    this.mail = mail;
    this.mailObr = mailObr;
    this.nazev = nazev;
    this.nazvy = nazvy;
    this.pozice = pozice;
    this.telObr = telObr;
    this.telefon = telefon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KontaktBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KontaktBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the binding can be built first; the parent, when present,
    // still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.kontakt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KontaktBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Checks run in this order, so the one reported is the earliest absent ID; for example, with
    // druhy and mail present but mail_obr absent, the message names mail_obr.
    missingId: {
      id = R.id.druhy;
      LinearLayout druhy = ViewBindings.findChildViewById(rootView, id);
      if (druhy == null) {
        break missingId;
      }

      id = R.id.mail;
      TextView mail = ViewBindings.findChildViewById(rootView, id);
      if (mail == null) {
        break missingId;
      }

      id = R.id.mail_obr;
      ImageView mailObr = ViewBindings.findChildViewById(rootView, id);
      if (mailObr == null) {
        break missingId;
      }

      id = R.id.nazev;
      TextView nazev = ViewBindings.findChildViewById(rootView, id);
      if (nazev == null) {
        break missingId;
      }

      id = R.id.nazvy;
      LinearLayout nazvy = ViewBindings.findChildViewById(rootView, id);
      if (nazvy == null) {
        break missingId;
      }

      id = R.id.pozice;
      TextView pozice = ViewBindings.findChildViewById(rootView, id);
      if (pozice == null) {
        break missingId;
      }

      id = R.id.tel_obr;
      ImageView telObr = ViewBindings.findChildViewById(rootView, id);
      if (telObr == null) {
        break missingId;
      }

      id = R.id.telefon;
      TextView telefon = ViewBindings.findChildViewById(rootView, id);
      if (telefon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root itself is cast, and a
      // non-RelativeLayout root throws ClassCastException here.
      return new KontaktBinding((RelativeLayout) rootView, druhy, mail, mailObr, nazev, nazvy,
          pozice, telObr, telefon);
    }
    // getResourceName gives the full name of the failing ID so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
