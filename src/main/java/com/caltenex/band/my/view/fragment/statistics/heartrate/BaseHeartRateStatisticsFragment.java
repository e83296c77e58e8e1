/*
 * Shows heart-rate statistics for a period as a bar chart, with a draggable handle that reads one
 * bar at a time; the period's date comes from the fragment arguments. Subclasses supply the
 * presenter, the bar count, the y-axis maximum, the chart adapter and the Calendar field that a
 * bar position maps to. onCreateView binds the views and attaches the presenter. onInitView wires
 * the handle and asks the presenter to load the argument date, after which showStatisticsDate,
 * showAverageHr and showHeartRateData fill the labels and chart. Moving the handle highlights the
 * bar under it and rewrites the value and date labels from that bar.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltenex.band.my.R;
import com.caltenex.band.my.presenter.statistics.heartrate.HeartRatePresenter;
import com.caltenex.band.my.ui.HeartRateStatisticsView;
import com.caltenex.band.my.ui.util.DensityUtils;
import com.caltenex.band.my.util.DateUtils;
import com.caltenex.band.my.view.component.HandleView;
import com.caltenex.band.my.view.component.chart.CrpBarChart;
import com.caltenex.band.my.view.component.chart.helper.BarChartHelper;
import com.caltenex.band.my.view.fragment.base.BaseFragement;

import e.a.a.a.e.l;
import e.a.a.a.f.d_2;
import e.c.a.j;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * HeartRateStatisticsFragment
 */

public abstract class BaseHeartRateStatisticsFragment extends BaseFragement
        implements HeartRateStatisticsView {

    @BindView(R.id.tv_average_hr)
    TextView tvAverageHr;
    @BindView(R.id.tv_statistics_date)
    TextView tvStatisticsDate;
    @BindView(R.id.tv_hr_type)
    TextView tvHrType;
    @BindView(R.id.ll_statistics_date)
    LinearLayout llStatisticsDate;
    @BindView(R.id.heart_rate_bar_chart)
    CrpBarChart heartRateBarChart;
    @BindView(R.id.hr_handle_view)
    HandleView hrHandleView;

    Unbinder unbinder;

    private BarChartHelper chartHelper = new BarChartHelper();
    private HeartRatePresenter presenter;
    /**
     * The bar position last shown by onHandleMoved. It starts at -1, so the first move always
     * updates the labels, and later moves that stay within the same bar return early.
     */
    private int lastHeartRate = -1;

    /**
     * 左侧Y轴最大值
     *
     * @return 最大值
     */
    protected abstract int getMaxHeartRate();

    /**
     * 获取日历的属性
     *
     * @return field
     */
    protected abstract int getCalendarField();

    protected abstract HeartRatePresenter createPresenter();

    /**
     * 获取天数
     *
     * @return 天数
     */
    protected abstract int getDayCount();

    protected abstract l createChartAdapter();

    public BaseHeartRateStatisticsFragment() {
        // This runs inside the base constructor, before any subclass field initializers, so an
        // override of createPresenter must not depend on subclass fields.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heart_rate_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Binding comes first, so the view fields are set before the presenter holds this view.
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This nulls every bound view field, so none of the display methods below may run after
        // the view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        super.onInitView(savedInstanceState);
        setupHandleView();
        // The handle listener is in place before the load is requested.
        loadStatistics();
    }

    private void loadStatistics() {
        Date date = getStatisticsDate();
        presenter.loadStatistics(date);
    }

    protected Date getStatisticsDate() {
        // This requires arguments set through putStatisticsDate; without them getArguments()
        // returns null and this line throws NullPointerException.
        return (Date) getArguments().getSerializable("statistics_date");
    }

    @Override
    public void showStatisticsDate(Date date) {
        String text = DateUtils.formatDate(date, getString(R.string.year_month_day_format));
        tvStatisticsDate.setText(text);

        String typeText = getString(R.string.training_average_hr, "");
        tvHrType.setText(typeText);
    }

    @Override
    public void showAverageHr(int avargeHr) {
        tvAverageHr.setText(String.valueOf(avargeHr));
    }

    @Override
    public void showHeartRateData(List<Float> data) {
        // Setup runs again on each data delivery, with the subclass's bar count, y maximum and a
        // fresh adapter, before the colours and data are applied and the chart is redrawn.
        chartHelper.setupChart(heartRateBarChart, getDayCount(), getMaxHeartRate(), createChartAdapter());
        chartHelper.setColors(heartRateBarChart, R.color.color_chart_bar, R.color.white);
        chartHelper.setData(heartRateBarChart, data, R.color.color_chart_bar, R.color.white);
        heartRateBarChart.refreshChart();
    }

    private void setupHandleView() {
        hrHandleView.setHandleView(R.drawable.handle_hr);
        hrHandleView.setHnadleLine(R.drawable.line_handle_training);
        hrHandleView.setOnHandleDrawChangeListener(new HandleView.OnHandleDrawChangeListener() {
            @Override
            public void onHandleUp() {
            }

            @Override
            public void onHandleDown() {
            }

            @Override
            public void onHandleMoved(int startX, int endX) {
                drawHandle(startX, endX);
                BaseHeartRateStatisticsFragment.this.onHandleMoved(startX, endX);
            }
        });
    }

    private void onHandleMoved(int startX, int endX) {
        // The handle's midpoint, shifted left by 5dp converted to pixels, is the screen x used to
        // find the bar; for example, startX 100 and endX 140 give 120 before the shift.
        int handleX = (startX + endX) / 2 - DensityUtils.dp2px(getContext(), 5.0F);

        d_2 highlight = heartRateBarChart.getHighlight(handleX, 1.0F);
        // The result of g(), truncated to int, is the bar position, and it is checked before
        // anything is redrawn, so dragging inside one bar does no extra work.
        int x = (int) highlight.g();
        if (x == lastHeartRate) {
            return;
        }
        highlightValue(highlight);

        // The result of i() is truncated to int before it reaches the average label, so any
        // fractional part is dropped.
        int y = (int) highlight.i();
        j.a((Object) ("x: " + x + ",y: " + y));
        showAverageHr(y);
        setDisplayedMonth(x);
        lastHeartRate = x;
    }

    private void setDisplayedMonth(int x) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStatisticsDate());
        // Bar position x becomes value x + 1 of the subclass's Calendar field, while the other
        // fields come from the argument date; in the month view, x 4 gives day 5.
        calendar.set(getCalendarField(), x + 1);
        showStatisticsDate(calendar.getTime());
    }

    private void highlightValue(d_2 highlight) {
        heartRateBarChart.highlightValue(highlight);
    }

    private void drawHandle(int startX, int endX) {
        hrHandleView.moveHandle(startX, endX);
    }

    /**
     * This stores the date under the key that getStatisticsDate reads and replaces any arguments
     * already set, so call it before the fragment is attached.
     */
    public static BaseHeartRateStatisticsFragment putStatisticsDate(BaseHeartRateStatisticsFragment fragment, Date date) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("statistics_date", date);
        fragment.setArguments(bundle);
        return fragment;
    }
}
