/*
 * Launches the app under Robolectric several times and checks the notifications list and the
 * device and token requests that reach the web services. Each test takes one WebServices from
 * App.reset() and passes it to every launch. As a result, services.calls(script) gathers the
 * parameter maps of that script's requests across all starts. startAgain() lets a test check the
 * later starts, which run after the first has saved its state.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.NotificationsViewController;
import com.google.android.gcm.GCMRegistrar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Map;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	WebServices services;
	Context app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		services = App.reset();
	}

	/** Starts the app again, as a new process. */
	MainActivity startAgain() throws Exception {
		App.restart();
		return App.launchLoggedIn(services);
	}

	@Test
	public void theUsersNotificationsGroupedByDateAndFarm() throws Exception {
		App.launchLoggedIn(services);
		MainActivity main = startAgain();
		shadowOf(main).clickMenuItem(R.id.action_notifications);
		NotificationsViewController notifications = App.next(NotificationsViewController.class);
		ListView list = (ListView) notifications.findViewById(R.id.listview);
		// Rows arrive after the reply, so the test waits for more than one row. Three
		// notifications make eight rows: a date row, a farm row, that farm's items, the same for
		// the next date, then a count.
		App.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertEquals(Arrays.asList("12/05/2026", "Boa Vista", "North plot | Rain over 20 mm expected tomorrow", "Orchard | Frost risk tonight",
				"12/04/2026", "Santa Clara", "Santa Clara | Strong wind expected", "3 notifications listed"), App.rows(list));
		Map<String, String> asked = services.calls("get/notifications.php").get(0);
		// The request must carry user 7 and the registration id this device holds.
		assertEquals(Arrays.asList("7", GCMRegistrar.getRegistrationId(app)), Arrays.asList(asked.get("user"), asked.get("token")));
	}

	@Test
	public void theDeviceIsRegisteredOnceAndAChangedOsVersionIsSent() throws Exception {
		App.launchLoggedIn(services);
		startAgain();
		// A second start with nothing changed must send neither another set/device.php nor an
		// edit.
		assertEquals(1, services.calls("set/device.php").size());
		assertTrue(services.calls("edit/device.php").isEmpty());

		// The system was updated since the last start
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("os", "34").commit();
		// The stored os value 34 now differs from the running version, so this start sends an edit
		// with os 34 and osversion 35, and set/device.php stays at one call.
		startAgain();
		Map<String, String> edit = services.calls("edit/device.php").get(0);
		assertEquals(Arrays.asList("robolectric", "35", "34"), Arrays.asList(edit.get("device"), edit.get("osversion"), edit.get("os")));
		assertEquals(1, services.calls("set/device.php").size());
	}

	@Test
	public void theTokenReachesTheStandInAndTheDeviceIsRegisteredOnTheServer() throws Exception {
		// The first start has no registration id and asks the push service for one
		App.launchLoggedIn(services);
		String token = GCMRegistrar.getRegistrationId(app);
		assertTrue(token.length() > 0);
		// The first start only obtains an id; register.php is not called yet.
		assertTrue(services.calls("register.php").isEmpty());

		startAgain();
		Map<String, String> last = services.calls("set/token.php").get(services.calls("set/token.php").size() - 1);
		assertEquals(Arrays.asList(token, "7"), Arrays.asList(last.get("token"), last.get("userid")));
		// Waits until the web services know the token and the app has set the registered-on-server
		// flag.
		App.waitFor(() -> services.isRegistered(token) && GCMRegistrar.isRegisteredOnServer(app));

		startAgain();
		// The third start makes no further register.php call.
		assertEquals(1, services.calls("register.php").size());
	}
}
