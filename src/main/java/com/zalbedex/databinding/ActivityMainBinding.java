/*
 * Binds activity_main: its ConstraintLayout root and the FrameLayout that holds the banner. The
 * binding looks views up once, when it is built.
 */
package com.zalbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.zalbedex.quizmania.R;

/** The view binding of activity_main. */
public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final FrameLayout bannerContainer;

  private ActivityMainBinding(ConstraintLayout rootView, FrameLayout bannerContainer) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
  }

  @Override public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // Inflated with no parent, so the root gets its layout params only once setContentView
    // attaches it; if the layout lacks banner_container, the field is null.
    return new ActivityMainBinding((ConstraintLayout) root, root.findViewById(R.id.banner_container));
  }
}
