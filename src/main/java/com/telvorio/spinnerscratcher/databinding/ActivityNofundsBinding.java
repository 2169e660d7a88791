/*
 * Inflates the activity_nofunds layout, or binds an existing tree built from it, and exposes its
 * two required views, button6 and scratchShopTxt, beside the root ConstraintLayout from getRoot.
 * Both inflate overloads route through bind, which alone calls the private constructor after both
 * lookups succeed.
 */
package com.telvorio.spinnerscratcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorio.spinnerscratcher.R;

public final class ActivityNofundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button6;

  @NonNull
  public final TextView scratchShopTxt;

  private ActivityNofundsBinding(@NonNull ConstraintLayout rootView, @NonNull Button button6,
      @NonNull TextView scratchShopTxt) {
    this.rootView = rootView;
    this.button6 = button6;
    this.scratchShopTxt = scratchShopTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNofundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNofundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root rather than the
    // parent, so bind searches the right tree; a true attachToParent needs a non-null parent for
    // the addView below.
    View root = inflater.inflate(R.layout.activity_nofunds, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNofundsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.button6;
      Button button6 = ViewBindings.findChildViewById(rootView, id);
      if (button6 == null) {
        break missingId;
      }

      id = R.id.scratchShopTxt;
      TextView scratchShopTxt = ViewBindings.findChildViewById(rootView, id);
      if (scratchShopTxt == null) {
        break missingId;
      }

      // Example: if button6 is found but scratchShopTxt is not, id already holds
      // R.id.scratchShopTxt when the block is left, and the exception names that view rather than
      // button6.
      return new ActivityNofundsBinding((ConstraintLayout) rootView, button6, scratchShopTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
