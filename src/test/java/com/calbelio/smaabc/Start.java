/*
 * Builds the launcher activity from the package's launch intent, then follows every activity
 * started after it, building each in turn. After building a screen it settles and prints the
 * screen's title, top bar text, list rows, map markers and any dialog. It asserts nothing; the
 * printed lines are its only result.
 */
package com.calbelio.smaabc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.LoginViewController;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservices.WebServices;

/**
 * The start command (see README): starts the web-services stand-in, then the app as the phone
 * starts it, and prints what each screen that opens shows. With -Demail= and -Dpassword= it
 * types them into the Login screen and signs in, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		WebServices services = App.services();
		System.out.println("Web-services stand-in at " + services.url());
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.calbelio.smaabc");
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// The cast fails with ClassCastException if the manifest's launcher is not MainActivity.
		MainActivity main = (MainActivity) screen;
		settle();
		show(main);
		// Each built screen may start another, so the loop runs until no started activity is left.
		for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
			settle();
			show(screen);
			String email = System.getProperty("email");
			// Signs in only on the Login screen and only when -Demail is set; the password
			// defaults to empty.
			if (screen instanceof LoginViewController && email != null) {
				System.out.println("-- signing in as " + email);
				App.signIn((LoginViewController) screen, email, System.getProperty("password", ""));
				settle();
				// When signing in finishes Login, the main screen is shown again, since that is
				// where the user returns.
				show(screen.isFinishing() ? main : screen);
			}
		}
	}

	/** Lets the app's calls to the stand-in come back. */
	private static void settle() throws InterruptedException {
		// Forty rounds of idling the main looper with 50 ms sleeps give replies from other threads
		// about two seconds to be posted and run.
		for (int i = 0; i < 40; i++) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private static void show(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName() + ": " + screen.getTitle());
		// Screens differ, so a missing top bar, list or adapter is skipped.
		android.view.View top = screen.findViewById(R.id.top_bar_text);
		if (top != null) System.out.println("   " + App.texts(top));
		ListView list = (ListView) screen.findViewById(R.id.listview);
		if (list != null && list.getAdapter() != null) {
			for (String row : App.rows(list)) System.out.println("   | " + row);
		}
		if (screen instanceof MainActivity) {
			// Only MainActivity holds the map fragment, under R.id.map.
			SupportMapFragment map = (SupportMapFragment) ((MainActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map);
			for (Marker m : map.getMap().getMarkers()) {
				System.out.println("   marker " + m.getTitle() + ": " + m.getSnippet());
			}
		}
		String message = App.dialogMessage();
		if (message != null) System.out.println("   dialog: " + message);
	}
}
