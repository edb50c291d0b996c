/*
 * Gives typed access to the nine required views of dialog_tip2, among them a FrameLayout named
 * nativeView, a LinearLayout named sure and a separate sure_text TextView. inflate hands the new
 * root to bind, which checks the views one by one in field order and throws on the first absent
 * one, so a binding never holds a null field. The root stays private and is reachable only through
 * getRoot.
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

/**
 * Binding for dialog_tip2: the header image, the texts, the confirm button and the ad container.
 */
public final class DialogTip2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomTip;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout nativeView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout sure;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final ImageView top;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private so every instance comes from bind, which has already checked each
   * argument for null; the constructor itself checks nothing.
   */
  private DialogTip2Binding(@NonNull RelativeLayout rootView, @NonNull TextView bottomTip,
      @NonNull ImageView ivClose, @NonNull FrameLayout nativeView, @NonNull ImageView play,
      @NonNull LinearLayout sure, @NonNull TextView sureText, @NonNull ImageView top,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomTip = bottomTip;
    this.ivClose = ivClose;
    this.nativeView = nativeView;
    this.play = play;
    this.sure = sure;
    this.sureText = sureText;
    this.top = top;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTip2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tip2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTip2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomTip;
      // findChildViewById is generic, so the TextView type is enforced only by the cast at
      // assignment. A layout that gave bottomTip another widget type would throw
      // ClassCastException instead of reaching the null check.
      TextView bottomTip = ViewBindings.findChildViewById(rootView, id);
      if (bottomTip == null) {
        break missingId;
      }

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

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.sure;
      // sure is looked up as a LinearLayout and sure_text separately as a TextView; each needs its
      // own id in the layout.
      LinearLayout sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.sure_text;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.top;
      ImageView top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogTip2Binding((RelativeLayout) rootView, bottomTip, ivClose, nativeView, play,
          sure, sureText, top, tvContent, tvTitle);
    }
    // This is reached only through a break, when id holds the first id whose lookup returned null.
    // For example, a layout lacking top but having the six views checked before it throws naming
    // top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
