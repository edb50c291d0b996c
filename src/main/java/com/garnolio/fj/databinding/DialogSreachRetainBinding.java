/*
 * Looks up the nine required child views of the dialog_sreach_retain layout and keeps them in
 * typed public final fields beside a private RelativeLayout root. A caller either inflates the
 * layout, which builds a detached tree and binds it, or passes an existing tree to bind. bind
 * checks each ID in turn and fails with a NullPointerException naming the first absent one, so a
 * returned binding has every field set.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

public final class DialogSreachRetainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final LinearLayout sure;

  /**
   * One of three TextViews found by separate IDs (sureTxt, tip, tv_content); the IDs, not the
   * type, decide which view lands in each field.
   */
  @NonNull
  public final TextView sureTxt;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvContent;

  private DialogSreachRetainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlay, @NonNull RelativeLayout mainLayout,
      @NonNull FrameLayout nativeView, @NonNull LinearLayout sure, @NonNull TextView sureTxt,
      @NonNull TextView tip, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.mainLayout = mainLayout;
    this.nativeView = nativeView;
    this.sure = sure;
    this.sureTxt = sureTxt;
    this.tip = tip;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSreachRetainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSreachRetainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here with false lets the inflater size the root for that parent without
    // adding it; the flag below adds it only when asked.
    View root = inflater.inflate(R.layout.dialog_sreach_retain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSreachRetainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.nativeView;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.sure;
      LinearLayout sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      // If this view is absent, id holds R.id.sureTxt at the break and the message names sureTxt;
      // tip and tv_content are then never searched.
      id = R.id.sureTxt;
      TextView sureTxt = ViewBindings.findChildViewById(rootView, id);
      if (sureTxt == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only reached when all nine lookups returned non-null. The root cast needs a RelativeLayout
      // at the top of the layout.
      return new DialogSreachRetainBinding((RelativeLayout) rootView, bgImg, ivClose, ivPlay,
          mainLayout, nativeView, sure, sureTxt, tip, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
