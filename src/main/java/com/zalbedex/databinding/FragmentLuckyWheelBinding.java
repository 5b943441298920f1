/*
 * Binds fragment_lucky_wheel: the LinearLayout root, the layout that holds the wheel items, the
 * result and spins texts, and the spin button.
 */
package com.zalbedex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.zalbedex.quizmania.R;

/** The view binding of fragment_lucky_wheel. */
public final class FragmentLuckyWheelBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout luckyItemsLayout;
  public final TextView luckyResultTV;
  public final TextView luckySpinsTV;
  public final Button luckySpinButton;

  /**
   * Each field is looked up by id under the root; an id missing from the layout leaves its field
   * null.
   */
  private FragmentLuckyWheelBinding(LinearLayout rootView) {
    this.rootView = rootView;
    luckyItemsLayout = rootView.findViewById(R.id.luckyItemsLayout);
    luckyResultTV = rootView.findViewById(R.id.luckyResultTV);
    luckySpinsTV = rootView.findViewById(R.id.luckySpinsTV);
    luckySpinButton = rootView.findViewById(R.id.luckySpinButton);
  }

  @Override public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentLuckyWheelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent, so the XML's layout params apply, but never attaches; when
    // attachToParent is true, the root is added by hand instead. BaseBindingFragment passes false
    // and adds the root itself.
    View root = inflater.inflate(R.layout.fragment_lucky_wheel, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentLuckyWheelBinding((LinearLayout) root);
  }
}
