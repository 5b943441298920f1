/*
 * Binds fragment_topics: the description text, progress view, tournament progress layout with its
 * name and two buttons, and the topics RecyclerView under a LinearLayout root.
 */
package com.zalbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.zalbedex.quizmania.R;
import com.zalbedex.views.CustomProgressView;

/** The view binding of fragment_topics. */
public final class FragmentTopicsBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView titleDescTV;
  public final CustomProgressView customProgressView;
  public final LinearLayout llHatsOfProgressLayout;
  public final TextView hatsOfProgressTournamentNameTV;
  public final Button tournamentFirstButton;
  public final Button tournamentSecondButton;
  public final RecyclerView rvMain;

  /**
   * Every field is found by id under the root when the binding is built; an id missing from
   * fragment_topics leaves its field null.
   */
  private FragmentTopicsBinding(LinearLayout rootView) {
    this.rootView = rootView;
    titleDescTV = rootView.findViewById(R.id.titleDescTV);
    customProgressView = rootView.findViewById(R.id.customProgressView);
    llHatsOfProgressLayout = rootView.findViewById(R.id.llHatsOfProgressLayout);
    hatsOfProgressTournamentNameTV = rootView.findViewById(R.id.hatsOfProgressTournamentNameTV);
    tournamentFirstButton = rootView.findViewById(R.id.tournamentFirstButton);
    tournamentSecondButton = rootView.findViewById(R.id.tournamentSecondButton);
    rvMain = rootView.findViewById(R.id.rvMain);
  }

  @Override public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTopicsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is attached by a separate addView when
    // attachToParent is true, so BaseBindingFragment's false leaves the attaching to the page it
    // builds.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentTopicsBinding((LinearLayout) root);
  }
}
