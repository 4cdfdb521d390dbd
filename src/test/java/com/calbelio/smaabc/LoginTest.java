/*
 * Covers sign-in: a paid user logging in, the main screen loading, and the saved user logging in
 * by itself on the next start. It also covers the gate rejecting an empty email, a wrong password
 * and an unpaid account. Each test starts from App.reset and checks both the screens and the calls
 * services recorded.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.view_controllers.LoginViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	WebServices services;

	@Before
	public void setUp() throws Exception {
		services = App.reset();
	}

	@Test
	public void aPaidUserLogsInAndTheMainScreenLoadsThenLogsInByItselfNextStart() throws Exception {
		// Only a marked account gets past the subscription check; the second test leaves it
		// unmarked.
		services.markPaid(App.EMAIL);
		MainActivity main = App.launch();
		LoginViewController login = App.next(LoginViewController.class);
		App.signIn(login, App.EMAIL, App.PASSWORD);

		TextView topBar = (TextView) main.findViewById(R.id.top_bar_text);
		// A top bar starting "Last update " shows that the main screen has loaded.
		App.waitFor(() -> topBar.getText().toString().startsWith("Last update "));
		assertTrue(login.isFinishing());
		// The user's region is 2, and its five stations each give one weather reading.
		assertEquals(Integer.valueOf(2), AppDelegate.getInstance().getRegionSelected().getRegionId());
		assertEquals(5, AppDelegate.getInstance().getArrayWeather().size());
		// Soil types load on their own schedule, so the test waits for them before counting
		// properties.
		App.waitFor(() -> AppDelegate.getInstance().isSoilTypesLoaded());
		assertEquals(2, AppDelegate.getInstance().getArrayProperties().size());

		// The next start: the saved user logs in by itself, with no Login screen
		App.restart();
		MainActivity again = App.launch();
		TextView topBarAgain = (TextView) again.findViewById(R.id.top_bar_text);
		App.waitFor(() -> topBarAgain.getText().toString().startsWith("Last update "));
		// No activity was started on this launch, so the Login screen was skipped.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// get/user.php was called once per start, two in all.
		assertEquals(2, services.calls("get/user.php").size());
	}

	@Test
	public void theGateKeepsOutAnEmptyEmailAWrongPasswordAndAnUnpaidUser() throws Exception {
		App.launch();
		LoginViewController login = App.next(LoginViewController.class);

		// An empty email is rejected on the device: no request is made.
		App.signIn(login, "", App.PASSWORD);
		assertEquals("Please type a valid email.", App.dialogMessage());
		assertTrue(services.calls("get/user.php").isEmpty());

		App.signIn(login, App.EMAIL, "wrong");
		// The wrong password reaches get/user.php and the error comes back as a dialog.
		App.waitFor(() -> services.calls("get/user.php").size() == 1 && "Email or password is wrong.".equals(App.dialogMessage()));

		// An email with a plus sign reaches the stand-in whole
		App.signIn(login, "farmer+north@example.com", App.PASSWORD);
		App.waitFor(() -> services.calls("get/user.php").size() == 2 && "Email or password is wrong.".equals(App.dialogMessage()));
		// The plus sign survives the request without being turned into a space.
		assertEquals("farmer+north@example.com", services.calls("get/user.php").get(1).get("username"));

		App.signIn(login, App.EMAIL, App.PASSWORD);
		// The right password for an unpaid account still fails, with a subscription message.
		App.waitFor(() -> services.calls("get/user.php").size() == 3 && "Your subscription has expired.".equals(App.dialogMessage()));
		assertFalse(login.isFinishing());
		// A rejected login never goes on to load regions.
		assertTrue(services.calls("get/regions.php").isEmpty());
	}
}
