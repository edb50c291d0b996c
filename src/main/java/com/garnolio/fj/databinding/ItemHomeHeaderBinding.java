/*
 * Binds the item_home_header layout, rooted at a LinearLayout, to six children: a ViewPager2
 * bannerViewPager, a RecyclerView recommendRecyclerView, and the ImageViews fuliMode, fuzhuMode,
 * simiMode and xinyouMode. Both inflate overloads inflate the layout without attaching it, add it
 * to parent only on request, and hand the root to bind. bind looks the children up by ID in a
 * fixed order and constructs the binding only when every one is found; otherwise it throws
 * NullPointerException naming the first missing ID.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.garnolio.fj.R;

public final class ItemHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camelCase form of the snake_case IDs, e.g. R.id.banner_view_pager becomes
   * bannerViewPager and R.id.recommend_recycler_view becomes recommendRecyclerView.
   */
  @NonNull
  public final ViewPager2 bannerViewPager;

  @NonNull
  public final ImageView fuliMode;

  @NonNull
  public final ImageView fuzhuMode;

  @NonNull
  public final RecyclerView recommendRecyclerView;

  @NonNull
  public final ImageView simiMode;

  @NonNull
  public final ImageView xinyouMode;

  private ItemHomeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 bannerViewPager, @NonNull ImageView fuliMode,
      @NonNull ImageView fuzhuMode, @NonNull RecyclerView recommendRecyclerView,
      @NonNull ImageView simiMode, @NonNull ImageView xinyouMode) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.fuliMode = fuliMode;
    this.fuzhuMode = fuzhuMode;
    this.recommendRecyclerView = recommendRecyclerView;
    this.simiMode = simiMode;
    this.xinyouMode = xinyouMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this returns the LinearLayout root that bind casts; with a null
    // parent, the root's layout_ attributes from the XML are not turned into layout params.
    View root = inflater.inflate(R.layout.item_home_header, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // If fuzhu_mode and xinyou_mode were both absent, id would be R.id.fuzhu_mode at the break, so
    // only that resource name appears in the message.
    missingId: {
      id = R.id.banner_view_pager;
      ViewPager2 bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.fuli_mode;
      ImageView fuliMode = ViewBindings.findChildViewById(rootView, id);
      if (fuliMode == null) {
        break missingId;
      }

      id = R.id.fuzhu_mode;
      ImageView fuzhuMode = ViewBindings.findChildViewById(rootView, id);
      if (fuzhuMode == null) {
        break missingId;
      }

      id = R.id.recommend_recycler_view;
      RecyclerView recommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recommendRecyclerView == null) {
        break missingId;
      }

      id = R.id.simi_mode;
      ImageView simiMode = ViewBindings.findChildViewById(rootView, id);
      if (simiMode == null) {
        break missingId;
      }

      id = R.id.xinyou_mode;
      ImageView xinyouMode = ViewBindings.findChildViewById(rootView, id);
      if (xinyouMode == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root must be a LinearLayout for this cast
      // to pass.
      return new ItemHomeHeaderBinding((LinearLayout) rootView, bannerViewPager, fuliMode, fuzhuMode,
          recommendRecyclerView, simiMode, xinyouMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
