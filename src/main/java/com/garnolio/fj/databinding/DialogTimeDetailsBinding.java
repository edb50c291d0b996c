/*
 * Wraps the dialog_time_details layout, whose only looked-up child is dialogBody. rootLayout is
 * the root view itself, so bind needs just one ID check before building the binding.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

public final class DialogTimeDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogBody;

  @NonNull
  public final RelativeLayout rootLayout;

  private DialogTimeDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogBody, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.dialogBody = dialogBody;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the view is added only after inflation.
    View root = inflater.inflate(R.layout.dialog_time_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_body;
      LinearLayout dialogBody = ViewBindings.findChildViewById(rootView, id);
      if (dialogBody == null) {
        break missingId;
      }

      // rootLayout is not searched for: it is the same object as rootView and getRoot, so it can
      // never be missing and adds no check.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // Both casts require the layout root to be a RelativeLayout, else ClassCastException.
      return new DialogTimeDetailsBinding((RelativeLayout) rootView, dialogBody, rootLayout);
    }
    // Only dialog_body can fail, so id here is always R.id.dialog_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
