/*
 * Checks under Robolectric that the premium benefit screen opens showing the ad-free benefit's
 * detail and lists the health report entry by its title. Tapping that entry should swap the detail
 * title and description to it and move the highlight background from the ad-free entry to it.
 */
package com.caltenex.band.my.profile.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.TextView;

import com.caltenex.band.my.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilePremiumBenefitActivityTest {

    @Test
    public void listsTheBenefitsAndShowsTheDetailOfTheOneTapped() {
        Activity screen = Robolectric.buildActivity(ProfilePremiumBenefitActivity.class).setup().get();
        // The same detailTitle view is read before and after the tap, so the screen is expected to
        // update it in place rather than build a new one.
        TextView detailTitle = screen.findViewById(R.id.tv_detail_title);
        assertEquals(screen.getString(R.string.profile_premium_benefit_ad_free_detail_title), detailTitle.getText().toString());
        assertEquals(screen.getString(R.string.profile_premium_benefit_health_report_title),
                ((TextView) screen.findViewById(R.id.benefit_health_report).findViewById(R.id.tv_benefit_title)).getText().toString());

        screen.findViewById(R.id.benefit_health_report).performClick();
        assertEquals(screen.getString(R.string.profile_premium_benefit_health_report_detail_title), detailTitle.getText().toString());
        assertEquals(screen.getString(R.string.profile_premium_benefit_health_report_detail_description),
                ((TextView) screen.findViewById(R.id.tv_detail_description)).getText().toString());
        // A selected entry is marked by a background on its layout_benefit, and an unselected one
        // has none, so the check is for null rather than for a different drawable.
        assertNotNull(screen.findViewById(R.id.benefit_health_report).findViewById(R.id.layout_benefit).getBackground());
        assertNull(screen.findViewById(R.id.benefit_ad_free).findViewById(R.id.layout_benefit).getBackground());
    }
}
