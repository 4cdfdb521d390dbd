/*
 * Lists farms and either cities or weather stations from AppDelegate and lets the user pick one as
 * the forecast source. setupList builds a flat list of section headers and text rows, each row
 * tagged with its kind. The click listener set up in onCreate maps a tapped row back to the
 * matching array, stores the choice in AppDelegate, saves its id and a property flag to
 * preferences and closes the screen. A static field holds the live instance, set in onCreate and
 * cleared in onDestroy, with static accessors for other code.
 */
package com.calbelio.smaabc.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterSelectStationForecast;
import com.calbelio.smaabc.list_setup.ListItemText;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.City;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.model.Station;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.SavePreferences;

import java.util.ArrayList;

public class SelectStationForecastViewController extends ActionBarActivity {
	
	private static SelectStationForecastViewController selectStationViewController;
	
	Context mContext;
	SavePreferences savePreferences = new SavePreferences();
	
	// Variables
	AppDelegate appDelegate;
	
	// List
	ListView listView;
	ListAdapterSelectStationForecast adapter;
	
	/**
	 * Rows shown by the list, in the order setupList adds them; clicks look rows up by position,
	 * so this list must match what the adapter displays.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_select_station);
				
		mContext = this;
		
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;
		
		// The orientation is locked to how the screen is held on opening: wider than tall gives
		// landscape, otherwise portrait, including a square screen.
		if(wi>he)
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//ActionBar
	    ActionBar actionBar = getSupportActionBar();
	    
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setDisplayShowHomeEnabled(false);
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(false);
		
		// Global variables
	    appDelegate = AppDelegate.getInstance();
	    // Keeps the latest created instance in a static field so other code can reach this screen,
	    // until onDestroy clears it.
	    selectStationViewController  = this;
	    
	    setTitle(getResources().getString(R.string.action_select));
	    
	  	listView = (ListView) findViewById(R.id.listview);
	  	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	  	    @Override
	  	    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	  	    	// Only text rows react; tapping a section header leaves the screen open. The case
	  	    	// numbers match the last constructor argument given in setupList: 1 for farms, 2
	  	    	// for stations, 3 for cities.
	  	    	if(position < items.size()){
		  	    	Item i = items.get(position);
				    if (i.isItemText()) {
				    	ListItemText l = (ListItemText)i;
				    	switch(l.getIndex()){
				    	case 1:
				    		// The row id reported by the adapter, not the list position, indexes
				    		// the array, since positions also count the section headers.
				    		appDelegate.setPropertyForecast(appDelegate.getArrayProperties().get((int)id));
				    		savePreferences.SavePreferencesInteger("property_forecast", appDelegate.getPropertyForecast().getPropertyId(), mContext);
				    		// The Y or N flag tells which saved id applies: Y for a farm, N for a
				    		// station or a city.
				    		savePreferences.SavePreferencesString("is_property_forecast", "Y", mContext);
				    		appDelegate.setPropertyForecast(true);
				    		break;
				    	case 2:
				    		appDelegate.setStationForecast(appDelegate.getArrayWeather().get((int)id).getStation());
				    		savePreferences.SavePreferencesInteger("station_forecast", appDelegate.getStationForecast().getStationId(), mContext);
				    		savePreferences.SavePreferencesString("is_property_forecast", "N", mContext);
				    		appDelegate.setPropertyForecast(false);
				    		break;
				    	case 3:
				    		appDelegate.setCityForecast(appDelegate.getArrayCities().get((int)id));
				    		savePreferences.SavePreferencesInteger("city_forecast", appDelegate.getCityForecast().getCityId(), mContext);
				    		savePreferences.SavePreferencesString("is_property_forecast", "N", mContext);
				    		appDelegate.setPropertyForecast(false);
				    		break;
				    	}
				    	finish();
				    }
	  	    	}
	  	    }
	  	});
	  	
	    setupList();
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (selectStationViewController == this) selectStationViewController = null;
		super.onDestroy();
	}
	
	//Get and set activity of this Activity
	public static SelectStationForecastViewController getSelectStationViewController() {
		return selectStationViewController;
	}
	public static void setSelectStationViewController(
			SelectStationForecastViewController selectStationViewController) {
		SelectStationForecastViewController.selectStationViewController = selectStationViewController;
	}
	  	
	// No menu items for this screen
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    return true;
	}
	
	//We name what each button does.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	        return true;
	    default:
	        return super.onOptionsItemSelected(item);
	    }
	}
	
	public void setupList() {
		
		// Clearing first lets setupList run again without duplicating rows.
		items.clear();

		// The farm header appears only when farms exist, but the city or station header below is
		// always added, even for an empty array. With 2 farms and 3 cities the rows are header, 2
		// farms, header, 3 cities: 7 rows with headers at positions 0 and 3.
		if (appDelegate.getArrayProperties().size() > 0) {
			items.add(new ListSection(getResources().getString(R.string.section_farms)));
		}
		for (int j = 0; j < appDelegate.getArrayProperties().size(); j++) {
			Property s = appDelegate.getArrayProperties().get(j);
			items.add(new ListItemText(s.getDescription(), s.getIndex(), 1));
		}
		
			
		
		// isCityForecast chooses the second group, so the list shows cities or stations, never
		// both.
		if (appDelegate.isCityForecast()) {
			items.add(new ListSection(getResources().getString(R.string.section_cities)));
			for (int j = 0; j < appDelegate.getArrayCities().size(); j++) {
				City s = appDelegate.getArrayCities().get(j);
				items.add(new ListItemText(s.getCityName(), s.getTag(), 3));
			}
		} else {
			items.add(new ListSection(getResources().getString(R.string.section_stations)));
			for (int j = 0; j < appDelegate.getArrayWeather().size(); j++) {
				Station s = appDelegate.getArrayWeather().get(j).getStation();
				items.add(new ListItemText(s.getName(), s.getTag(), 2));
			}
		}
		
		// Each call builds a new adapter over the same items list and attaches it to the list
		// view.
		adapter = new ListAdapterSelectStationForecast(mContext, items);
		listView.setAdapter(adapter);
	}

}
