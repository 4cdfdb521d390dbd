/*
 * Checks the main map and its menu. The first test checks the station and farm markers and their
 * snippets, which depend on the region's time of day, and the camera and icons. It also opens the
 * screens behind info-window taps and checks that a refresh with old readings hides the station
 * snippets. A second test checks that the map type chosen in the menu survives a restart, and a
 * third covers a load with no readings and one with no commodities. Each test starts from
 * App.reset and drives MainActivity through App helpers and Robolectric shadows.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;
import android.widget.TextView;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.view_controllers.DetailViewController;
import com.calbelio.smaabc.view_controllers.FieldDetailViewController;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class MainMapTest {

	WebServices services;

	@Before
	public void setUp() throws Exception {
		services = App.reset();
	}

	@Test
	public void theMarkersComeFromTheStandInAndAnInfoWindowTapOpensItsScreen() throws Exception {
		Instant now = Instant.now();
		// The clock is fixed at the real current time, so the expected readings depend on when the
		// test runs.
		services.setClock(Clock.fixed(now, ZoneOffset.UTC));
		// Before noon in the region the stations read their night, after it their afternoon
		boolean afternoon = LocalDateTime.ofInstant(now, ZoneOffset.ofHours(-3)).getHour() >= 12;
		MainActivity main = App.launchLoggedIn(services);
		GoogleMap map = App.map(main);
		List<String> markers = new ArrayList<String>();
		// isFlat tells farm markers from station markers in the joined text.
		for (Marker m : map.getMarkers()) markers.add((m.isFlat() ? "farm " : "station ") + m.getTitle() + ": " + m.getSnippet());
		// Stations come first, in data order, then the two farms.
		assertEquals(Arrays.asList(
				"station Castro: " + (afternoon ? "Temp: 5°C   Humidity: 60%" : "Temp: -1°C   Humidity: 95%"),
				"station Carambeí: " + (afternoon ? "Temp: 28°C   Humidity: 50%" : "Temp: 14°C   Humidity: 85%"),
				"station Tibagi: " + (afternoon ? "Temp: 31°C   Humidity: 40%" : "Temp: 12°C   Humidity: 90%"),
				"station Arapoti: " + (afternoon ? "Temp: 24°C   Humidity: 55%" : "Temp: 10°C   Humidity: 98%"),
				"station Piraí do Sul: " + (afternoon ? "Temp: 25°C   Humidity: 50%" : "Temp: 11°C   Humidity: 92%"),
				"farm Boa Vista: 2 fields", "farm Santa Clara: 0 fields"), markers);

		// The camera is on the region; stations and farms have their own markers
		assertEquals(8, map.getCamera().zoom, 0);
		assertEquals(-24.9, map.getCamera().target.latitude, 0);
		Marker castro = map.getMarkers().get(0);
		assertEquals(-24.79, castro.getPosition().latitude, 0);
		assertEquals(R.drawable.marker_station, castro.getIcon().getResourceId());
		assertEquals(R.drawable.marker_field, map.getMarkers().get(5).getIcon().getResourceId());

		// A fresh reading keeps its snippet on a tap, and the info window shows the marker
		assertEquals("Castro | " + castro.getSnippet(), App.texts(map.tapMarker(castro)));
		map.tapInfoWindow(castro);
		App.next(DetailViewController.class);
		// An info-window tap on a station stores that reading as the selected weather before
		// DetailViewController opens.
		assertEquals("Castro", AppDelegate.getInstance().getWeatherSelected().getStation().getName());

		map.tapInfoWindow(map.getMarkers().get(5));
		App.next(FieldDetailViewController.class);
		// Marker 5 is the first farm, stored as the selected property.
		assertEquals("Boa Vista", AppDelegate.getInstance().getPropertySelected().getDescription());

		// Refresh reloads; readings over three hours old hide their snippet on a tap
		services.setClock(Clock.fixed(now.minus(Duration.ofHours(5)), ZoneOffset.UTC));
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		// Seven markers again means the reload rebuilt all of them.
		App.waitFor(() -> services.calls("get/properties_fields.php").size() == 2 && map.getMarkers().size() == 7);
		assertEquals(2, services.calls("get/weather.php").size());
		Marker stale = map.getMarkers().get(0);
		map.tapMarker(stale);
		// An old station reading loses its snippet on a tap.
		assertNull(stale.getSnippet());
		// The farm marker keeps its snippet: the age rule applies to stations only.
		assertFalse(map.getMarkers().get(5).getSnippet() == null);
	}

	@Test
	public void theMapTypeIsKeptAcrossStarts() throws Exception {
		MainActivity main = App.launchLoggedIn(services);
		Menu menu = main.mainMenu;
		assertEquals(GoogleMap.MAP_TYPE_NORMAL, App.map(main).getMapType());
		// Menu item 1 is titled with the map type it switches to, not the current one.
		assertEquals("Satellite", menu.getItem(1).getTitle().toString());
		assertTrue(menu.getItem(3).isVisible());

		shadowOf(main).clickMenuItem(R.id.action_main);
		// The menu action changes the map to hybrid and swaps the item title to "Map".
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, App.map(main).getMapType());
		assertEquals("Map", menu.getItem(1).getTitle().toString());

		App.restart();
		MainActivity again = App.launchLoggedIn(services);
		// After a restart the chosen type is applied again, so it is stored outside the activity.
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, App.map(again).getMapType());
		assertEquals("Map", again.mainMenu.getItem(1).getTitle().toString());
		// The static accessor returns the newest MainActivity, not the one before the restart.
		assertSame(again, MainActivity.getMainActivity());
	}

	@Test
	public void noReadingsOrNoCommoditiesAreToldWithNoSpinnerLeft() throws Exception {
		// The region's stations send nothing
		JSONArray stations = services.data().getJSONArray("stations");
		services.data().put("stations", new JSONArray());
		// Logging in and launching are separate here so the top bar can be watched from the first
		// load.
		App.loggedIn(services);
		MainActivity main = App.launch();
		TextView topBar = (TextView) main.findViewById(R.id.top_bar_text);
		// With no readings the load ends with "Error" in the top bar.
		App.waitFor(() -> topBar.getText().toString().equals("Error"));
		// The latest dialog is no longer showing, so no loading dialog was left open.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The readings come back, the commodities don't
		services.data().put("stations", stations);
		services.data().put("commodities", new JSONArray());
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		// Empty commodities make the refresh end with the connection error dialog, even though
		// readings came back.
		App.waitFor(() -> "Connection error. Please check your internet connection and try again.".equals(App.dialogMessage()));
	}
}
