/*
 * Checks DateMethods' hour intervals and its conversion of GMT-3 reading times into the device
 * zone. Tests change the default zone, and tearDown restores the zone captured when JUnit created
 * the test instance.
 */
package com.calbelio.smaabc.util;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class DateMethodsTest {

	TimeZone zone = TimeZone.getDefault();

	@After
	public void tearDown() {
		TimeZone.setDefault(zone);
	}

	@Test
	public void theHourIntervalWrapsPastMidnight() {
		DateMethods d = new DateMethods();
		// The interval ends at the given time and starts an hour earlier; at 00:15 the start wraps
		// to 23:15 while the date stays 12/12.
		assertEquals("12/12/2026 23:15 - 00:15", d.addHourInterval("12/12/2026 00:15"));
		assertEquals("12/12/2026 08:30 - 09:30", d.addHourInterval("12/12/2026 09:30"));
	}

	@Test
	public void localTimeKeepsDaylightSavingAndHalfHourZones() {
		// New York is GMT-5 in winter and GMT-4 in summer; the readings come from GMT-3
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		DateMethods d = new DateMethods();
		// 12:00 GMT-3 is 15:00 UTC, which is 10:00 in New York's winter (GMT-5) and 11:00 in its
		// summer (GMT-4).
		assertEquals("15/01/2026 10:00", d.returnDateStringInLocalTimeWorldPattern("15/01/2026 12:00", -3));
		assertEquals("15/07/2026 11:00", d.returnDateStringInLocalTimeWorldPattern("15/07/2026 12:00", -3));
		// This variant puts the month first.
		assertEquals("07/15/2026 11:00", d.returnDateStringInLocalTime("15/07/2026 12:00", -3));
		// Kolkata is GMT+5:30
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// 15:00 UTC plus 5:30 gives 20:30.
		assertEquals("15/01/2026 20:30", d.returnDateStringInLocalTimeWorldPattern("15/01/2026 12:00", -3));
		assertEquals("01/15/2026 20:30", d.returnDateStringInLocalTime("15/01/2026 12:00", -3));
	}
}
