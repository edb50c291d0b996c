/*
 * Binds the seven required child views of the dialog_qiuyouxi layout to typed public final fields,
 * either after inflating the layout itself or from a tree the caller already has. inflate always
 * ends in bind, so both paths apply the same check. Each ID is looked up in a fixed order, and the
 * first one absent aborts with an exception naming it. The root is kept private and exposed
 * through getRoot.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class DialogQiuyouxiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final EditText inputContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final ImageView play;

  @NonNull
  public final LinearLayout sure;

  @NonNull
  public final TextView sureText;

  private DialogQiuyouxiBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull EditText inputContent, @NonNull ImageView ivClose,
      @NonNull FrameLayout nativeAdView, @NonNull ImageView play, @NonNull LinearLayout sure,
      @NonNull TextView sureText) {
    this.rootView = rootView;
    this.bg = bg;
    this.inputContent = inputContent;
    this.ivClose = ivClose;
    this.nativeAdView = nativeAdView;
    this.play = play;
    this.sure = sure;
    this.sureText = sureText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQiuyouxiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQiuyouxiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the binding is built before the root is added; if
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_qiuyouxi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQiuyouxiBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and bg is checked first, so a layout missing both bg and sure
    // reports bg.
    missingId: {
      id = R.id.bg;
      // The generic lookup is cast to the declared type on assignment, so a view with this ID but
      // a different class throws ClassCastException rather than returning null.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.input_content;
      EditText inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.sure;
      LinearLayout sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = R.id.sure_text;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      return new DialogQiuyouxiBinding((RelativeLayout) rootView, bg, inputContent, ivClose,
          nativeAdView, play, sure, sureText);
    }
    // Reached only through a break. getResourceName turns the stored int ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
