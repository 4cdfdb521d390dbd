/*
 * A first launch after App.reset() opens Login, titled "SMA ABC", whose list shows a heading, the
 * email and password fields, a blank row and a hint.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.LoginViewController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() throws Exception {
		App.reset();
	}

	@Test
	public void withNoSavedUserTheAppOpensLogin() {
		App.launch();
		LoginViewController login = App.next(LoginViewController.class);
		assertEquals("SMA ABC", login.getTitle().toString());
		assertEquals(Arrays.asList("AgroClimate account", "[Email]", "[Password]", "", "Enter your SMA email and password."),
				App.rows((ListView) login.findViewById(R.id.listview)));
	}
}
