/*
 * Checks the field data screen, which shows one field's season summary of rain, reference
 * evapotranspiration, temperature, degree-days, chill hours and extreme events. setUp fixes the
 * services clock, launches logged in and opens the detail screen of the farm behind marker 5.
 * fieldData then taps a field row, waits for the data list to fill and returns the top bar text
 * followed by the rows. The two tests compare the whole screen for a rainfed orchard whose harvest
 * has passed and for an irrigated field still growing, including which blocks are left out.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.view_controllers.FieldDataViewController;
import com.calbelio.smaabc.view_controllers.FieldDetailViewController;
import com.google.android.gms.maps.GoogleMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.List;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class FieldDataTest {

	WebServices services;
	/**
	 * Set in setUp and shared by fieldData, which taps its rows.
	 */
	FieldDetailViewController detail;
	ListView detailList;

	@Before
	public void setUp() throws Exception {
		// A fresh services object each test, so call lists start empty.
		services = App.reset();
		// Today is 12 December 2026 in the region
		services.setClock(Clock.fixed(Instant.parse("2026-12-12T15:30:00Z"), ZoneOffset.UTC));
		MainActivity main = App.launchLoggedIn(services);
		GoogleMap map = App.map(main);
		// Marker 5 is the first farm marker, after the five stations; the first test checks that
		// its detail is Boa Vista.
		map.tapInfoWindow(map.getMarkers().get(5));
		detail = App.next(FieldDetailViewController.class);
		detailList = (ListView) detail.findViewById(R.id.listview);
	}

	List<String> fieldData(String field) {
		App.tap(detailList, field);
		FieldDataViewController data = App.next(FieldDataViewController.class);
		ListView list = (ListView) data.findViewById(R.id.listview);
		// The rows load asynchronously: the adapter is null or empty until they arrive.
		App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		List<String> rows = App.rows(list);
		// The top bar text goes in at index 0, so each expected list starts with the screen's
		// header.
		rows.add(0, ((TextView) data.findViewById(R.id.top_bar_text)).getText().toString());
		return rows;
	}

	@Test
	public void aHarvestedRainfedOrchardShowsItsSeasonWithTheDroughtIndexAndChillHours() throws Exception {
		assertEquals("Boa Vista", detail.getTitle().toString());
		// Each field starts after a blank row: name and station, then commodity, soil, dates and
		// the irrigation mode.
		assertEquals(Arrays.asList("", "North plot | Tibagi", "Commodity: | Soybean", "Soil type: | Clay", "Planting date: | 15/10/2026",
				"Harvest date: | 20/03/2027", "Irrigated", "", "Orchard", "Commodity: | Peach", "Soil type: | Loam",
				"Planting date: | 01/04/2026", "Harvest date: | 30/11/2026", "Rainfed"), App.rows(detailList));

		// 244 days at Castro: 2.4 mm a day, -1 °C mornings, 5 °C afternoons
		assertEquals(Arrays.asList("Data from 01/04/2026 to 30/11/2026", "",
				"Precipitation", "Accumulated | Daily mean | Days without rain | 585.6 mm | 2.4 mm | 0.0 %", "",
				"Mean aridity index", "0.25", "",
				"Temperature", "Maximum mean | Minimum mean | 5.0 °C | -1.0 °C | Absolute minimum | Absolute maximum | Average temperature range | -1.0 °C | 5.0 °C | 6.0 °C", "",
				"Accumulated degree-days (7.0 °C)", "0", "",
				"Accumulated chill hours | Since 01/05/2026", "< 45 °F | 32–45 °F | 3672 | 1836", "",
				"Extreme weather events | Number of events since 01/04/2026",
				"Tmax > 30°C | Tmin < 0°C | Rain > 50mm | 0 days | 244 days | 0 days | Temp > 35.0°C | Temp < -1.0°C | Max hourly rain | 0 hours | 0 hours | 0.2 mm"),
				fieldData("Orchard"));
		// Opening the data screen logs one access whose field parameter is 502.
		assertEquals("502", services.calls("logaccess/field.php").get(0).get("field"));
	}

	@Test
	public void anIrrigatedFieldShowsReferenceEtAndNoChillHoursForACropWithout() throws Exception {
		// 58 days at Tibagi since planting: 6 mm and 5.4 mm of ET a day, 12 °C mornings, 31 °C afternoons
		List<String> rows = fieldData("North plot");
		// Worked numbers: 58 × 6 mm = 348.0 mm, 58 × 5.4 mm = 313.2 mm, range 31 − 12 = 19.0 °C,
		// and degree-days ((31 + 12) / 2 − 10) × 58 = 11.5 × 58 = 667; every day's 31 °C passes 30
		// °C, giving 58 days.
		assertEquals(Arrays.asList("Data calculated from 15/10/2026", "",
				"Precipitation", "Accumulated | Daily mean | Days without rain | 348.0 mm | 6.0 mm | 0.0 %", "",
				"Reference evapotranspiration", "Accumulated | Daily mean | 313.2 mm | 5.4 mm", "",
				"Temperature", "Maximum mean | Minimum mean | 31.0 °C | 12.0 °C | Absolute minimum | Absolute maximum | Average temperature range | 12.0 °C | 31.0 °C | 19.0 °C", "",
				"Accumulated degree-days (10.0 °C)", "667", "",
				"Extreme weather events | Number of events since 15/10/2026",
				"Tmax > 30°C | Tmin < 0°C | Rain > 50mm | 58 days | 0 days | 0 days | Temp > 32.0°C | Temp < 10.0°C | Max hourly rain | 0 hours | 0 hours | 0.5 mm"),
				rows);
		// The chill-hour block is absent for this crop, not shown empty.
		assertFalse(String.join("\n", rows).contains("chill"));
	}
}
