/*
 * Inflates the activity_main layout, or wraps a view tree already built from it, and holds its
 * nine required child views as public final fields next to the root ConstraintLayout returned by
 * getRoot. Both inflate overloads finish in bind, and bind is the one caller of the private
 * constructor, so an instance exists only once every lookup has found its view. bind checks the
 * ids in a fixed order and turns the first absent one into a NullPointerException naming that
 * resource.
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

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView BannerAdvertImage;

  @NonNull
  public final ConstraintLayout advertholder;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageButton closebannerbtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView lastwinamountytxt;

  @NonNull
  public final TextView lastwinh1txt;

  @NonNull
  public final TextView wallettxt;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView BannerAdvertImage,
      @NonNull ConstraintLayout advertholder, @NonNull Button button,
      @NonNull ImageButton closebannerbtn, @NonNull ImageView imageView,
      @NonNull ImageView imageView2, @NonNull TextView lastwinamountytxt,
      @NonNull TextView lastwinh1txt, @NonNull TextView wallettxt) {
    this.rootView = rootView;
    this.BannerAdvertImage = BannerAdvertImage;
    this.advertholder = advertholder;
    this.button = button;
    this.closebannerbtn = closebannerbtn;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.lastwinamountytxt = lastwinamountytxt;
    this.lastwinh1txt = lastwinh1txt;
    this.wallettxt = wallettxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach means the root gets no layout parameters from a parent and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested here, because then the inflater would return the parent instead
    // of the layout root; the root is added by hand below so bind still gets the layout's own top
    // view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.BannerAdvertImage;
      // The generic lookup is assigned to the field type; if the layout gives this id to a view of
      // another class, the assignment throws ClassCastException before the null check is reached.
      ImageView BannerAdvertImage = ViewBindings.findChildViewById(rootView, id);
      if (BannerAdvertImage == null) {
        break missingId;
      }

      id = R.id.advertholder;
      ConstraintLayout advertholder = ViewBindings.findChildViewById(rootView, id);
      if (advertholder == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.closebannerbtn;
      ImageButton closebannerbtn = ViewBindings.findChildViewById(rootView, id);
      if (closebannerbtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.lastwinamountytxt;
      TextView lastwinamountytxt = ViewBindings.findChildViewById(rootView, id);
      if (lastwinamountytxt == null) {
        break missingId;
      }

      id = R.id.lastwinh1txt;
      TextView lastwinh1txt = ViewBindings.findChildViewById(rootView, id);
      if (lastwinh1txt == null) {
        break missingId;
      }

      id = R.id.wallettxt;
      TextView wallettxt = ViewBindings.findChildViewById(rootView, id);
      if (wallettxt == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, BannerAdvertImage, advertholder,
          button, closebannerbtn, imageView, imageView2, lastwinamountytxt, lastwinh1txt,
          wallettxt);
    }
    // The resource name is in package:type/entry form, giving a message such as "Missing required
    // view with ID: com.telvorio.spinnerscratcher:id/button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
