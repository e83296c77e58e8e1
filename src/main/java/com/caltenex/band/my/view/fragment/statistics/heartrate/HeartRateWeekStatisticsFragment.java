/*
 * Sets up the weekly heart-rate bar chart: seven bars, a y-axis up to 220, bars mapped to
 * weekdays, a weekly presenter, and an adapter built from the context.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import com.caltenex.band.my.presenter.statistics.heartrate.HeartRatePresenter;
import com.caltenex.band.my.presenter.statistics.heartrate.WeekStatisticsPresenter;
import com.caltenex.band.my.view.component.chart.adapter.WeekChartAdapter;

import e.a.a.a.e.l;

import java.util.Calendar;

/**
 * 心率周统计
 */

public class HeartRateWeekStatisticsFragment extends BaseHeartRateStatisticsFragment {
    @Override
    protected int getMaxHeartRate() {
        return 220;
    }

    @Override
    protected int getCalendarField() {
        // With the base class's x + 1 mapping, bar 0 sets Calendar.SUNDAY (value 1) and bar 6 sets
        // Calendar.SATURDAY (value 7), within the week of the argument date.
        return Calendar.DAY_OF_WEEK;
    }

    @Override
    protected HeartRatePresenter createPresenter() {
        return new WeekStatisticsPresenter();
    }

    @Override
    protected int getDayCount() {
        return 7;
    }

    @Override
    protected l createChartAdapter() {
        // getContext() is read when chart data arrives, so the fragment must be attached at that
        // point.
        return new WeekChartAdapter(getContext());
    }

}
