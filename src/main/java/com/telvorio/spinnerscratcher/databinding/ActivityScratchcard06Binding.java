/*
 * Wraps the activity_scratchcard06 layout in a binding whose public fields give typed access to
 * its views. Its fields, view types and lookup order match ActivityScratchcard05Binding; only the
 * inflated layout resource differs. Control runs from either inflate overload into bind, which
 * resolves nine IDs one after another and constructs the binding only when all of them resolve.
 * Any miss ends in an exception, so callers never receive a partly filled binding.
 */
package com.telvorio.spinnerscratcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.telvorio.spinnerscratcher.R;

/**
 * Final, with a private constructor, so bind is the single factory and the fields cannot be
 * changed afterwards.
 */
public final class ActivityScratchcard06Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BannerAdvertImage;

  @NonNull
  public final TextView PrizeTxt;

  @NonNull
  public final ConstraintLayout advertholder;

  @NonNull
  public final ImageButton closebannerbtn;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView scratch01heading;

  @NonNull
  public final ImageView scratchCardGraphic;

  /**
   * Typed as the imported ScratchView. The lookup in bind assigns to this type, so the view under
   * R.id.scratchView must be that class or a subclass of it.
   */
  @NonNull
  public final ScratchView scratchView;

  @NonNull
  public final Button scratchagainbtn;

  /**
   * Stores the references exactly as bind found them and checks nothing itself.
   */
  private ActivityScratchcard06Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView BannerAdvertImage, @NonNull TextView PrizeTxt,
      @NonNull ConstraintLayout advertholder, @NonNull ImageButton closebannerbtn,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView scratch01heading,
      @NonNull ImageView scratchCardGraphic, @NonNull ScratchView scratchView,
      @NonNull Button scratchagainbtn) {
    this.rootView = rootView;
    this.BannerAdvertImage = BannerAdvertImage;
    this.PrizeTxt = PrizeTxt;
    this.advertholder = advertholder;
    this.closebannerbtn = closebannerbtn;
    this.relativeLayout = relativeLayout;
    this.scratch01heading = scratch01heading;
    this.scratchCardGraphic = scratchCardGraphic;
    this.scratchView = scratchView;
    this.scratchagainbtn = scratchagainbtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScratchcard06Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchcard06Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching afterwards means root is always the inflated layout's top view,
    // which is what bind expects to cast.
    View root = inflater.inflate(R.layout.activity_scratchcard06, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchcard06Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // Each step sets id before its lookup so that, on a break, id names the view that was not
    // found. Views found earlier are discarded.
    missingId: {
      id = R.id.BannerAdvertImage;
      ImageView BannerAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (BannerAdvertImage == null) {
        break missingId;
      }

      id = R.id.PrizeTxt;
      TextView PrizeTxt = ViewBindings.findChildViewById(rootView, id);
      if (PrizeTxt == null) {
        break missingId;
      }

      id = R.id.advertholder;
      ConstraintLayout advertholder = ViewBindings.findChildViewById(rootView, id);
      if (advertholder == null) {
        break missingId;
      }

      id = R.id.closebannerbtn;
      ImageButton closebannerbtn = ViewBindings.findChildViewById(rootView, id);
      if (closebannerbtn == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.scratch01heading;
      TextView scratch01heading = ViewBindings.findChildViewById(rootView, id);
      if (scratch01heading == null) {
        break missingId;
      }

      id = R.id.scratchCardGraphic;
      ImageView scratchCardGraphic = ViewBindings.findChildViewById(rootView, id);
      if (scratchCardGraphic == null) {
        break missingId;
      }

      id = R.id.scratchView;
      ScratchView scratchView = ViewBindings.findChildViewById(rootView, id);
      if (scratchView == null) {
        break missingId;
      }

      id = R.id.scratchagainbtn;
      Button scratchagainbtn = ViewBindings.findChildViewById(rootView, id);
      if (scratchagainbtn == null) {
        break missingId;
      }

      return new ActivityScratchcard06Binding((ConstraintLayout) rootView, BannerAdvertImage,
          PrizeTxt, advertholder, closebannerbtn, relativeLayout, scratch01heading,
          scratchCardGraphic, scratchView, scratchagainbtn);
    }
    // getResourceName turns the int ID into package:type/entry form; for example, a missing
    // scratchagainbtn gives a name ending in id/scratchagainbtn. It throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
