/*
 * Sets up the monthly heart-rate bar chart: 31 bars, a y-axis up to 220, bars mapped to days of
 * the month, a monthly presenter, and an adapter built from the argument date.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import com.caltenex.band.my.presenter.statistics.heartrate.HeartRatePresenter;
import com.caltenex.band.my.presenter.statistics.heartrate.MonthStatisticsPresenter;
import com.caltenex.band.my.view.component.chart.adapter.MonthChartAdapter;

import e.a.a.a.e.l;

import java.util.Calendar;

/**
 * 心率月统计
 */

public class HeartRateMonthStaisticsFragment extends BaseHeartRateStatisticsFragment {
    @Override
    protected int getMaxHeartRate() {
        return 220;
    }

    @Override
    protected int getCalendarField() {
        return Calendar.DAY_OF_MONTH;
    }

    @Override
    protected HeartRatePresenter createPresenter() {
        return new MonthStatisticsPresenter();
    }

    @Override
    protected int getDayCount() {
        // The bar count is fixed at 31, whatever the month's length.
        return 31;
    }

    @Override
    protected l createChartAdapter() {
        // This reads the fragment arguments, so putStatisticsDate must have run before the chart
        // data arrives.
        return new MonthChartAdapter(getStatisticsDate());
    }

}
