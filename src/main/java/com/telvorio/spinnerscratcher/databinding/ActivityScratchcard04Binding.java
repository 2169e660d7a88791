/*
 * Binds the activity_scratchcard04 layout, either inflating it or wrapping an already built tree,
 * and keeps nine required child views as fields, the same set as the other scratch card bindings,
 * together with the root ConstraintLayout from getRoot. Inflation goes through bind, and bind runs
 * the id lookups in a fixed order before calling the private constructor. If any view is absent,
 * bind stops at the first such id and throws a NullPointerException with its resource name instead
 * of returning a binding.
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

public final class ActivityScratchcard04Binding implements ViewBinding {
  /**
   * Not searched for by id; bind casts the incoming view to ConstraintLayout, so a layout rooted
   * in another view type fails with ClassCastException.
   */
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

  @NonNull
  public final ScratchView scratchView;

  @NonNull
  public final Button scratchagainbtn;

  private ActivityScratchcard04Binding(@NonNull ConstraintLayout rootView,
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
  public static ActivityScratchcard04Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached and without layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScratchcard04Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false for the inflater so the returned view is the layout root; requesting
    // attach there would return the parent, and bind would then search the parent's tree instead.
    View root = inflater.inflate(R.layout.activity_scratchcard04, parent, false);
    // Attaching needs a non-null parent, as addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScratchcard04Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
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

      // Example: if this view is absent, id still holds R.id.relativeLayout at the break, and the
      // four views found before it are dropped without any binding being created.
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

      // All nine locals are non-null here, and they are passed in the same order as the fields are
      // declared.
      return new ActivityScratchcard04Binding((ConstraintLayout) rootView, BannerAdvertImage,
          PrizeTxt, advertholder, closebannerbtn, relativeLayout, scratch01heading,
          scratchCardGraphic, scratchView, scratchagainbtn);
    }
    // This yields a message such as "Missing required view with ID:
    // com.telvorio.spinnerscratcher:id/relativeLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
