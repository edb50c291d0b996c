/*
 * Wraps the view tree of the fragment_mine layout, whose root is a RelativeLayout, and exposes
 * nineteen of its descendants as typed final fields so callers reach them without repeated
 * findViewById calls. Instances come only from the static factories: both inflate overloads
 * inflate the layout and hand its root to bind, which resolves every child by resource ID and then
 * calls the private constructor. Because bind throws on the first absent view, a binding either
 * holds all nineteen views or is never created. The fields are final, so a binding stays tied to
 * the one view tree it was built from.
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

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the incoming view to RelativeLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the view found under the ID of the same name, with snake_case IDs
   * turned into camelCase, e.g. R.id.free_duration becomes freeDuration and R.id.recycler_view
   * becomes recyclerView.
   */
  @NonNull
  public final ImageView customer;

  @NonNull
  public final TextView freeDuration;

  @NonNull
  public final ImageView getGame;

  @NonNull
  public final TextView goVip;

  @NonNull
  public final ImageView headFrame;

  @NonNull
  public final TextView memberDuration;

  @NonNull
  public final TextView memberEndTime;

  @NonNull
  public final ImageView mineBanner;

  @NonNull
  public final FrameLayout nativeAdView;

  @NonNull
  public final LinearLayout pureMode;

  @NonNull
  public final TextView pureModeStatusTv;

  @NonNull
  public final LinearLayout record;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView setting;

  @NonNull
  public final LinearLayout simiMode;

  @NonNull
  public final TextView simiModeStatusTv;

  @NonNull
  public final LinearLayout time;

  @NonNull
  public final TextView userId;

  @NonNull
  public final ImageView vipIcon;

  /**
   * Private so that a binding is built only by bind, after every view has been found non-null; it
   * just stores the references.
   */
  private FragmentMineBinding(@NonNull RelativeLayout rootView, @NonNull ImageView customer,
      @NonNull TextView freeDuration, @NonNull ImageView getGame, @NonNull TextView goVip,
      @NonNull ImageView headFrame, @NonNull TextView memberDuration,
      @NonNull TextView memberEndTime, @NonNull ImageView mineBanner,
      @NonNull FrameLayout nativeAdView, @NonNull LinearLayout pureMode,
      @NonNull TextView pureModeStatusTv, @NonNull LinearLayout record,
      @NonNull RecyclerView recyclerView, @NonNull ImageView setting, @NonNull LinearLayout simiMode,
      @NonNull TextView simiModeStatusTv, @NonNull LinearLayout time, @NonNull TextView userId,
      @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.customer = customer;
    this.freeDuration = freeDuration;
    this.getGame = getGame;
    this.goVip = goVip;
    this.headFrame = headFrame;
    this.memberDuration = memberDuration;
    this.memberEndTime = memberEndTime;
    this.mineBanner = mineBanner;
    this.nativeAdView = nativeAdView;
    this.pureMode = pureMode;
    this.pureModeStatusTv = pureModeStatusTv;
    this.record = record;
    this.recyclerView = recyclerView;
    this.setting = setting;
    this.simiMode = simiMode;
    this.simiModeStatusTv = simiModeStatusTv;
    this.time = time;
    this.userId = userId;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the ViewBinding return type to RelativeLayout; this is the same object that was
    // passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no ViewGroup to build layout params from, so the root
    // element's layout_ attributes from the XML are dropped and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is done
    // by hand below so that the value returned here is the layout root that bind casts, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is written just before each lookup, so after a break it still holds the ID that failed;
    // lookups follow the field order, so if both setting and vipIcon were absent, only setting
    // would be named.
    missingId: {
      id = R.id.customer;
      ImageView customer = ViewBindings.findChildViewById(rootView, id);
      if (customer == null) {
        break missingId;
      }

      id = R.id.free_duration;
      TextView freeDuration = ViewBindings.findChildViewById(rootView, id);
      if (freeDuration == null) {
        break missingId;
      }

      id = R.id.getGame;
      ImageView getGame = ViewBindings.findChildViewById(rootView, id);
      if (getGame == null) {
        break missingId;
      }

      id = R.id.go_vip;
      TextView goVip = ViewBindings.findChildViewById(rootView, id);
      if (goVip == null) {
        break missingId;
      }

      id = R.id.headFrame;
      ImageView headFrame = ViewBindings.findChildViewById(rootView, id);
      if (headFrame == null) {
        break missingId;
      }

      id = R.id.member_duration;
      TextView memberDuration = ViewBindings.findChildViewById(rootView, id);
      if (memberDuration == null) {
        break missingId;
      }

      id = R.id.member_end_time;
      TextView memberEndTime = ViewBindings.findChildViewById(rootView, id);
      if (memberEndTime == null) {
        break missingId;
      }

      id = R.id.mineBanner;
      ImageView mineBanner = ViewBindings.findChildViewById(rootView, id);
      if (mineBanner == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      FrameLayout nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.pureMode;
      LinearLayout pureMode = ViewBindings.findChildViewById(rootView, id);
      if (pureMode == null) {
        break missingId;
      }

      id = R.id.pureModeStatusTv;
      TextView pureModeStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (pureModeStatusTv == null) {
        break missingId;
      }

      id = R.id.record;
      LinearLayout record = ViewBindings.findChildViewById(rootView, id);
      if (record == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.simiMode;
      LinearLayout simiMode = ViewBindings.findChildViewById(rootView, id);
      if (simiMode == null) {
        break missingId;
      }

      id = R.id.simiModeStatusTv;
      TextView simiModeStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (simiModeStatusTv == null) {
        break missingId;
      }

      id = R.id.time;
      LinearLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new FragmentMineBinding((RelativeLayout) rootView, customer, freeDuration, getGame,
          goVip, headFrame, memberDuration, memberEndTime, mineBanner, nativeAdView, pureMode,
          pureModeStatusTv, record, recyclerView, setting, simiMode, simiModeStatusTv, time, userId,
          vipIcon);
    }
    // Only reachable through a break, so id is the first missing ID; getResourceName turns it into
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException with the resource name, e.g. "com.garnolio.fj:id/setting", points
    // straight at the layout entry to fix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
