/*
 * Builds the VIP center binding: eleven child views under a LinearLayout root. inflate inflates
 * activity_vip_center and hands the root to bind. bind looks up each child id in a fixed order and
 * assigns each result to a typed local. Only when all eleven are found does it pass them, with the
 * root, to the private constructor. The first missing id ends the lookups and is reported in a
 * NullPointerException. The constructor's parameter order follows the alphabetical id order that
 * bind uses, and the positional call at the end must keep that order.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

/**
 * Binding for activity_vip_center: the two member tabs, the package, rights and pay method lists
 * and the open button.
 */
public final class ActivityVipCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVipTxt;

  @NonNull
  public final RecyclerView payRecyclerView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewRights;

  @NonNull
  public final LinearLayout tabBlackGold;

  @NonNull
  public final LinearLayout tabGold;

  @NonNull
  public final TextView tvOpenVip;

  @NonNull
  public final TextView tvRightsDesc;

  @NonNull
  public final TextView tvTabBlackGold;

  @NonNull
  public final TextView tvTabGold;

  /**
   * Several parameters share a type (two ImageViews, three RecyclerViews, two LinearLayouts, four
   * TextViews), so passing arguments in the wrong order still compiles but binds the wrong views.
   */
  private ActivityVipCenterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivVipTxt, @NonNull RecyclerView payRecyclerView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewRights,
      @NonNull LinearLayout tabBlackGold, @NonNull LinearLayout tabGold,
      @NonNull TextView tvOpenVip, @NonNull TextView tvRightsDesc, @NonNull TextView tvTabBlackGold,
      @NonNull TextView tvTabGold) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivVipTxt = ivVipTxt;
    this.payRecyclerView = payRecyclerView;
    this.recyclerView = recyclerView;
    this.recyclerViewRights = recyclerViewRights;
    this.tabBlackGold = tabBlackGold;
    this.tabGold = tabGold;
    this.tvOpenVip = tvOpenVip;
    this.tvRightsDesc = tvRightsDesc;
    this.tvTabBlackGold = tvTabBlackGold;
    this.tvTabGold = tvTabGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflated root, not the parent, reaches bind; the next step
    // attaches it when asked.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_vip_txt;
      ImageView ivVipTxt = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTxt == null) {
        break missingId;
      }

      id = R.id.pay_recycler_view;
      RecyclerView payRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payRecyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_rights;
      RecyclerView recyclerViewRights = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRights == null) {
        break missingId;
      }

      // The tab containers and their labels are separate views: tab_black_gold and tab_gold are
      // LinearLayouts, while tv_tab_black_gold and tv_tab_gold, looked up below, are TextViews.
      id = R.id.tab_black_gold;
      LinearLayout tabBlackGold = ViewBindings.findChildViewById(rootView, id);
      if (tabBlackGold == null) {
        break missingId;
      }

      id = R.id.tab_gold;
      LinearLayout tabGold = ViewBindings.findChildViewById(rootView, id);
      if (tabGold == null) {
        break missingId;
      }

      id = R.id.tv_open_vip;
      TextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }

      id = R.id.tv_rights_desc;
      TextView tvRightsDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRightsDesc == null) {
        break missingId;
      }

      id = R.id.tv_tab_black_gold;
      TextView tvTabBlackGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTabBlackGold == null) {
        break missingId;
      }

      id = R.id.tv_tab_gold;
      TextView tvTabGold = ViewBindings.findChildViewById(rootView, id);
      if (tvTabGold == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order exactly, and the cast needs a
      // LinearLayout root.
      return new ActivityVipCenterBinding((LinearLayout) rootView, ivBack, ivVipTxt,
          payRecyclerView, recyclerView, recyclerViewRights, tabBlackGold, tabGold, tvOpenVip,
          tvRightsDesc, tvTabBlackGold, tvTabGold);
    }
    // Example: if every view except tv_tab_gold exists, all earlier lookups pass, id ends as
    // R.id.tv_tab_gold, and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
