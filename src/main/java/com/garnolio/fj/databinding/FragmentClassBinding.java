/*
 * Maps fragment_class onto typed fields: a search ImageView, two RecyclerViews (labelsView and
 * recyclerView) and a SmartRefreshLayout from the com.scwang refresh library. inflate and bind
 * follow the same path as the dialog bindings. bind requires all four views and returns a binding
 * whose root is the layout's RelativeLayout.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnolio.fj.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_class: the search button, the category list and the refreshable game list.
 */
public final class FragmentClassBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RecyclerView labelsView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A layout that put a different refresh widget under refresh_layout would fail the generic cast
   * in bind with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentClassBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSearch,
      @NonNull RecyclerView labelsView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.labelsView = labelsView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params to the inflater; the root is attached
    // solely by the addView below.
    View root = inflater.inflate(R.layout.fragment_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClassBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      // labelsView and recyclerView are both RecyclerViews, told apart only by id, so swapping
      // labels_view and recycler_view in the layout would still bind without error.
      id = R.id.labels_view;
      RecyclerView labelsView = ViewBindings.findChildViewById(rootView, id);
      if (labelsView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentClassBinding((RelativeLayout) rootView, ivSearch, labelsView, recyclerView,
          refreshLayout);
    }
    // Because the lookups run in order, the message names only the first missing view; if
    // labels_view and recycler_view were both absent, only labels_view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
