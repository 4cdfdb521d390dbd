/*
 * At a fixed clock, taps Castro's info window on the map, then checks every row of the detail list
 * and the access-log request. The default zone is forced to UTC and restored afterwards, because
 * the displayed times follow the device zone.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.DetailViewController;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.TimeZone;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class StationDetailTest {

	WebServices services;
	TimeZone zone;

	@Before
	public void setUp() throws Exception {
		services = App.reset();
		zone = TimeZone.getDefault();
		// In UTC, the region's 12:00 reading (GMT-3) is 15:00 and is shown as the hour interval
		// 14:00 - 15:00.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	}

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void theDetailShowsTheLatestReadingsThenTheObservedSummary() throws Exception {
		// 12:30 in the region (GMT-3): the latest reading is today's 12:00
		services.setClock(Clock.fixed(Instant.parse("2026-12-12T15:30:00Z"), ZoneOffset.UTC));
		MainActivity main = App.launchLoggedIn(services);
		GoogleMap map = App.map(main);
		Marker castro = null;
		// If no marker is titled Castro, castro stays null.
		for (Marker m : map.getMarkers()) if (m.getTitle().equals("Castro")) castro = m;
		map.tapInfoWindow(castro);
		DetailViewController detail = App.next(DetailViewController.class);
		ListView list = (ListView) detail.findViewById(R.id.listview);
		// The list fills after the reply, so the test waits for more than 12 rows.
		App.waitFor(() -> list.getAdapter().getCount() > 12);
		assertEquals("Castro", detail.getTitle().toString());
		// Rain of 2.4 mm a day gives 4.8 mm for 2 days and 72.0 mm for 30 days. Chill hours are
		// 153 × 24 = 3672 and 153 × 12 = 1836, since the −1.0 °C nights are below 0 °C and the 5.0
		// °C afternoons are not.
		assertEquals(Arrays.asList("",
				"Last update | 12/12/2026 14:00 - 15:00", "Temperature | 5.0 °C", "Dew point | -2.1 °C",
				"Relative humidity | 60 %", "Wind | 10.8 km/h", "Wind direction | 90 degrees", "Precipitation | 0.0 mm",
				"Solar radiation | 400 W/m²", "Leaf wetness | 0 min", "",
				"Daily summary | 12/12/2026 00:00 - 15:00", "Maximum temperature | 5.0 °C", "Minimum temperature | -1.0 °C",
				"Accumulated precipitation | 2.4 mm", "Maximum humidity | 95 %", "Minimum humidity | 60 %", "Leaf wetness | 720 min", "",
				"Accumulated rain", "1 day | 2 days | 3 days | 2.4 mm | 4.8 mm | 7.2 mm | 7 days | 14 days | 30 days | 16.8 mm | 33.6 mm | 72.0 mm", "",
				"Mean temperature", "7 days | 14 days | 30 days | 2.0 °C | 2.0 °C | 2.0 °C", "",
				"Accumulated degree-days (50.0 °C)", "7 days | 14 days | 30 days | 0 | 0 | 0", "",
				// The season from 1 May to 30 September: 153 days below 45 °F, their afternoons from 32 °F
				"Accumulated chill hours | Since 01/05/2026", "< 45 °F | 32–45 °F | 3672 | 1836", "",
				"Extreme weather events | Number of events", "Tmax > 30°C | Tmin < 0°C | Rain > 50mm | 0 | 30 | 0"),
				App.rows(list));
		// Opening the detail logs an access for Castro's station id, 201.
		assertEquals("201", services.calls("logaccess/station.php").get(0).get("station"));
	}
}
