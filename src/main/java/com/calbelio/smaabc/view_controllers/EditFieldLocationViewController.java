/*
 * Lets the user pick a field's location and weather station. Every station in the app-wide weather
 * list is ranked by distance from the temporary field coordinates held by AppDelegate. The current
 * station stays selected only if it is among the nearest four; otherwise the nearest one is
 * chosen. The list shows a location row and up to four station rows. Save copies the chosen
 * station and temporary coordinates into AppDelegate's new-field values and flags them for saving,
 * while Up clears that flag. A static handle exposes the live instance.
 */
package com.calbelio.smaabc.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterEditFieldLocation;
import com.calbelio.smaabc.list_setup.ListItemSelectLocation;
import com.calbelio.smaabc.list_setup.ListItemTextOption;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.model.Weather;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DistanceMethods;
import com.calbelio.smaabc.util.Messages;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EditFieldLocationViewController extends ActionBarActivity {

	AppDelegate appDelegate;
	Context mContext;
	ListView listView;
	Menu mainMenu;
	ProgressDialog pg;
	TextView topBarText;
	GoogleMap map;
	/**
	 * Station id marked in the list. It starts as the selected field's station and is replaced by
	 * the nearest station when it falls outside the closest four.
	 */
	Integer stationSelected;
	private static EditFieldLocationViewController editFieldLocationViewController;
	ListAdapterEditFieldLocation adapter;

	ArrayList<Item> items = new ArrayList<Item>();

	boolean gettingData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_edit_field_location);

		mContext = this;

		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;

		// Locks the orientation the screen has at creation. A square screen, where width equals
		// height, gets portrait.
		if (wi > he) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		appDelegate = AppDelegate.getInstance();
		setEditFieldLocationViewController(this);

		this.setTitle(mContext.getResources().getString(
				R.string.action_field_location));

		listView = (ListView) findViewById(R.id.listview);

		topBarText = (TextView) this.findViewById(R.id.top_bar_text);
		topBarText.setText((mContext.getResources()
				.getString(R.string.edit_field_information)));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Ignores taps at positions past the end of the items list.
				if (position < items.size()) {

					Item i = items.get(position);

					// The location row opens the location picker. The new coordinates come back
					// through AppDelegate and are handled in onResume.
					if (i.isItemSelectLocation()) {

						Intent intent = new Intent(mContext,
								SelectLocationViewController.class);
						mContext.startActivity(intent);
					}

					if (i.isItemOption()) {

						ListItemTextOption l = (ListItemTextOption) i;
						// The option row's tag becomes the selection, and the adapter redraws to
						// mark it.
						stationSelected = l.getTag();

						adapter.setStationSelected(stationSelected);
						adapter.notifyDataSetChanged();
					}
				}

			}

		});

		// Must be set before getClosestStations, which compares against it. getClosestStations in
		// turn must run before setupList, which reads the sorted station list. The adapter is
		// still null at this point, so the refresh inside getClosestStations is skipped.
		stationSelected = appDelegate.getFieldSelected().getStation();

		getClosestStations();

		setupList();

		
	}

	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (editFieldLocationViewController == this) editFieldLocationViewController = null;
		super.onDestroy();
	}
	
	public static EditFieldLocationViewController getEditFieldLocationViewController() {
		return editFieldLocationViewController;
	}

	public static void setEditFieldLocationViewController(
			EditFieldLocationViewController editFieldLocationViewController) {
		EditFieldLocationViewController.editFieldLocationViewController = editFieldLocationViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.save, menu);
		return true;
	}

	/**
	 * Up discards the edit by clearing the save flag. Save takes the adapter's station, not this
	 * class's field, together with the temporary coordinates.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = true;

		int id = item.getItemId();
		if (id == android.R.id.home) {

			appDelegate.setShouldSaveNewStationAndCoordinate(false);
			this.finish();
		} else {
			if (id == R.id.action_save) {
				appDelegate.setShouldSaveNewStationAndCoordinate(true);
				appDelegate.setNewFieldStation(adapter.getStationSelected());
				appDelegate.setNewFieldLatitude(appDelegate.getTempFieldLatitude());
				appDelegate.setNewFieldLongitude(appDelegate
						.getTempFieldLongitude());
						
				this.finish();
			}
			// Every item other than Up, including Save, also goes to the superclass, whose answer
			// becomes the result.
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	/**
	 * Dismisses the progress dialog only if one exists, then shows the connection error message.
	 */
	public void connectionError() {
		if (pg != null) {
			pg.dismiss();
		}
		Messages message = new Messages(mContext);
		Messages.showMessage(mContext, message.getConnectionError());
	}

	/**
	 * Rebuilds every row from scratch: a location section, the select-location row, a station
	 * section, then the first four stations of the sorted list. Distances use "#.#", so 2.349
	 * miles shows as "2.3 miles" and 3.0 shows as "3 miles".
	 */
	public void setupList() {

		this.cleanListAdapter();
		items.clear();

		items.add(new ListSection(mContext.getResources().getString(
				R.string.location)));
		items.add(new ListItemSelectLocation(getResources().getString(
				R.string.placeholder_location), 0));

		items.add(new ListSection(mContext.getResources().getString(
				R.string.select_station)));

		DecimalFormat df = new DecimalFormat("#.#");

		for (int i = 0; i < Math.min(4, appDelegate.getStationList().size()); i++) {			

			StationList s = appDelegate.getStationList().get(i);
			items.add(new ListItemTextOption(s.getDescription(), df.format(s
					.getDistance())
					+ " " + mContext.getResources().getString(R.string.miles),
					s.getStationId(), 1, i));
		}

		// A new adapter is made on each rebuild, so the current selection has to be applied to it
		// again.
		adapter = new ListAdapterEditFieldLocation(mContext, items);

		
		adapter.setStationSelected(stationSelected);
		
		listView.setAdapter(adapter);
	}

	public void cleanListAdapter() {

		items.clear();

		if (adapter != null) {
			adapter.clear();
		}
	}

	public void getClosestStations() {

		// Builds one entry per weather record. The index keeps each entry's position in the
		// weather array after sorting.
		ArrayList<StationList> stationl = new ArrayList<StationList>();

		DistanceMethods dm = new DistanceMethods();

		for (int i = 0; i < appDelegate.getArrayWeather().size(); i++) {

			Weather s = appDelegate.getArrayWeather().get(i);
			double distance = dm.distFrom(appDelegate.getTempFieldLatitude(),
					appDelegate.getTempFieldLongitude(), s.getStation()
							.getLatitude(), s.getStation().getLongitude());

			StationList st = new StationList();

			st.setStationId(s.getStationId());
			st.setDescription(s.getStation().getName());

			// Metres to miles
			st.setDistance((float) (0.000621371 * distance));
			st.setIndex(i);
			
			stationl.add(st);
		}

		appDelegate.setStationList(stationl);
		// Sorts in place, nearest first, the list AppDelegate now holds. Everything below reads
		// from that order.
		Collections.sort(appDelegate.getStationList(), new CustomComparator());

		
		
		//Check if station selected belongs to closest 4
		
		 
		boolean isNear = false;
		
		// Up to four stations, fewer when the region has fewer. setupList shows the same rows, so
		// the two loops must stay in step.
		for (int i = 0; i < Math.min(4, appDelegate.getStationList().size()); i++) {			

			StationList s = appDelegate.getStationList().get(i);
			
			if(stationSelected.equals(s.getStationId()))
				isNear = true;
			
		}	
		
		//If not, select closest as station
		
		if(!isNear){			
			// Falls back to the nearest station, the first entry after sorting.
			stationSelected =   appDelegate.getStationList().get(0).getStationId();
		}	
			
		// Null only on the first call from onCreate. Later calls update the selection already on
		// screen.
		if (adapter != null) {			
			adapter.setStationSelected(stationSelected);
			adapter.notifyDataSetChanged();			
		}
	}

	public class CustomComparator implements Comparator<StationList> {
		@Override
		public int compare(StationList o1, StationList o2) {
			// Float.compare gives ascending distance order.
			return Float.compare(o1.getDistance(), o2.getDistance());
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

		// onResume also runs right after onCreate, when the adapter already exists. Stations are
		// re-ranked only when AppDelegate reports that a location was picked.
		if (adapter != null) {

			if (appDelegate.isLocationSelected()) {
				this.getClosestStations();
			}

			adapter.notifyDataSetChanged();
		}
	}

}
