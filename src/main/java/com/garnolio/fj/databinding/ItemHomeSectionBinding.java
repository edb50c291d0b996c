/*
 * Wraps one inflated item_home_section view in typed fields for ten required views under a
 * FrameLayout root. These are adCoverLayout and ivAdCover, the ivBanner and logo images, and the
 * desc, name, peopleNum, peopleNum2, play and unlock texts. Once bound, the same views can be
 * refilled through the kept binding without further lookups. bind looks up the ids in field order
 * and throws on the first one missing.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

/**
 * Binding for item_home_section: one game card and the ad cover laid over it.
 */
public final class ItemHomeSectionBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the dialog and fragment bindings, so getRoot returns
   * that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout adCoverLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView ivAdCover;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView peopleNum;

  @NonNull
  public final TextView peopleNum2;

  /**
   * play is a TextView in this layout, while R.id.play is bound as an ImageView in
   * DialogTip2Binding. Ids are shared app-wide, and each binding casts to the type its own layout
   * uses.
   */
  @NonNull
  public final TextView play;

  @NonNull
  public final TextView unlock;

  private ItemHomeSectionBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout adCoverLayout, @NonNull TextView desc, @NonNull ImageView ivAdCover,
      @NonNull ImageView ivBanner, @NonNull ImageView logo, @NonNull TextView name,
      @NonNull TextView peopleNum, @NonNull TextView peopleNum2, @NonNull TextView play,
      @NonNull TextView unlock) {
    this.rootView = rootView;
    this.adCoverLayout = adCoverLayout;
    this.desc = desc;
    this.ivAdCover = ivAdCover;
    this.ivBanner = ivBanner;
    this.logo = logo;
    this.name = name;
    this.peopleNum = peopleNum;
    this.peopleNum2 = peopleNum2;
    this.play = play;
    this.unlock = unlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params built for parent's type and leaves
    // attaching to whoever owns parent, which is the form list containers need for their rows.
    View root = inflater.inflate(R.layout.item_home_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeSectionBinding bind(@NonNull View rootView) {
    // With ten lookups, one missing id stops the rest. If ivBanner is absent, id is left at
    // R.id.iv_banner, and logo through unlock are never searched.
    int id;
    missingId: {
      id = R.id.ad_cover_layout;
      RelativeLayout adCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (adCoverLayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.iv_ad_cover;
      ImageView ivAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.peopleNum;
      TextView peopleNum = ViewBindings.findChildViewById(rootView, id);
      if (peopleNum == null) {
        break missingId;
      }

      id = R.id.peopleNum2;
      TextView peopleNum2 = ViewBindings.findChildViewById(rootView, id);
      if (peopleNum2 == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.unlock;
      TextView unlock = ViewBindings.findChildViewById(rootView, id);
      if (unlock == null) {
        break missingId;
      }

      // All ten views are non-null by this point, so the constructor's @NonNull annotations hold
      // for every instance.
      return new ItemHomeSectionBinding((FrameLayout) rootView, adCoverLayout, desc, ivAdCover,
          ivBanner, logo, name, peopleNum, peopleNum2, play, unlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
