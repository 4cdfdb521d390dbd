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
		assertEquals("12/12/2026 23:15 - 00:15", d.addHourInterval("12/12/2026 00:15"));
		assertEquals("12/12/2026 8:30 - 09:30", d.addHourInterval("12/12/2026 09:30"));
	}

	@Test
	public void localTimeAddsTheDaylightSavingHourOnlyInsideDaylightSaving() {
		// New York is GMT-5 in winter and GMT-4 in summer; the readings come from GMT-3
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
		DateMethods d = new DateMethods();
		assertEquals("15/01/2026 10:00", d.returnDateStringInLocalTimeWorldPattern("15/01/2026 12:00", -3));
		assertEquals("15/07/2026 11:00", d.returnDateStringInLocalTimeWorldPattern("15/07/2026 12:00", -3));
	}
}
