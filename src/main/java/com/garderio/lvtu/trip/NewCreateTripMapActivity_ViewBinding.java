/*
 * Connects the NewCreateTripMapActivity layout to the activity. The constructor finds about thirty
 * required views by id and writes most of them into the activity's fields. It also gives twelve
 * views a debouncing click listener, and each listener forwards to the activity's single
 * onClick(View) method. Views with a listener are also kept in the binding's own View fields;
 * tv_search exists only there, since the activity gets no field for it. The activity's layout must
 * be in place before binding, and unbind() may run only once. unbind() nulls every activity field
 * the constructor set and then removes all twelve listeners.
 */
package com.garderio.lvtu.trip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.garderio.lvtu.R;
import com.garderio.lvtu.utils.view.MoveImageView;
import com.garderio.lvtu.utils.view.MyScrollView;

public class NewCreateTripMapActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null value here to detect a second
   * call.
   */
  private NewCreateTripMapActivity target;

  /**
   * This and the eleven View fields after it hold each view that got a click listener, so unbind()
   * can call setOnClickListener(null) on it without looking it up again.
   */
  private View view2131296608;

  private View view2131297615;

  private View view2131297208;

  private View view2131297209;

  private View view2131297390;

  private View view2131297380;

  private View view2131297316;

  private View view2131296560;

  private View view2131296568;

  private View view2131296648;

  private View view2131297556;

  private View view2131297603;

  @UiThread
  public NewCreateTripMapActivity_ViewBinding(NewCreateTripMapActivity target) {
    // The decor view covers the whole window, so every id below must be inside the content view
    // set on the activity before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewCreateTripMapActivity_ViewBinding(final NewCreateTripMapActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from source, or any view of another class, makes this lookup throw an
    // exception with the quoted field description. The activity then ends up only partly bound.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_View, "field 'mapView'", MapView.class);
    // Looked up once as a plain View so the same object can be cast into the field, remembered for
    // unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    view2131296608 = view;
    // For example, tapping img_back reaches doClick and then target.onClick with that ImageView,
    // whose id is R.id.img_back. The activity must branch on that id, because all twelve listeners
    // call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectCity, "field 'tvSelectCity' and method 'onClick'");
    target.tvSelectCity = Utils.castView(view, R.id.tv_selectCity, "field 'tvSelectCity'", TextView.class);
    view2131297615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlDay = Utils.findRequiredViewAsType(source, R.id.rl_Day, "field 'rlDay'", RelativeLayout.class);
    target.rlScenic = Utils.findRequiredViewAsType(source, R.id.rl_Scenic, "field 'rlScenic'", RelativeLayout.class);
    // The layout id here is day_Recycler, while MyTripDetActivity's binding uses dayRecycler; each
    // binding looks up only the id spelled in its own call.
    target.dayRecycler = Utils.findRequiredViewAsType(source, R.id.day_Recycler, "field 'dayRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_Add_Day, "field 'tvAddDay' and method 'onClick'");
    target.tvAddDay = Utils.castView(view, R.id.tv_Add_Day, "field 'tvAddDay'", TextView.class);
    view2131297208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Add_Remark, "field 'tvAddRemark' and method 'onClick'");
    target.tvAddRemark = Utils.castView(view, R.id.tv_Add_Remark, "field 'tvAddRemark'", TextView.class);
    view2131297209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tripScenicRecycler = Utils.findRequiredViewAsType(source, R.id.trip_Scenic_Recycler, "field 'tripScenicRecycler'", RecyclerView.class);
    target.tripRemarkRecycler = Utils.findRequiredViewAsType(source, R.id.trip_Remark_Recycler, "field 'tripRemarkRecycler'", RecyclerView.class);
    // Both mMoveImageView and imgAddScenic are cast to MoveImageView, so the layout must declare
    // img_Add_Scenic with that class or the cast throws.
    target.mMoveImageView = Utils.findRequiredViewAsType(source, R.id.mMoveImageView, "field 'mMoveImageView'", MoveImageView.class);
    target.imgAddScenic = Utils.findRequiredViewAsType(source, R.id.img_Add_Scenic, "field 'imgAddScenic'", MoveImageView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_Layout, "field 'groupLayout'", FrameLayout.class);
    // tv_Sel_Trip_Date, tv_Scenic_Num and tv_OK each get a field and a listener. A click on any of
    // them arrives in onClick like the others and is told apart only by its id.
    view = Utils.findRequiredView(source, R.id.tv_Sel_Trip_Date, "field 'tvSelTripDate' and method 'onClick'");
    target.tvSelTripDate = Utils.castView(view, R.id.tv_Sel_Trip_Date, "field 'tvSelTripDate'", TextView.class);
    view2131297390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Scenic_Num, "field 'tvScenicNum' and method 'onClick'");
    target.tvScenicNum = Utils.castView(view, R.id.tv_Scenic_Num, "field 'tvScenicNum'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_OK, "field 'tvOK' and method 'onClick'");
    target.tvOK = Utils.castView(view, R.id.tv_OK, "field 'tvOK'", TextView.class);
    view2131297316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlBottom and llZoom are layout containers only; they get no listener and so no matching View
    // field in this binding.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llZoom = Utils.findRequiredViewAsType(source, R.id.ll_zoom, "field 'llZoom'", LinearLayout.class);
    // img_Enlarge and img_Narrow are separate click targets. Each keeps its own listener
    // reference, view2131296560 and view2131296568, for removal in unbind().
    view = Utils.findRequiredView(source, R.id.img_Enlarge, "field 'imgEnlarge' and method 'onClick'");
    target.imgEnlarge = Utils.castView(view, R.id.img_Enlarge, "field 'imgEnlarge'", ImageView.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_Narrow, "field 'imgNarrow' and method 'onClick'");
    target.imgNarrow = Utils.castView(view, R.id.img_Narrow, "field 'imgNarrow'", ImageView.class);
    view2131296568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_location, "field 'imgLocation' and method 'onClick'");
    target.imgLocation = Utils.castView(view, R.id.img_location, "field 'imgLocation'", ImageView.class);
    view2131296648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cast to MyScrollView, so the layout's mScrollView element must be that class or a subclass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyScrollView.class);
    // Although the field is named llScenic, it is cast to RelativeLayout here, so the activity
    // field and the layout element must both fit RelativeLayout.
    target.llScenic = Utils.findRequiredViewAsType(source, R.id.ll_Scenic, "field 'llScenic'", RelativeLayout.class);
    // The empty-state views are bound here like the rest and are required to exist in the layout.
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.imgNotDataPhoto = Utils.findRequiredViewAsType(source, R.id.img_NotData_photo, "field 'imgNotDataPhoto'", ImageView.class);
    target.tvNoDataTip = Utils.findRequiredViewAsType(source, R.id.tv_noData_tip, "field 'tvNoDataTip'", TextView.class);
    // tv_noData_button is the only empty-state view that gets a listener, so it is the only one of
    // them kept in a View field for unbind().
    view = Utils.findRequiredView(source, R.id.tv_noData_button, "field 'tvNoDataButton' and method 'onClick'");
    target.tvNoDataButton = Utils.castView(view, R.id.tv_noData_button, "field 'tvNoDataButton'", TextView.class);
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_search is bound only for its click, with no field on the activity. view2131297603 is
    // therefore the only reference to it that unbind() can use to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view2131297603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCreateTripMapActivity target = this.target;
    // The target field is nulled right after this check, so a second unbind() throws here before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-eight activity fields written by the constructor, matching its assignment
    // order, so none of them still point at the layout's views.
    target.mapView = null;
    target.imgBack = null;
    target.tvSelectCity = null;
    target.rl = null;
    target.rlDay = null;
    target.rlScenic = null;
    target.dayRecycler = null;
    target.tvAddDay = null;
    target.tvAddRemark = null;
    target.tripScenicRecycler = null;
    target.tripRemarkRecycler = null;
    target.mMoveImageView = null;
    target.imgAddScenic = null;
    target.groupLayout = null;
    target.tvSelTripDate = null;
    target.tvScenicNum = null;
    target.tvOK = null;
    target.rlBottom = null;
    target.llZoom = null;
    target.imgEnlarge = null;
    target.imgNarrow = null;
    target.imgLocation = null;
    target.mScrollView = null;
    target.llScenic = null;
    target.llNoData = null;
    target.imgNotDataPhoto = null;
    target.tvNoDataTip = null;
    target.tvNoDataButton = null;

    // Listeners are removed after the fields are cleared. This uses the binding's own View fields,
    // which still hold the views after the activity's fields are nulled.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131297615.setOnClickListener(null);
    view2131297615 = null;
    view2131297208.setOnClickListener(null);
    view2131297208 = null;
    view2131297209.setOnClickListener(null);
    view2131297209 = null;
    view2131297390.setOnClickListener(null);
    view2131297390 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131297316.setOnClickListener(null);
    view2131297316 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296648.setOnClickListener(null);
    view2131296648 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
    // Nulling the last View field leaves the binding holding no views and no activity.
    view2131297603.setOnClickListener(null);
    view2131297603 = null;
  }
}
