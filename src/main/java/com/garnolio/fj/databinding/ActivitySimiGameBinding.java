/*
 * Turns activity_simi_game into a binding holding the root, the background image, the text view
 * and the layout around it. The root is a RelativeLayout, so getRoot and the cast in bind use that
 * type. inflate always ends in bind, which checks bgImg, content and contentLayout in that order
 * and throws at the first one that is absent.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;

/**
 * Binding for activity_simi_game: the background image and the tappable text box.
 */
public final class ActivitySimiGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImg;

  @NonNull
  public final TextView content;

  @NonNull
  public final RelativeLayout contentLayout;

  private ActivitySimiGameBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImg,
      @NonNull TextView content, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.bgImg = bgImg;
    this.content = content;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimiGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimiGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below, not here, so bind gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_simi_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimiGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgImg;
      ImageView bgImg = ViewBindings.findChildViewById(rootView, id);
      if (bgImg == null) {
        break missingId;
      }

      id = R.id.content;
      // content must be a TextView or a subclass of it; the generic lookup is unchecked, so a type
      // mismatch shows up as ClassCastException on this assignment.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      return new ActivitySimiGameBinding((RelativeLayout) rootView, bgImg, content, contentLayout);
    }
    // Turns the numeric id into its resource name for the message, using rootView's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
