package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.view_controllers.ForecastViewController;
import com.calbelio.smaabc.view_controllers.SelectStationForecastViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class ForecastTest {

	WebServices services;
	ForecastViewController forecast;

	@Before
	public void setUp() throws Exception {
		services = App.reset();
		// 12:30 on Saturday 12 December 2026 in the region
		services.setClock(Clock.fixed(Instant.parse("2026-12-12T15:30:00Z"), ZoneOffset.UTC));
	}

	/** Opens the forecast from the main menu and waits for its three loads. */
	List<String> openForecast() throws Exception {
		MainActivity main = App.launchLoggedIn(services);
		assertTrue(main.mainMenu.getItem(3).isVisible());
		// The count taken before opening makes shown wait for a new hourly load, not one already
		// made.
		int before = hourlyLoads();
		shadowOf(main).clickMenuItem(R.id.action_forecast);
		forecast = App.next(ForecastViewController.class);
		return shown(before);
	}

	int hourlyLoads() {
		return services.calls("get/forecast_hourly.php").size() + services.calls("get/forecast_hourly_city.php").size();
	}

	/** The target named in the top bar, then the rows, once one more hourly load came. */
	List<String> shown(int before) {
		ListView list = (ListView) forecast.findViewById(R.id.listview);
		// More than two rows means the forecast blocks, not just a placeholder, are in.
		App.waitFor(() -> hourlyLoads() > before && list.getAdapter() != null && list.getAdapter().getCount() > 2);
		List<String> rows = App.rows(list);
		rows.add(0, ((TextView) forecast.findViewById(R.id.top_bar_text)).getText().toString());
		return rows;
	}

	/** Switches the forecast to a row of the picker and comes back to it. */
	List<String> switchTo(String target) {
		int before = hourlyLoads();
		shadowOf(forecast).clickMenuItem(R.id.action_switch);
		SelectStationForecastViewController select = App.next(SelectStationForecastViewController.class);
		App.tap((ListView) select.findViewById(R.id.listview), target);
		App.back();
		return shown(before);
	}

	@Test
	public void aStationsForecast() throws Exception {
		// Castro: -1 °C mornings with 2.4 mm of rain, 5 °C afternoons; forecasts in °F and mph, the
		// chance of rain of each hour in %
		assertEquals(Arrays.asList("Castro", "Current conditions", "41°F | 2 mm | 60 % | 6.7 mph", "Next hours",
				"13:00 | 14:00 | 15:00 | 16:00 | 17:00 | 18:00 | 19:00 | 20:00 | 21:00 | 22:00 | 23:00 | 00:00 | 01:00 | 02:00 | 03:00 | 04:00 | 05:00 | 06:00"
						+ " | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 41°F | 30°F | 30°F | 30°F | 30°F | 30°F | 30°F | 30°F"
						+ " | 0% | 0% | 0% | 0% | 0% | 0% | 0% | 0% | 0% | 0% | 0% | 100% | 100% | 100% | 100% | 100% | 100% | 100%",
				"Next days", "Day | °F | °F | % RH | mm | mph",
				"Sun | 41 | 30 | 78 | 2 | 6.7 | Mon | 41 | 30 | 78 | 2 | 6.7 | Tue | 41 | 30 | 78 | 2 | 6.7 | Wed | 41 | 30 | 78 | 2 | 6.7 | Thu | 41 | 30 | 78 | 2 | 6.7",
				"Forecast data from INPE"), openForecast());
		Map<String, String> log = services.calls("logaccess/forecast.php").get(0);
		// A station forecast logs type S with the station id.
		assertEquals(Arrays.asList("S", "201"), Arrays.asList(log.get("type"), log.get("station")));
	}

	@Test
	public void switchingToAFarmShowsItsStationsForecastAndIsKeptAcrossStarts() throws Exception {
		openForecast();
		List<String> rows = switchTo("Santa Clara");
		// Santa Clara's station is Tibagi: 31 °C afternoons, 6 mm of rain this morning
		assertEquals(Arrays.asList("Santa Clara", "Current conditions", "88°F | 6 mm | 40 % | 8.9 mph"), rows.subList(0, 3));
		// Call 0 was Castro's forecast; call 1 is the switch to Tibagi, 203.
		assertEquals("203", services.calls("get/forecast.php").get(1).get("station"));

		App.restart();
		assertEquals("Santa Clara", openForecast().get(0));
		// Call 2 is the reopen after the restart, still on Tibagi.
		assertEquals("203", services.calls("get/current_conditions.php").get(2).get("station"));
	}

	@Test
	public void aShortForecastShowsWhatItCanAndAFarmGoneShowsNone() throws Exception {
		// 6 hours and 3 days are too few for the hourly and daily blocks
		JSONObjects.region(services, 2).put("forecast_hours", 6).put("forecast_days", 3);
		assertEquals(Arrays.asList("Castro", "Current conditions", "41°F | 2 mm | 60 % | 6.7 mph", "Forecast data from INPE"), openForecast());

		// The farm chosen for the forecast is deleted elsewhere before the next start
		switchTo("Santa Clara");
		// Index 1 of the properties is Santa Clara.
		services.data().getJSONArray("properties").remove(1);
		App.restart();
		MainActivity main = App.launchLoggedIn(services);
		int logs = services.calls("logaccess/forecast.php").size();
		shadowOf(main).clickMenuItem(R.id.action_forecast);
		forecast = App.next(ForecastViewController.class);
		// The log call is awaited instead of shown, whose wait for over two rows would never end
		// here.
		App.waitFor(() -> services.calls("logaccess/forecast.php").size() == logs + 1);
		assertEquals("", ((TextView) forecast.findViewById(R.id.top_bar_text)).getText().toString());
		assertEquals(Arrays.asList("No connection"), App.rows((ListView) forecast.findViewById(R.id.listview)));
	}

	@Test
	public void aCityForecastRegionReachesItsForecastAndSwitchesCity() throws Exception {
		JSONObjects.region(services, 2).put("forecast_from_city", "Y");
		List<String> rows = openForecast();
		// The first city, Castro: 23 °C and 4 mm today
		assertEquals(Arrays.asList("Castro", "Current conditions", "73°F | 4 mm | 50 % | 6.7 mph"), rows.subList(0, 3));
		// A city forecast is asked by city code, not by station.
		assertEquals("4105805", services.calls("get/current_conditions_city.php").get(0).get("city"));

		rows = switchTo("Tibagi");
		assertEquals(Arrays.asList("Tibagi", "Current conditions", "84°F | 2 mm | 40 % | 8.9 mph"), rows.subList(0, 3));
		assertEquals("4127106", services.calls("get/forecast_city.php").get(1).get("city"));
	}
}
