/*
 * Drives the About screen of a logged-in app and checks its rows. It taps every position and
 * records what each tap starts, then opens Contact and checks the mailto intent its row sends.
 * Finally it turns on Robolectric's activity checking and confirms that the same tap then starts
 * nothing.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.AboutViewController;
import com.calbelio.smaabc.view_controllers.ContactViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	/**
	 * Robolectric's getNextStartedActivity removes and returns the oldest started intent, or null
	 * when none is queued, so each read consumes one intent.
	 */
	Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void eachAboutRowOpensItsAddressAndContactOpensAMailToTheRegion() throws Exception {
		MainActivity main = App.launchLoggedIn(App.reset());
		shadowOf(main).clickMenuItem(R.id.action_about);
		AboutViewController about = App.next(AboutViewController.class);
		ListView list = (ListView) about.findViewById(R.id.listview);
		List<String> rows = App.rows(list);
		// subList(1, ...) skips the first row, whose text is not checked here.
		assertEquals(Arrays.asList("", "calbelio.example", "Developed by", "Fundação ABC | abc.example", "Calbelio | calbelio.example",
				"Weather data sources", "SMA | sma.example", "INPE | inpe.example", "", "Contact", "© Calbelio"), rows.subList(1, rows.size()));

		List<String> opened = new ArrayList<String>();
		// Each click is followed by one started() read, so every intent is consumed before the
		// next click and belongs to exactly one position.
		for (int position = 0; position < rows.size(); position++) {
			list.performItemClick(null, position, 0);
			Intent intent = started();
			if (intent != null) {
				// Link intents are recorded by their data URI, and screen intents by their
				// component's short class name.
				opened.add(intent.getData() != null ? intent.getData().toString() : intent.getComponent().getShortClassName());
			}
		}
		// The header, the blank rows, the section titles and the footer open nothing
		assertEquals(Arrays.asList("http://calbelio.example", "http://abc.example", "http://calbelio.example", "http://sma.example",
				"http://inpe.example", ".view_controllers.ContactViewController"), opened);

		// rows has 12 entries: the skipped first row plus the 11 checked above. Index 12 - 2 = 10
		// is therefore "Contact", and the "©" footer sits at 11.
		list.performItemClick(null, rows.size() - 2, 0);
		// The intent from the Contact click inside the loop was already consumed, so App.next sees
		// the one started by this click.
		ContactViewController contact = App.next(ContactViewController.class);
		ListView contactList = (ListView) contact.findViewById(R.id.listview);
		assertEquals(Arrays.asList("", "ABC agrometeorology | agromet@abc.example"), App.rows(contactList));
		App.tap(contactList, "ABC agrometeorology");
		Intent mail = started();
		assertEquals(Intent.ACTION_VIEW, mail.getAction());
		assertEquals("mailto:agromet@abc.example?subject=Smart%20Campo&body=", mail.getData().toString());
		// The tap started exactly one intent.
		assertNull(started());

		// With no mail app the tap opens nothing
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric refuses an intent that no activity resolves. The
		// tap must therefore not throw and must leave no started intent.
		App.tap(contactList, "ABC agrometeorology");
		assertNull(started());
	}
}
