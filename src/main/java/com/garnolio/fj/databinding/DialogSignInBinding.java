/*
 * Holds typed references to the ten required child views of the dialog_sign_in layout, including
 * two RecyclerViews and a nested RelativeLayout, under a private RelativeLayout root. inflate
 * creates the tree and passes it to bind. bind searches each ID in the order of the fields and
 * builds the binding only when every one is present; otherwise it throws, naming the first missing
 * ID. Fields are final and set once in the private constructor, so a binding always refers to one
 * inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

public final class DialogSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final ImageView ivClose;

  /**
   * Found by ID like the other children, so it is a descendant of rootView and a separate object
   * from it.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ImageView openVip;

  /**
   * Looked up under its own ID, separate from rvVipSignInReward; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final RecyclerView rvSignInReward;

  @NonNull
  public final RecyclerView rvVipSignInReward;

  @NonNull
  public final ImageView signIn;

  @NonNull
  public final TextView signInTip;

  private DialogSignInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull LinearLayout buttonLayout, @NonNull ImageView ivClose,
      @NonNull RelativeLayout mainLayout, @NonNull FrameLayout nativeView,
      @NonNull ImageView openVip, @NonNull RecyclerView rvSignInReward,
      @NonNull RecyclerView rvVipSignInReward, @NonNull ImageView signIn,
      @NonNull TextView signInTip) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.buttonLayout = buttonLayout;
    this.ivClose = ivClose;
    this.mainLayout = mainLayout;
    this.nativeView = nativeView;
    this.openVip = openVip;
    this.rvSignInReward = rvSignInReward;
    this.rvVipSignInReward = rvVipSignInReward;
    this.signIn = signIn;
    this.signInTip = signInTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation via addView, so passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSignInBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so its last value survives the break and tells
    // which view was missing. When all ten views are present, the block returns and the exception
    // lines are skipped.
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

      id = R.id.rv_sign_in_reward;
      RecyclerView rvSignInReward = ViewBindings.findChildViewById(rootView, id);
      if (rvSignInReward == null) {
        break missingId;
      }

      id = R.id.rv_vip_sign_in_reward;
      RecyclerView rvVipSignInReward = ViewBindings.findChildViewById(rootView, id);
      if (rvVipSignInReward == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_in_tip;
      TextView signInTip = ViewBindings.findChildViewById(rootView, id);
      if (signInTip == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Several parameters share the
      // ImageView or RecyclerView type, so swapping them would compile but bind the wrong views.
      return new DialogSignInBinding((RelativeLayout) rootView, bgImg, buttonLayout, ivClose,
          mainLayout, nativeView, openVip, rvSignInReward, rvVipSignInReward, signIn, signInTip);
    }
    // getResourceName gives the full name of the stored ID; for example, a missing sign_in_tip
    // yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
