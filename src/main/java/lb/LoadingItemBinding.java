/*
 * Holds the views of the item_recycler_loading layout for a market loading row. inflate reads the
 * layout with the parent's layout params, attaching it only when asked, and wraps the returned
 * view, cast to FrameLayout, with its progress_bar child. A root of another type makes the cast
 * throw, and a missing progress_bar leaves the field null.
 */
package lb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.viewbinding.ViewBinding;
import com.zalbedex.quizmania.R;

/** The view binding of item_recycler_loading. */
public final class LoadingItemBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final ProgressBar progressBar;

  private LoadingItemBinding(FrameLayout rootView, ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override public FrameLayout getRoot() {
    return rootView;
  }

  public static LoadingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recycler_loading, parent, attachToParent);
    return new LoadingItemBinding((FrameLayout) root, root.findViewById(R.id.progress_bar));
  }
}
