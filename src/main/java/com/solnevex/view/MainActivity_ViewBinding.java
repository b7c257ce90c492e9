/*
 * Binds MainActivity's views in the ButterKnife manner. The constructor finds the five tab frames,
 * assigns them to the activity's fields and routes each click to bottomNavigationOnClick through a
 * DebouncingOnClickListener. It then fills bottomNavigationList with the five tab labels. The
 * binder keeps its own references to the clickable views so that unbind can remove their listeners
 * after it has cleared the activity's fields. unbind works once; a second call throws.
 */
package com.solnevex.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.coorchice.library.SuperTextView;
import com.solnevex.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  public MainActivity target;

  /**
   * Kept apart from the activity's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  public View mainPageFlView;

  public View nearbyFlView;

  public View microInfoFlView;

  public View videoFlView;

  public View myFlView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names the field and the click
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.main_page_fl, "field 'mainPageFl' and method 'bottomNavigationOnClick'");
    target.mainPageFl = Utils.castView(view, R.id.main_page_fl, "field 'mainPageFl'", FrameLayout.class);
    mainPageFlView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomNavigationOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nearby_fl, "field 'nearbyFl' and method 'bottomNavigationOnClick'");
    target.nearbyFl = Utils.castView(view, R.id.nearby_fl, "field 'nearbyFl'", FrameLayout.class);
    nearbyFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomNavigationOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.micro_information_fl, "field 'microInfoFl' and method 'bottomNavigationOnClick'");
    target.microInfoFl = Utils.castView(view, R.id.micro_information_fl, "field 'microInfoFl'", FrameLayout.class);
    microInfoFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomNavigationOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_fl, "field 'videoFl' and method 'bottomNavigationOnClick'");
    target.videoFl = Utils.castView(view, R.id.video_fl, "field 'videoFl'", FrameLayout.class);
    videoFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomNavigationOnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_fl, "field 'myFl' and method 'bottomNavigationOnClick'");
    target.myFl = Utils.castView(view, R.id.my_fl, "field 'myFl'", FrameLayout.class);
    myFlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottomNavigationOnClick(v);
      }
    });
    // The array order sets the list indexes that selectTab relies on: main page, nearby, video,
    // micro information, my.
    target.bottomNavigationList = Utils.listFilteringNull(new SuperTextView[] {
        Utils.findRequiredViewAsType(source, R.id.main_page_stv, "field 'bottomNavigationList'", SuperTextView.class),
        Utils.findRequiredViewAsType(source, R.id.nearby_stv, "field 'bottomNavigationList'", SuperTextView.class),
        Utils.findRequiredViewAsType(source, R.id.video_stv, "field 'bottomNavigationList'", SuperTextView.class),
        Utils.findRequiredViewAsType(source, R.id.micro_information_stv, "field 'bottomNavigationList'", SuperTextView.class),
        Utils.findRequiredViewAsType(source, R.id.my_stv, "field 'bottomNavigationList'", SuperTextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainPageFl = null;
    target.nearbyFl = null;
    target.microInfoFl = null;
    target.videoFl = null;
    target.myFl = null;
    target.bottomNavigationList = null;

    // Listeners are removed from the saved view references, because the activity's fields are
    // already null at this point.
    mainPageFlView.setOnClickListener(null);
    mainPageFlView = null;
    nearbyFlView.setOnClickListener(null);
    nearbyFlView = null;
    microInfoFlView.setOnClickListener(null);
    microInfoFlView = null;
    videoFlView.setOnClickListener(null);
    videoFlView = null;
    myFlView.setOnClickListener(null);
    myFlView = null;
  }
}
