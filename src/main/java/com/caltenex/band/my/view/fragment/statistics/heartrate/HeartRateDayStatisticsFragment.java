/*
 * Shows one day of heart-rate readings as a line chart, with a draggable handle and a 24-hour time
 * axis. onInitView colours the chart background and asks the presenter to load the argument date.
 * The presenter's calls to showStatisticsDate, setHeartRate and showChart store the date and the
 * day's average, which the handle code reads later. Moving the handle shows the reading and clock
 * time of the point under it. Releasing the handle starts a three-second timer that restores the
 * average, the date and the average label, and pressing it again, or destroying the view, cancels
 * that timer.
 */
package com.caltenex.band.my.view.fragment.statistics.heartrate;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caltenex.band.my.R;
import com.caltenex.band.my.presenter.statistics.heartrate.DayStatisticsPresenter;
import com.caltenex.band.my.ui.HeartRateDayView;
import com.caltenex.band.my.util.DateUtils;
import com.caltenex.band.my.view.component.DayAxisTimeView;
import com.caltenex.band.my.view.component.HandleView;
import com.caltenex.band.my.view.component.chart.CrpLineChart;
import com.caltenex.band.my.view.fragment.base.BaseFragement;

import e.a.a.a.f.d_2;
import e.c.a.j;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * HeartRateFragment
 */

public class HeartRateDayStatisticsFragment extends BaseFragement
        implements HeartRateDayView {

    @BindView(R.id.tv_average_hr)
    TextView tvAverageHr;
    @BindView(R.id.tv_statistics_date)
    TextView tvStatisticsDate;
    @BindView(R.id.tv_hr_type)
    TextView tvHrType;
    @BindView(R.id.ll_statistics_date)
    LinearLayout llStatisticsDate;
    @BindView(R.id.heart_rate_chart)
    CrpLineChart heartRateChart;
    @BindView(R.id.hr_handle_view)
    HandleView hrHandleView;
    @BindView(R.id.rl_heart_rate_chart)
    RelativeLayout rlHeartRateChart;

    Unbinder unbinder;

    @BindView(R.id.day_axis_time_view)
    DayAxisTimeView dayAxisTimeView;

    /**
     * 曲线上每个点所代表的分钟数
     */
    private int intervalMinutes = 5;
    /**
     * 每天的分钟数
     */
    private static final int MINUTES_PER_DAY = 24 * 60;
    /**
     * 松开手柄3秒后恢复显示平均心率
     */
    private static final int REFRESH_DELAY_SECONDS = 3;

    private DayStatisticsPresenter presenter = new DayStatisticsPresenter();
    /**
     * Last highlighted point index. It starts at -1, and the restore sets it back, so the first
     * handle move after either always updates the labels.
     */
    private int lastIndex = -1;
    /**
     * This is set only by showStatisticsDate, and both showTimeAt and the restore timer read it,
     * so it must be set before the handle is moved.
     */
    private Date statisticsDate;
    @Nullable
    private Disposable refreshDisposable;
    /**
     * The day's average from the presenter, kept so the restore timer can show it again after
     * handle moves have overwritten the label.
     */
    private int heartRateValue;

    public static HeartRateDayStatisticsFragment newInstance(Date date) {
        // The date goes under the key that getStatisticsDate reads.
        HeartRateDayStatisticsFragment fragment = new HeartRateDayStatisticsFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("statistics_date", date);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.heart_rate_line_chart_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Any pending restore is cancelled before unbind nulls the views, so its callback cannot
        // touch them afterwards.
        disposeRefresh();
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
        applyChartBackground();
        loadStatistics();
    }

    private void applyChartBackground() {
        int bgColor = ContextCompat.getColor(getContext(), R.color.color_heart_rate);
        rlHeartRateChart.setBackgroundColor(bgColor);
    }

    private void loadStatistics() {
        Date date = getStatisticsDate();
        presenter.loadStatistics(date);
    }

    private Date getStatisticsDate() {
        return (Date) getArguments().getSerializable("statistics_date");
    }

    @Override
    public void showStatisticsDate(Date date) {
        // The date is stored first, so later handle moves and the restore can rebuild times from
        // it.
        this.statisticsDate = date;

        llStatisticsDate.setVisibility(View.VISIBLE);
        showDate(date, R.string.year_month_day_format);
        setTypeLabel(R.string.training_average_hr);
    }

    @Override
    public void setHeartRate(int heartRate) {
        this.heartRateValue = heartRate;
        showAverageHr(heartRate);
    }

    @Override
    public void showChart(List<Float> data, Date date) {
        // The handle listener and axis are set each time chart data arrives, and each call
        // replaces the previous listener.
        setupHandleView();
        setupDayAxis();

        // Each point covers an equal share of the 1440-minute day, using integer division: 288
        // points give 5 minutes and 500 give 2. The list must not be empty, because a size of zero
        // makes this division throw ArithmeticException.
        intervalMinutes = MINUTES_PER_DAY / data.size();
        heartRateChart.setVisibility(View.VISIBLE);
        heartRateChart.setEntryCount(data.size());
        heartRateChart.setXAxisLineColor(R.color.white);
        heartRateChart.setXAxisLineWidth(1);
        heartRateChart.setXAxisTextColor(R.color.white);
        heartRateChart.setupAxes();
        heartRateChart.refreshChart();
        heartRateChart.setMaxValue(220f);

        Drawable fadeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.fade_training_statistics_heart_rate_chart);
        int lineColor = ContextCompat.getColor(getContext(), R.color.white);
        heartRateChart.setChartData(data, fadeDrawable, lineColor, 3f);
    }

    private void setupDayAxis() {
        dayAxisTimeView.setVisibility(View.VISIBLE);
        dayAxisTimeView.setTextColor(R.color.white);
    }

    private void setupHandleView() {
        hrHandleView.setHandleView(R.drawable.handle_hr);
        hrHandleView.setHnadleLine(R.drawable.line_handle_training);
        hrHandleView.setOnHandleDrawChangeListener(new HandleView.OnHandleDrawChangeListener() {
            @Override
            public void onHandleDown() {
                disposeRefresh();
            }

            @Override
            public void onHandleUp() {
                startRefresh();
            }

            @Override
            public void onHandleMoved(int startX, int endX) {
                drawHandle(startX, endX);
                HeartRateDayStatisticsFragment.this.onHandleMoved(startX, endX);
            }
        });
    }

    private void startRefresh() {
        // The timer emits once after REFRESH_DELAY_SECONDS on an RxJava background scheduler, and
        // observeOn moves the restore to the main thread, where views may be touched. The new
        // Disposable overwrites the field.
        refreshDisposable = Observable.timer(REFRESH_DELAY_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showAverageHr(heartRateValue);
                        // Passing the stored date back through showStatisticsDate restores the day
                        // format in place of the time format used while dragging.
                        showStatisticsDate(statisticsDate);
                        setTypeLabel(R.string.training_average_hr);
                        // The next move shows its point again, even at the same index.
                        lastIndex = -1;
                    }
                });
    }

    private void disposeRefresh() {
        if (refreshDisposable == null) {
            return;
        }

        // The field is not cleared, so a later call disposes the same timer again, which has no
        // further effect in RxJava.
        refreshDisposable.dispose();
    }

    private void drawHandle(int startX, int endX) {
        hrHandleView.moveHandle(startX, endX);
    }

    private void setTypeLabel(int stringRes) {
        String typeText = getString(stringRes, "");
        tvHrType.setText(typeText);
    }

    private void onHandleMoved(int startX, int endX) {
        // Unlike the bar-chart fragment, this uses the handle's midpoint without any offset.
        int handleX = (startX + endX) / 2;

        d_2 highlight = heartRateChart.getHighlight(handleX, 1.0F);
        int x = (int) highlight.g();
        // The same index means the same point, so the labels are left as they are.
        if (x == lastIndex) {
            return;
        }

        // The point's value, truncated to int, replaces the day's average in the label until the
        // restore timer runs.
        int y = (int) highlight.i();
        showAverageHr(y);

        showTimeAt(x);

        lastIndex = x;
    }

    private void showTimeAt(int index) {
        j.a((Object) ("index: " + index));
        j.a((Object) ("intervalMinutes: " + intervalMinutes));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(statisticsDate);
        // The minute field counts from midnight of the stored date and carries into hours, because
        // Calendar is lenient by default: index 30 with 5-minute points gives 150 minutes, shown
        // as 02:30.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, index * intervalMinutes);
        int timeFormat = R.string.hour_minute_a_format;
        showDate(calendar.getTime(), timeFormat);
        // While a single point is shown, the label switches to the single-reading text.
        setTypeLabel(R.string.training_hr);
    }

    private void showDate(Date date, int format) {
        String text = DateUtils.formatDate(date, getString(format));
        tvStatisticsDate.setText(text);
    }

    private void showAverageHr(int heartRate) {
        tvAverageHr.setText(String.valueOf(heartRate));
    }

}
