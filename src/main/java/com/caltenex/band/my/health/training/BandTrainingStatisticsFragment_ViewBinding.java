/*
 * Connects the training statistics fragment to its inflated layout. The constructor looks up each
 * view by resource id inside the given root view and stores it in the matching field of the
 * fragment, and unbind later clears all of those fields. The two must run in that order, and
 * unbind works once per binding: a second call throws IllegalStateException. The fragment's fields
 * cannot be private, since this class assigns them directly from outside the fragment.
 */
package com.caltenex.band.my.health.training;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.map.view.MYMapView;
import com.caltenex.band.my.health.widgets.DayAxisTimeView;
import com.caltenex.band.my.health.widgets.HandleView;
import com.caltenex.band.my.health.widgets.HeartRateRangeAnalysisView;
import com.dravelio.dafit.module.common.widgets.chart.CrpLineChart;

public class BandTrainingStatisticsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets this to null, which is how a repeated
     * unbind is detected.
     */
    private BandTrainingStatisticsFragment target;

    /**
     * Must run on the main thread after the layout is inflated, with source being a root that
     * contains every id below; a view that is absent or of another class makes its lookup fail
     * with an exception whose message includes the quoted field description.
     */
    @UiThread
    public BandTrainingStatisticsFragment_ViewBinding(BandTrainingStatisticsFragment target, View source) {
        this.target = target;

        // Each lookup searches source for the id, casts the view to the given class and assigns
        // the fragment field; the quoted string is used only for the error message.
        target.tvAverageHr = Utils.findRequiredViewAsType(source, R.id.tv_average_hr, "field 'tvAverageHr'", TextView.class);
        // Field names and ids do not always match: tvTrainingDate reads tv_statistics_date and, on
        // the next line, tvTrainingType reads tv_hr_type, so renames must be checked against the
        // layout.
        target.tvTrainingDate = Utils.findRequiredViewAsType(source, R.id.tv_statistics_date, "field 'tvTrainingDate'", TextView.class);
        target.tvTrainingType = Utils.findRequiredViewAsType(source, R.id.tv_hr_type, "field 'tvTrainingType'", TextView.class);
        target.llTrainingDate = Utils.findRequiredViewAsType(source, R.id.ll_statistics_date, "field 'llTrainingDate'", LinearLayout.class);
        // Custom widget types are checked by class, so the layout must declare heart_rate_chart as
        // a CrpLineChart or a subclass of it.
        target.trainingHrChart = Utils.findRequiredViewAsType(source, R.id.heart_rate_chart, "field 'trainingHrChart'", CrpLineChart.class);
        target.dayAxisTimeView = Utils.findRequiredViewAsType(source, R.id.day_axis_time_view, "field 'dayAxisTimeView'", DayAxisTimeView.class);
        target.trainingHandleView = Utils.findRequiredViewAsType(source, R.id.hr_handle_view, "field 'trainingHandleView'", HandleView.class);
        target.rlHeartRateChart = Utils.findRequiredViewAsType(source, R.id.rl_heart_rate_chart, "field 'rlHeartRateChart'", RelativeLayout.class);
        target.tvDataType = Utils.findRequiredViewAsType(source, R.id.tv_data_type, "field 'tvDataType'", TextView.class);
        target.tvSyncDate = Utils.findRequiredViewAsType(source, R.id.tv_sync_date, "field 'tvSyncDate'", TextView.class);
        target.tvDateFirstPart = Utils.findRequiredViewAsType(source, R.id.tv_date_first_part, "field 'tvDateFirstPart'", TextView.class);
        target.tvDateFirstPartUnit = Utils.findRequiredViewAsType(source, R.id.tv_date_first_part_unit, "field 'tvDateFirstPartUnit'", TextView.class);
        target.tvDateSecondPart = Utils.findRequiredViewAsType(source, R.id.tv_date_second_part, "field 'tvDateSecondPart'", TextView.class);
        target.tvDateSecondPartUnit = Utils.findRequiredViewAsType(source, R.id.tv_date_second_part_unit, "field 'tvDateSecondPartUnit'", TextView.class);
        // The running statistics views follow; they are bound unconditionally together with the
        // basketball ones, so every id must exist in the layout even when its section is hidden.
        target.tvRunSteps = Utils.findRequiredViewAsType(source, R.id.tv_run_steps, "field 'tvRunSteps'", TextView.class);
        target.tvRunDistance = Utils.findRequiredViewAsType(source, R.id.tv_run_distance, "field 'tvRunDistance'", TextView.class);
        target.tvRunDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_run_distance_unit, "field 'tvRunDistanceUnit'", TextView.class);
        target.tvRunCalorie = Utils.findRequiredViewAsType(source, R.id.tv_run_calorie, "field 'tvRunCalorie'", TextView.class);
        target.tvRunSpeed = Utils.findRequiredViewAsType(source, R.id.tv_run_speed, "field 'tvRunSpeed'", TextView.class);
        target.tvSpeedUnit = Utils.findRequiredViewAsType(source, R.id.tv_speed_unit, "field 'tvSpeedUnit'", TextView.class);
        target.tvRunPace = Utils.findRequiredViewAsType(source, R.id.tv_run_pace, "field 'tvRunPace'", TextView.class);
        target.tvPaceUnit = Utils.findRequiredViewAsType(source, R.id.tv_pace_unit, "field 'tvPaceUnit'", TextView.class);
        target.tvRunAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_run_average_heart_rate, "field 'tvRunAverageHeartRate'", TextView.class);
        target.llRunAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_run_average_heart_rate, "field 'llRunAverageHeartRate'", LinearLayout.class);
        target.llRunHeartRateStatisticsView = Utils.findRequiredViewAsType(source, R.id.ll_run_heart_rate_statistics_view, "field 'llRunHeartRateStatisticsView'", LinearLayout.class);
        // The basketball statistics views are required in the same way as the running ones.
        target.tvBasketballSteps = Utils.findRequiredViewAsType(source, R.id.tv_basketball_steps, "field 'tvBasketballSteps'", TextView.class);
        target.llBasketballSteps = Utils.findRequiredViewAsType(source, R.id.ll_basketball_steps, "field 'llBasketballSteps'", LinearLayout.class);
        target.tvBasketballCalorie = Utils.findRequiredViewAsType(source, R.id.tv_basketball_calorie, "field 'tvBasketballCalorie'", TextView.class);
        target.tvBasketballAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_basketball_average_heart_rate, "field 'tvBasketballAverageHeartRate'", TextView.class);
        target.llBasketballAverageHeartRate = Utils.findRequiredViewAsType(source, R.id.ll_basketball_average_heart_rate, "field 'llBasketballAverageHeartRate'", LinearLayout.class);
        // This id is looked up as a LinearLayout, whatever the field name suggests, so the layout
        // element must be a LinearLayout or a subclass of it.
        target.rlBasketballHeartRateStatisticsView = Utils.findRequiredViewAsType(source, R.id.rl_basketball_heart_rate_statistics_view, "field 'rlBasketballHeartRateStatisticsView'", LinearLayout.class);
        target.tvTotalMeasureTime = Utils.findRequiredViewAsType(source, R.id.tv_total_measure_time, "field 'tvTotalMeasureTime'", TextView.class);
        target.heartRateRangeAnalysis = Utils.findRequiredViewAsType(source, R.id.heart_rate_range_analysis, "field 'heartRateRangeAnalysis'", HeartRateRangeAnalysisView.class);
        target.tvFindHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_find_heart_rate, "field 'tvFindHeartRate'", TextView.class);
        target.tvRestingDescription = Utils.findRequiredViewAsType(source, R.id.tv_resting_description, "field 'tvRestingDescription'", TextView.class);
        target.tvActiveDescription = Utils.findRequiredViewAsType(source, R.id.tv_active_description, "field 'tvActiveDescription'", TextView.class);
        target.heartRateDescription = Utils.findRequiredViewAsType(source, R.id.heart_rate_description, "field 'heartRateDescription'", LinearLayout.class);
        target.llHeartRateAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_heart_rate_analysis, "field 'llHeartRateAnalysis'", LinearLayout.class);
        // Only the map view reference is stored here; none of the map's own lifecycle methods are
        // called by this binding.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MYMapView.class);
    }

    /**
     * Releases the fragment's view references so the fragment does not keep a destroyed view
     * hierarchy reachable; subclasses that override this must call it.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before clearing the field, so the check and the nulling below
        // act on the same fragment.
        BandTrainingStatisticsFragment target = this.target;
        // A repeated call finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here; a new binding above needs a
        // matching line below, or that view stays referenced after unbind.
        target.tvAverageHr = null;
        target.tvTrainingDate = null;
        target.tvTrainingType = null;
        target.llTrainingDate = null;
        target.trainingHrChart = null;
        target.dayAxisTimeView = null;
        target.trainingHandleView = null;
        target.rlHeartRateChart = null;
        target.tvDataType = null;
        target.tvSyncDate = null;
        target.tvDateFirstPart = null;
        target.tvDateFirstPartUnit = null;
        target.tvDateSecondPart = null;
        target.tvDateSecondPartUnit = null;
        target.tvRunSteps = null;
        target.tvRunDistance = null;
        target.tvRunDistanceUnit = null;
        target.tvRunCalorie = null;
        target.tvRunSpeed = null;
        target.tvSpeedUnit = null;
        target.tvRunPace = null;
        target.tvPaceUnit = null;
        target.tvRunAverageHeartRate = null;
        target.llRunAverageHeartRate = null;
        target.llRunHeartRateStatisticsView = null;
        target.tvBasketballSteps = null;
        target.llBasketballSteps = null;
        target.tvBasketballCalorie = null;
        target.tvBasketballAverageHeartRate = null;
        target.llBasketballAverageHeartRate = null;
        target.rlBasketballHeartRateStatisticsView = null;
        target.tvTotalMeasureTime = null;
        target.heartRateRangeAnalysis = null;
        target.tvFindHeartRate = null;
        target.tvRestingDescription = null;
        target.tvActiveDescription = null;
        target.heartRateDescription = null;
        target.llHeartRateAnalysis = null;
        target.mapView = null;
    }
}
