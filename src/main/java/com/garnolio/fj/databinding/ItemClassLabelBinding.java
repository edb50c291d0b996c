/*
 * Binds the item_class_label layout, whose root is a single TextView exposed both as the root and
 * as tvLabel. bind needs no child search, only a null check and a cast.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.garnolio.fj.R;

public final class ItemClassLabelBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvLabel;

  private ItemClassLabelBinding(@NonNull TextView rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_class_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassLabelBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and yield a binding with null fields, so it is
    // rejected here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // tvLabel is the root itself; a root that is not a TextView throws ClassCastException here.
    TextView tvLabel = (TextView) rootView;

    return new ItemClassLabelBinding((TextView) rootView, tvLabel);
  }
}
