/*
 * Shows the figures of one recorded run (distance, time, speed, heart rate, steps, calories)
 * beside a map view, with createFragment choosing a Google, AMap or Huawei subclass and storing
 * the run id in the fragment arguments. In onCreateView the views are bound, the presenter is
 * attached, given that id and initialised, and the speed label is written. The RunPathView methods
 * put the strings they receive into the bound views. onDestroyView releases the bindings and
 * detaches the presenter, and pause and resume are passed on to it.
 */
package com.caltenex.band.my.view.fragment.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps.MapView;
import com.caltenex.band.dafit.R;
import com.caltenex.band.my.model.band.provider.BandUnitSystemProvider;

import fragments.BaseFragment;

import maps.GoogleRunPathFragment;
import maps.AMapRunPathFragment;

import views.RunPathView;

import presenters.RunPathPresenter;

public abstract class BaseRunPathFragment extends BaseFragment implements RunPathView {
    @BindView(R.id.tv_running_distance)
    protected TextView tvRunningDistance;
    @BindView(R.id.tv_running_calorie)
    protected TextView tvRunningCalorie;
    @BindView(R.id.tv_running_speed)
    protected TextView tvRunningSpeed;
    @BindView(R.id.tv_running_steps)
    protected TextView tvRunningSteps;
    @BindView(R.id.tv_running_heart_rate)
    protected TextView tvRunningHeartRate;
    @BindView(R.id.amap_view)
    protected MapView aMapView;
    @BindView(R.id.google_map_view)
    protected com.google.android.gms.maps.MapView googleMapView;
    @BindView(R.id.tv_distance_unit)
    TextView tvDistanceUnit;
    @BindView(R.id.tv_speed_unit)
    TextView tvSpeedUnit;
    @BindView(R.id.ll_running_hr)
    LinearLayout llRunningHr;
    @BindView(R.id.tv_running_time)
    TextView tvRunningTime;
    @BindView(R.id.ll_running_steps)
    LinearLayout llRunningSteps;
    @BindView(R.id.ll_running_calorie)
    LinearLayout llRunningCalorie;

    @BindView(R.id.huawei_map_view)
    com.huawei.hms.maps.MapView huaweiMapView;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear every bound
     * field.
     */
    Unbinder unbinder;
    /**
     * Created once with the fragment, so it outlives each view; it is attached in onCreateView and
     * detached in onDestroyView.
     */
    protected RunPathPresenter presenter = new RunPathPresenter();

    // mapType: 1 = Google Maps, 0 = AMap, anything else = Huawei Maps
    public static BaseRunPathFragment createFragment(long runPathId, int mapType) {
        BaseRunPathFragment baseRunPathFragment;
        if (mapType == 1) {
            baseRunPathFragment = new GoogleRunPathFragment();
        } else if (mapType == 0) {
            baseRunPathFragment = new AMapRunPathFragment();
        } else {
            baseRunPathFragment = new HuaweiRunPathFragment();
        }
        // The id goes into the arguments rather than a field so that a fragment Android recreates
        // with its no-argument constructor still has it.
        Bundle bundle = new Bundle();
        bundle.putLong("run_path_id", runPathId);
        baseRunPathFragment.setArguments(bundle);
        return baseRunPathFragment;
    }

    private long getRunPathId() {
        // Only works for instances made by createFragment; without arguments getArguments() is
        // null, and a Bundle without the key yields 0.
        return getArguments().getLong("run_path_id");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so aMapView is already bound here.
        aMapView.onCreate(savedInstanceState);
    }

    private void updateSpeedUnit() {
        int unitRes = BandUnitSystemProvider.isImperialSystem()
                ? R.string.distance_unit_miles : R.string.distance_unit_km;
        // The unit name is substituted into the run_speed pattern, so imperial users get the miles
        // string in the label and all others get the km string.
        tvSpeedUnit.setText(String.format(getString(R.string.run_speed), getString(unitRes)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_run_path, container, false);
        // Binding comes before attachView so the view fields are set before the attached presenter
        // can reach the show methods.
        this.unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        long runPathId = getRunPathId();
        // The id is handed over before init is called.
        presenter.setRunPathId(runPathId);
        presenter.init(getContext());
        updateSpeedUnit();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound field, so any show call that arrives after this point would hit
        // a null view; detaching the presenter next stops further calls.
        unbinder.unbind();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    protected void requestRunPathData() {
        // Lets subclasses start the presenter's data request; nothing in this class calls it.
        presenter.requestData();
    }

    @Override
    public void showDistance(String distance) {
        tvRunningDistance.setText(distance);
    }

    @Override
    public void showTime(String time) {
        tvRunningTime.setText(time);
    }

    @Override
    public void showSpeed(String speed) {
        tvRunningSpeed.setText(speed);
    }

    @Override
    public void showPace(String pace) {
    }

    @Override
    public void showHeartRate(String heartRate) {
        // The row is only made visible when a value arrives and nothing here hides it again; steps
        // and calories follow the same rule.
        llRunningHr.setVisibility(View.VISIBLE);
        tvRunningHeartRate.setText(heartRate);
    }

    @Override
    public void setDistanceUnit(int unitRes) {
        // Takes a string resource id, which TextView resolves itself.
        tvDistanceUnit.setText(unitRes);
    }

    @Override
    public void showSteps(String steps) {
        llRunningSteps.setVisibility(View.VISIBLE);
        tvRunningSteps.setText(steps);
    }

    @Override
    public void showCalorie(String calorie) {
        llRunningCalorie.setVisibility(View.VISIBLE);
        tvRunningCalorie.setText(calorie);
    }
}
