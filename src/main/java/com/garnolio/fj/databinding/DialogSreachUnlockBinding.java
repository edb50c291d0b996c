/*
 * Provides typed access to eight required child views of the dialog_sreach_unlock layout, with its
 * RelativeLayout root held privately and returned by getRoot. Both inflate overloads end in bind.
 * bind finds each child by ID in field order and either returns a fully populated binding or
 * throws NullPointerException naming the first ID it could not find.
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

public final class DialogSreachUnlockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView lookAds;

  /**
   * Found by ID below the root, so it is a different view from the object getRoot returns.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ImageView openVip;

  @NonNull
  public final TextView tvVipUnlock;

  private DialogSreachUnlockBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView ivClose, @NonNull ImageView lookAds,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout nativeView,
      @NonNull ImageView openVip, @NonNull TextView tvVipUnlock) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.buttonLayout = buttonLayout;
    this.ivClose = ivClose;
    this.lookAds = lookAds;
    this.mainLayout = mainLayout;
    this.nativeView = nativeView;
    this.openVip = openVip;
    this.tvVipUnlock = tvVipUnlock;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSreachUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is never attached and the null parent
    // is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSreachUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; addView runs after the tree exists and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sreach_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSreachUnlockBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one shared throw. id is rewritten before
    // each search, so it always holds the ID being tested.
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.button_layout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.lookAds;
      // Typed as ImageView, so a view with ID lookAds of another class throws ClassCastException
      // on this assignment instead of failing the null check.
      ImageView lookAds = ViewBindings.findChildViewById(rootView, id);
      if (lookAds == null) {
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

      id = R.id.openVip;
      ImageView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_unlock;
      TextView tvVipUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvVipUnlock == null) {
        break missingId;
      }

      return new DialogSreachUnlockBinding((RelativeLayout) rootView, bgImg, buttonLayout, ivClose,
          lookAds, mainLayout, nativeView, openVip, tvVipUnlock);
    }
    // Not reached when all eight views exist. For example, with only tv_vip_unlock absent, seven
    // lookups pass and the message names tv_vip_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
