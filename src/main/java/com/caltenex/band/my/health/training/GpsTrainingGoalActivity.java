/*
 * Shows four goal fragments as tabs through a ViewPager. On enter it reads the goal type and value
 * from the fragment on the current tab and opens GoogleMapTrainingActivity with them and the
 * training name it received. The fragment and title arrays are read by the same index, so their
 * order has to match.
 */
package com.caltenex.band.my.health.training;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.map.BaseMapTrainingActivity;
import com.caltenex.band.my.health.training.map.GoogleMapTrainingActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Sets the goal of a GPS training: one tab each for time, distance, pace and calories. Enter
 * starts the run with the goal of the shown tab.
 */
public class GpsTrainingGoalActivity extends AppCompatActivity {
    /**
     * Same key string as the training-name extra of BaseMapTrainingActivity, though each class
     * declares its own constant.
     */
    private static final String EXTRA_TRAINING_NAME = "training_name";

    @BindView(R.id.tl_gps_training_tab)
    TabLayout goalTabLayout;
    @BindView(R.id.vp_gps_training_goal_content)
    ViewPager goalViewPager;

    /**
     * Created once with the activity and handed out by getItem, so onEnterClick reads the very
     * instances the pager shows.
     */
    private final BaseGpsTrainingGoalFragment[] goalFragments = {
            new GpsTrainingTimeGoalFragment(), new GpsTrainingDistanceGoalFragment(),
            new GpsTrainingPaceGoalFragment(), new GpsTrainingCaloriesGoalFragment()};

    private final int[] goalTitles = {R.string.gps_training_goal_time, R.string.gps_training_goal_distance,
            R.string.gps_training_goal_pace, R.string.gps_training_goal_calories};

    public static Intent getCallingIntent(Context context, String trainingName) {
        return new Intent(context, GpsTrainingGoalActivity.class).putExtra(EXTRA_TRAINING_NAME, trainingName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_training_goal);
        ButterKnife.bind(this);

        // Only the selected page is resumed; the other pages stay created but are held at a lower
        // lifecycle state.
        goalViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return goalFragments[position];
            }

            @Override
            public int getCount() {
                return goalFragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(goalTitles[position]);
            }
        });
        // With the limit equal to the page count all four pages stay attached, so a goal entered
        // on one tab is still there when the user returns to it.
        goalViewPager.setOffscreenPageLimit(goalFragments.length);
        // The tabs take their labels from getPageTitle and follow the pager's position.
        goalTabLayout.setupWithViewPager(goalViewPager);
    }

    void onBackClick() {
        finish();
    }

    void onEnterClick() {
        // getCurrentItem is the tab index, 0 for time through 3 for calories, matching the
        // fragment array order.
        BaseGpsTrainingGoalFragment fragment = goalFragments[goalViewPager.getCurrentItem()];
        startActivity(BaseMapTrainingActivity.getCallingIntent(this, GoogleMapTrainingActivity.class,
                getIntent().getStringExtra(EXTRA_TRAINING_NAME), fragment.getGoalType(), fragment.getGoalValue()));
    }
}
