/*
 * Binds fragment_market: its FrameLayout root and the RecyclerView that lists the market rows.
 */
package com.zalbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalbedex.quizmania.R;

/** The view binding of fragment_market. */
public final class FragmentMarketBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final RecyclerView rvMarket;

  private FragmentMarketBinding(FrameLayout rootView, RecyclerView rvMarket) {
    this.rootView = rootView;
    this.rvMarket = rvMarket;
  }

  @Override public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMarketBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToParent goes straight to inflate; BaseBindingFragment passes false, so root is the
    // layout's own top view.
    View root = inflater.inflate(R.layout.fragment_market, parent, attachToParent);
    return new FragmentMarketBinding((FrameLayout) root, root.findViewById(R.id.rv_market));
  }
}
