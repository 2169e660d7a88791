/*
 * Gives typed access to twelve views of the activity_scratchcardshop layout: six Buttons, one
 * ImageButton, two ImageViews, two TextViews and a nested ConstraintLayout. inflate turns the
 * layout resource into a view tree and delegates to bind, which walks the IDs in a fixed order and
 * constructs the binding from the root and the found views. If any ID is absent, bind throws
 * instead of returning, so a binding always has every field set. getRoot hands back the top
 * ConstraintLayout.
 */
package com.telvorio.spinnerscratcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvorio.spinnerscratcher.R;

/**
 * Holds no state beyond the view references, all of which are fixed at construction.
 */
public final class ActivityScratchcardshopBinding implements ViewBinding {
  /**
   * Private, so callers go through getRoot, the accessor that ViewBinding defines.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BannerAdvertImage;

  @NonNull
  public final ConstraintLayout advertholder;

  /**
   * The Button fields follow the same rule as the rest: each is assigned once, never null, and
   * typed to match the lookup in bind.
   */
  @NonNull
  public final Button button2;

  @NonNull
  public final Button button3;

  @NonNull
  public final Button button4;

  @NonNull
  public final Button button5;

  @NonNull
  public final Button button5card;

  @NonNull
  public final Button button6card;

  @NonNull
  public final ImageButton closebannerbtn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final TextView scratchShopTxt;

  /**
   * The last field bind resolves, so a layout missing only this view still fails, but only after
   * all the other lookups succeed.
   */
  @NonNull
  public final TextView wallettxt;

  /**
   * Argument order follows the field order, and bind passes the views in that same order.
   */
  private ActivityScratchcardshopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView BannerAdvertImage, @NonNull ConstraintLayout advertholder,
      @NonNull Button button2, @NonNull Button button3, @NonNull Button button4,
      @NonNull Button button5, @NonNull Button button5card, @NonNull Button button6card,
      @NonNull ImageButton closebannerbtn, @NonNull ImageView imageView3,
      @NonNull TextView scratchShopTxt, @NonNull TextView wallettxt) {
    this.rootView = rootView;
    this.BannerAdvertImage = BannerAdvertImage;
    this.advertholder = advertholder;
    this.button2 = button2;
    this.button3 = button3;
    this.button4 = button4;
    this.button5 = button5;
    this.button5card = button5card;
    this.button6card = button6card;
    this.closebannerbtn = closebannerbtn;
    this.imageView3 = imageView3;
    this.scratchShopTxt = scratchShopTxt;
    this.wallettxt = wallettxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchcardshopBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent, which leaves the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchcardshopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root itself; with a non-null
    // parent it can still derive layout params for that root.
    View root = inflater.inflate(R.layout.activity_scratchcardshop, parent, false);
    if (attachToParent) {
      // Adds the root to parent only after inflation; parent must not be null in this case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchcardshopBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Every break below targets this label, so control leaves the block either through the return
    // or into the code after it.
    missingId: {
      id = R.id.BannerAdvertImage;
      ImageView BannerAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (BannerAdvertImage == null) {
        break missingId;
      }

      id = R.id.advertholder;
      ConstraintLayout advertholder = ViewBindings.findChildViewById(rootView, id);
      if (advertholder == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.button4;
      Button button4 = ViewBindings.findChildViewById(rootView, id);
      if (button4 == null) {
        break missingId;
      }

      id = R.id.button5;
      Button button5 = ViewBindings.findChildViewById(rootView, id);
      if (button5 == null) {
        break missingId;
      }

      id = R.id.button5card;
      Button button5card = ViewBindings.findChildViewById(rootView, id);
      if (button5card == null) {
        break missingId;
      }

      id = R.id.button6card;
      Button button6card = ViewBindings.findChildViewById(rootView, id);
      if (button6card == null) {
        break missingId;
      }

      id = R.id.closebannerbtn;
      ImageButton closebannerbtn = ViewBindings.findChildViewById(rootView, id);
      if (closebannerbtn == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.scratchShopTxt;
      TextView scratchShopTxt = ViewBindings.findChildViewById(rootView, id);
      if (scratchShopTxt == null) {
        break missingId;
      }

      id = R.id.wallettxt;
      TextView wallettxt = ViewBindings.findChildViewById(rootView, id);
      if (wallettxt == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view exception.
      return new ActivityScratchcardshopBinding((ConstraintLayout) rootView, BannerAdvertImage,
          advertholder, button2, button3, button4, button5, button5card, button6card,
          closebannerbtn, imageView3, scratchShopTxt, wallettxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException that carries its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
