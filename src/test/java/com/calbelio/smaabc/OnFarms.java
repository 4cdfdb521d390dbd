/*
 * Before each test in a subclass, the services are reset, the app is launched logged in and Farms
 * is opened, so tests begin at its list view.
 */
package com.calbelio.smaabc;

import android.widget.ListView;

import com.calbelio.smaabc.view_controllers.PropertiesViewController;

import org.junit.Before;

import webservices.WebServices;

/** Tests that start logged in, on the Farms screen. */
public abstract class OnFarms {

	WebServices services;
	MainActivity main;
	PropertiesViewController farms;
	ListView farmList;

	@Before
	public void setUp() throws Exception {
		services = App.reset();
		main = App.launchLoggedIn(services);
		farms = App.openFarms(main);
		farmList = (ListView) farms.findViewById(R.id.listview);
	}
}
