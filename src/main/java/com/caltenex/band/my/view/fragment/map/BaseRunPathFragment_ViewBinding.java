/*
 * Connects the fragment's annotated fields to views in an inflated layout, and is found and
 * created by ButterKnife.bind in BaseRunPathFragment.onCreateView. The constructor looks up each
 * id under the given root and assigns the result, cast to the field's type. unbind clears the same
 * fields again and can run only once per binding.
 */
package com.caltenex.band.my.view.fragment.map;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.caltenex.band.dafit.R;

public class BaseRunPathFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; null marks the binding as already cleared.
     */
    private BaseRunPathFragment target;

    public BaseRunPathFragment_ViewBinding(BaseRunPathFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error. The class sits in the fragment's package so it can set
        // the package-private fields.
        target.tvRunningDistance = Utils.findRequiredViewAsType(source, R.id.tv_running_distance, "field 'tvRunningDistance'", TextView.class);
        target.tvRunningCalorie = Utils.findRequiredViewAsType(source, R.id.tv_running_calorie, "field 'tvRunningCalorie'", TextView.class);
        target.tvRunningSpeed = Utils.findRequiredViewAsType(source, R.id.tv_running_speed, "field 'tvRunningSpeed'", TextView.class);
        target.tvRunningSteps = Utils.findRequiredViewAsType(source, R.id.tv_running_steps, "field 'tvRunningSteps'", TextView.class);
        target.tvRunningHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_running_heart_rate, "field 'tvRunningHeartRate'", TextView.class);
        target.aMapView = Utils.findRequiredViewAsType(source, R.id.amap_view, "field 'aMapView'", MapView.class);
        target.googleMapView = Utils.findRequiredViewAsType(source, R.id.google_map_view, "field 'googleMapView'", com.google.android.gms.maps.MapView.class);
        target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distance_unit, "field 'tvDistanceUnit'", TextView.class);
        target.tvSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
        target.llRunningHr = Utils.findRequiredViewAsType(source, R.id.ll_running_hr, "field 'llRunningHr'", LinearLayout.class);
        target.tvRunningTime = Utils.findRequiredViewAsType(source, R.id.tv_running_time, "field 'tvRunningTime'", TextView.class);
        target.llRunningSteps = Utils.findRequiredViewAsType(source, R.id.ll_running_steps, "field 'llRunningSteps'", LinearLayout.class);
        target.llRunningCalorie = Utils.findRequiredViewAsType(source, R.id.ll_running_calorie, "field 'llRunningCalorie'", LinearLayout.class);
        target.huaweiMapView = Utils.findRequiredViewAsType(source, R.id.huawei_map_view, "field 'huaweiMapView'", com.huawei.hms.maps.MapView.class);
    }

    @Override
    public void unbind() {
        BaseRunPathFragment target = this.target;
        // A second unbind on the same binding throws, so each bind must be matched by exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields so this binder no longer holds the fragment.
        this.target = null;

        // Nulling all fourteen fields drops references to the destroyed view hierarchy while the
        // fragment itself may live on.
        target.tvRunningDistance = null;
        target.tvRunningCalorie = null;
        target.tvRunningSpeed = null;
        target.tvRunningSteps = null;
        target.tvRunningHeartRate = null;
        target.aMapView = null;
        target.googleMapView = null;
        target.tvDistanceUnit = null;
        target.tvSpeedUnit = null;
        target.llRunningHr = null;
        target.tvRunningTime = null;
        target.llRunningSteps = null;
        target.llRunningCalorie = null;
        target.huaweiMapView = null;
    }
}
