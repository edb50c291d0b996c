/*
 * Binds the dialog_vip_sign_in tree to typed fields, including the RecyclerView rvSignInReward,
 * whose adapter and layout manager the binding leaves to its caller. bind resolves iv_close,
 * nativeView, rv_sign_in_reward and sign_in in that order and aborts on the first one missing, so
 * callers get either all four views or an exception.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

/**
 * Binding for dialog_vip_sign_in: the reward list, the sign-in button and the ad container.
 */
public final class DialogVipSignInBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final RecyclerView rvSignInReward;

  @NonNull
  public final ImageView signIn;

  private DialogVipSignInBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull FrameLayout nativeView, @NonNull RecyclerView rvSignInReward,
      @NonNull ImageView signIn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.nativeView = nativeView;
    this.rvSignInReward = rvSignInReward;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipSignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_vip_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place the views are checked. Both inflate paths share it, and it is also
    // open to callers that already hold an inflated root.
    return bind(root);
  }

  @NonNull
  public static DialogVipSignInBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The constants iv_close and nativeView also appear in DialogTip2Binding. Lookups here are
      // scoped to this root, so the shared ids do not clash.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nativeView;
      FrameLayout nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.rv_sign_in_reward;
      RecyclerView rvSignInReward = ViewBindings.findChildViewById(rootView, id);
      if (rvSignInReward == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      return new DialogVipSignInBinding((RelativeLayout) rootView, ivClose, nativeView,
          rvSignInReward, signIn);
    }
    // The message carries the resource name of the missing id; for example, it ends in id/sign_in
    // when only the first three views resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
