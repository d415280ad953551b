/*
 * Picks a city from the hot list and checks that it becomes the current city in SPManager. When
 * the chooser opens again, the city must be shown as current and listed first among recent cities.
 */
package com.pritenix.passenger.taxi;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenix.passenger.AppFlow;
import com.pritenix.passenger.R;
import com.pritenix.passenger.ui.activity.MainActivity;
import com.pritenix.passenger.utils.SPManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import stub.host.Host;

/** The Home tab's city, picked among the hot cities and offered again among the recent ones. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h800dp")
public class CityChooseTest {
    @Test
    public void hotCityBecomesCurrentAndRecent() {
        MainActivity main = AppFlow.loggedIn();
        AppFlow.click(main, R.id.tv_cityName);
        Activity city = Host.follow();
        RecyclerView hots = city.findViewById(R.id.rv_hots);
        // More than one child is needed because the second child is clicked. The expected name
        // depends on the stub's hot-list order.
        Host.waitFor("hot cities", 5000, () -> hots.getChildCount() > 1);
        hots.getChildAt(1).performClick();
        Host.advance(50);
        assertEquals("上海", SPManager.getInstance().getCityBeanCur().getName());

        AppFlow.click(main, R.id.tv_cityName);
        Activity again = Host.follow();
        // Reopening the chooser shows the current city at its top.
        assertEquals("上海", Taxi.text(again, R.id.tv_cityName));
        RecyclerView recent = again.findViewById(R.id.rv_nears);
        Host.waitFor("recent cities", 5000, () -> recent.getChildCount() > 0);
        // The first text of the first recent row must be the city just picked.
        assertEquals("上海", Host.texts(recent.getChildAt(0)).get(0));
    }
}
