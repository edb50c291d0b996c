/*
 * Binds the item_class_ad layout, whose root is itself the FrameLayout exposed as adContainer, so
 * no child lookup is needed. Both inflate overloads end in bind, which only checks for null and
 * casts.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnolio.fj.R;

public final class ItemClassAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  private ItemClassAdBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassAdBinding bind(@NonNull View rootView) {
    // Without a child lookup nothing else rejects a null root, and casting null succeeds, so a
    // binding with null fields would otherwise be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // adContainer and rootView are the same object; a root that is not a FrameLayout throws
    // ClassCastException here.
    FrameLayout adContainer = (FrameLayout) rootView;

    return new ItemClassAdBinding((FrameLayout) rootView, adContainer);
  }
}
