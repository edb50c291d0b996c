/*
 * Gives typed access to the six required views of fragment_home: the getGame and signIn
 * ImageViews, the search LinearLayout and searchText TextView, and the RecyclerView and
 * SmartRefreshLayout. inflate produces the root, and bind checks getGame, recycler_view,
 * refresh_layout, search, searchText and sign_in in that order, building the binding only when
 * each is found.
 */
package com.garnolio.fj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for fragment_home: the search bar, the sign-in and game request buttons and the
 * refreshable section list.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView getGame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final ImageView signIn;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView getGame,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout search, @NonNull TextView searchText, @NonNull ImageView signIn) {
    this.rootView = rootView;
    this.getGame = getGame;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.searchText = searchText;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This equals inflate(inflater, null, false): the root has no parent and gets no layout params
    // from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.getGame;
      // ViewBindings.findChildViewById returns null rather than throwing when the id is absent.
      // That null is what lets each check below break out of the labeled block.
      ImageView getGame = ViewBindings.findChildViewById(rootView, id);
      if (getGame == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      // refresh_layout and recycler_view are looked up independently from the same root, so the
      // binding does not check whether one is nested in the other.
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      LinearLayout search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchText;
      TextView searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.sign_in;
      ImageView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      // The cast assumes fragment_home's root is a RelativeLayout, matching getRoot's return type.
      // A different root type throws ClassCastException here, after all six lookups have
      // succeeded.
      return new FragmentHomeBinding((RelativeLayout) rootView, getGame, recyclerView,
          refreshLayout, search, searchText, signIn);
    }
    // For example, if only sign_in is missing, the first five lookups pass and the exception names
    // sign_in.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
