/*
 * Robolectric tests of the GPS training flow. The sport list opens a goal screen for the chosen
 * sport, each tab of that screen has its own goal list and shown value, and entering starts the
 * map run with that goal's type and value. goalList and goalText read the page the ViewPager
 * shows, which shownPage finds by position. The imperial test saves band_unit_system as 1 before
 * opening the screen, so the lists come out in miles.
 */
package com.caltenex.band.my.health.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.caltenex.band.dafit.R;
import com.caltenex.band.my.health.training.map.GoogleMapTrainingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import store.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class GpsTrainingTest {

    @Test
    public void choosingASportOpensItsGoalScreen() {
        Activity list = Robolectric.buildActivity(GpsTrainingActivity.class).setup().visible().get();
        RecyclerView sports = list.findViewById(R.id.rcv_gps_training);
        // The second sport in the list is expected to be Running, which the extra checked below
        // confirms.
        sports.getChildAt(1).performClick();

        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(GpsTrainingGoalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Running", next.getStringExtra("training_name"));
    }

    @Test
    public void theChosenGoalOfTheShownTabStartsTheMapRun() {
        Activity goal = openGoalScreen();
        // The first tab opens showing 00:30.
        assertEquals("00:30", goalText(goal));

        ViewPager pages = goal.findViewById(R.id.vp_gps_training_goal_content);
        // Switches without animation, so the page is in place after one idle.
        pages.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        // Picking the fourth goal on the second tab shows 15.00, and entering then starts the run
        // with goal type DISTANCE and value 15.
        goalList(goal).getChildAt(3).performClick();
        assertEquals("15.00", goalText(goal));

        goal.findViewById(R.id.btn_goal_enter).performClick();
        // Lets ButterKnife take clicks again, for the tests that follow.
        ShadowLooper.idleMainLooper();
        Intent run = shadowOf(goal).getNextStartedActivity();
        assertEquals(GoogleMapTrainingActivity.class.getName(), run.getComponent().getClassName());
        assertEquals("DISTANCE", run.getStringExtra("training_goal_type"));
        // A delta of 0 requires exactly 15.
        assertEquals(15f, run.getFloatExtra("training_goal_value", 0), 0);
    }

    @Test
    public void imperialBandListsMilesAndOnlyTheMarathonsHaveHints() {
        // Saved before the screen opens, so its lists are built in miles.
        AppSettings.getInstance().putInt("band_unit_system", 1);
        Activity goal = openGoalScreen();
        ViewPager pages = goal.findViewById(R.id.vp_gps_training_goal_content);
        pages.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();

        RecyclerView goals = goalList(goal);
        // In miles the second tab shows 3.00, lists 2.0mi first with its hint hidden, and the
        // sixth item shows the hint 26.21875mi.
        assertEquals("3.00", goalText(goal));
        assertEquals("2.0mi", ((TextView) goals.getChildAt(0).findViewById(R.id.tv_training_goal)).getText().toString());
        assertEquals(View.GONE, goals.getChildAt(0).findViewById(R.id.tv_training_goal_hint).getVisibility());
        TextView marathon = goals.getChildAt(5).findViewById(R.id.tv_training_goal_hint);
        assertEquals(View.VISIBLE, marathon.getVisibility());
        assertEquals("26.21875mi", marathon.getText().toString());
    }

    /**
     * Opens the goal screen for Running, laid out and visible so the list children exist.
     */
    private static Activity openGoalScreen() {
        return Robolectric.buildActivity(GpsTrainingGoalActivity.class,
                GpsTrainingGoalActivity.getCallingIntent(RuntimeEnvironment.getApplication(), "Running"))
                .setup().visible().get();
    }

    /** The goal list and value of the shown tab. */
    private static RecyclerView goalList(Activity goal) {
        ViewPager pages = goal.findViewById(R.id.vp_gps_training_goal_content);
        return shownPage(pages).findViewById(R.id.rcv_goal_list);
    }

    private static String goalText(Activity goal) {
        ViewPager pages = goal.findViewById(R.id.vp_gps_training_goal_content);
        return ((TextView) shownPage(pages).findViewById(R.id.tv_training_goal)).getText().toString();
    }

    /**
     * ViewPager keeps neighbouring pages as children. The shown page is the one whose left edge
     * minus the scroll offset is 0. Fails if no child lines up.
     */
    private static View shownPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() - pages.getScrollX() == 0) return page;
        }
        throw new AssertionError("no page shown");
    }
}
