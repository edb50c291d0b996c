/*
 * Binds the item_auxiliary_tool layout, rooted at a LinearLayout, to seven typed fields: one
 * LinearLayout, two ImageViews and four TextViews. The inflate overloads inflate the layout
 * without letting the inflater attach it, add it to the parent themselves when asked, then pass
 * the root to bind. bind resolves the children in a fixed order and either returns a binding with
 * every field set or throws NullPointerException naming the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

public final class ItemAuxiliaryToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnUnlock;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUnlockText;

  @NonNull
  public final TextView tvUsage;

  /**
   * Private and called only from bind, once every lookup has returned a non-null view.
   */
  private ItemAuxiliaryToolBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnUnlock, @NonNull ImageView ivHot, @NonNull ImageView ivLock,
      @NonNull TextView tvDesc, @NonNull TextView tvName, @NonNull TextView tvUnlockText,
      @NonNull TextView tvUsage) {
    this.rootView = rootView;
    this.btnUnlock = btnUnlock;
    this.ivHot = ivHot;
    this.ivLock = ivLock;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvUnlockText = tvUnlockText;
    this.tvUsage = tvUsage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAuxiliaryToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuxiliaryToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root rather than parent, which
    // keeps the LinearLayout cast in bind valid.
    View root = inflater.inflate(R.layout.item_auxiliary_tool, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuxiliaryToolBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // Lookups run btnUnlock, ivHot, ivLock, tvDesc, tvName, tvUnlockText, tvUsage; if ivLock and
    // tvUsage were both missing, id would hold R.id.ivLock at the break and only that name is
    // reported.
    missingId: {
      id = R.id.btnUnlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUnlockText;
      TextView tvUnlockText = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockText == null) {
        break missingId;
      }

      id = R.id.tvUsage;
      TextView tvUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvUsage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ItemAuxiliaryToolBinding((LinearLayout) rootView, btnUnlock, ivHot, ivLock, tvDesc,
          tvName, tvUnlockText, tvUsage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
