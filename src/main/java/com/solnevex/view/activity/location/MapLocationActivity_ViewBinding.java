/*
 * Binds MapLocationActivity's views by id and attaches debounced click listeners that call its
 * handlers. Both address views call selectAddress, the city view calls chooseCity, the back frame
 * calls goBack and the locate icon calls location. The constructor must run on the UI thread
 * before the activity's init uses these fields, and any missing id throws. unbind nulls every
 * field, detaches the five listeners and throws on a second call.
 */
package com.solnevex.view.activity.location;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.baidu.mapapi.map.MapView;
import com.coorchice.library.SuperTextView;
import com.solnevex.R;
import com.solnevex.widget.LoadingLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MapLocationActivity_ViewBinding implements Unbinder {
  public MapLocationActivity activity;

  /**
   * Every view that carries a listener is kept here so that unbind can detach it, including the
   * two views that have no activity field.
   */
  public View currentAddressView;

  public View describeView;

  public View cityView;

  public View leftFlView;

  public View locationIvView;

  @UiThread
  public MapLocationActivity_ViewBinding(MapLocationActivity activity, View view) {
    this.activity = activity;
    activity.titleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'titleTv'", TextView.class);
    activity.titleBarLeftStv = Utils.findRequiredViewAsType(view, R.id.title_bar_left_stv, "field 'titleBarLeftStv'", SuperTextView.class);
    // A view that is both a field and a click target is looked up once untyped, cast for the field
    // and stored for unbind. The description names both the field and the method, so a missing id
    // reports both.
    View view1 = Utils.findRequiredView(view, R.id.current_address_ctv, "field 'currentAddressCtv' and method 'selectAddress'");
    activity.currentAddressCtv = Utils.castView(view1, R.id.current_address_ctv, "field 'currentAddressCtv'", CheckedTextView.class);
    currentAddressView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectAddress();
      }
    });
    View view2 = Utils.findRequiredView(view, R.id.describe_tv, "field 'describeTv' and method 'selectAddress'");
    activity.describeTv = Utils.castView(view2, R.id.describe_tv, "field 'describeTv'", TextView.class);
    describeView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.selectAddress();
      }
    });
    activity.loadingLayout = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    activity.mapView = Utils.findRequiredViewAsType(view, R.id.map_view, "field 'mapView'", MapView.class);
    View view3 = Utils.findRequiredView(view, R.id.city_stv, "field 'cityStv' and method 'chooseCity'");
    activity.cityStv = Utils.castView(view3, R.id.city_stv, "field 'cityStv'", SuperTextView.class);
    cityView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.chooseCity();
      }
    });
    activity.searchEt = Utils.findRequiredViewAsType(view, R.id.search_et, "field 'searchEt'", EditText.class);

    // The back frame and the locate icon have no activity field, so they are fetched untyped only
    // to attach listeners.
    leftFlView = Utils.findRequiredView(view, R.id.left_fl, "method 'goBack'");
    leftFlView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.goBack();
      }
    });

    locationIvView = Utils.findRequiredView(view, R.id.location_iv, "method 'location'");
    locationIvView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.location();
      }
    });

  }

  @Override
  @CallSuper
  public void unbind() {
    MapLocationActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling activity before the fields makes any later unbind call throw instead of running a
    // second time.
    this.activity = null;

    activity.titleTv = null;
    activity.titleBarLeftStv = null;
    activity.currentAddressCtv = null;
    activity.describeTv = null;
    activity.loadingLayout = null;
    activity.recyclerView = null;
    activity.mapView = null;
    activity.cityStv = null;
    activity.searchEt = null;

    // Detaching the listeners drops the anonymous classes' references to the activity captured in
    // the constructor.
    currentAddressView.setOnClickListener(null);
    currentAddressView = null;

    describeView.setOnClickListener(null);
    describeView = null;

    cityView.setOnClickListener(null);
    cityView = null;

    leftFlView.setOnClickListener(null);
    leftFlView = null;

    locationIvView.setOnClickListener(null);
    locationIvView = null;
  }
}
