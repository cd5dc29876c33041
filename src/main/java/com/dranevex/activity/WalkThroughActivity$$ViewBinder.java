/*
 * Wires the walkthrough screen's views into an activity instance: bind looks up the pager and the
 * done control by id, stores them in the target's fields and routes clicks on the control to
 * onButtonDoneClicked, while unbind clears both fields.
 */
package com.dranevex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranevex.R;

import eu.fiskur.simpleviewpager.SimpleViewPager;

public class WalkThroughActivity$$ViewBinder<T extends WalkThroughActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.simple_view_pager, "field 'simpleViewPager'");
    target.simpleViewPager = finder.castView(view, R.id.simple_view_pager, "field 'simpleViewPager'");
    view = finder.findRequiredView(source, R.id.txt_button_done, "field 'txtButtonDone' and method 'onButtonDoneClicked'");
    target.txtButtonDone = finder.castView(view, R.id.txt_button_done, "field 'txtButtonDone'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // reaches onButtonDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onButtonDoneClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.simpleViewPager = null;
    target.txtButtonDone = null;
  }
}
