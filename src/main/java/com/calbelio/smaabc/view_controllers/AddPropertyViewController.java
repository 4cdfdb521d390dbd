/*
 * Builds the screen where a new property gets a name, a location picked on a separate screen, and
 * one of the four nearest weather stations, then hands the property on to the add-field screen.
 * onCreate resets the temporary coordinates kept in AppDelegate, ranks the stations with
 * getClosestStations and only then builds the rows with setupList. Those two steps must run in
 * that order, because the rows are read from the ranked station list. onResume ranks the stations
 * again once AppDelegate reports a selected location. The chosen station id is kept both in
 * stationSelected and in the adapter, and the two are updated together.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterAddProperty;
import com.calbelio.smaabc.list_setup.ListItemInputText;
import com.calbelio.smaabc.list_setup.ListItemSelectLocation;
import com.calbelio.smaabc.list_setup.ListItemTextOption;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.Property;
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

public class AddPropertyViewController extends ActionBarActivity {
	AppDelegate appDelegate;
	Context mContext;
	ProgressDialog pg;
	ListView listView;
	Menu mainMenu;
	/**
	 * Rows in display order; a list position maps straight to an index here, which the click
	 * listener relies on.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	ListAdapterAddProperty adapter;
	String name;
	/**
	 * Id of the chosen station; 0 until getClosestStations replaces it with a station id.
	 */
	Integer stationSelected;
	boolean savingData;
	GoogleMap map;

	TextView topBarText;

	/**
	 * Set in onCreate so other screens can reach the live instance, and cleared in onDestroy.
	 */
	private static AddPropertyViewController addPropertyViewController;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Setup
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.view_add_property);

		// Prepare view settings
		mContext = this;

		// Orientation
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he= mContext.getResources().getDisplayMetrics().heightPixels;
		// Locks the screen to the shape it had when opened, e.g. 1080x1920 gives portrait, so
		// rotating the device does not recreate this screen.
		if( wi > he ){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Set the ActionBar
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		// The AppDelegate instance, which saves the global data
		appDelegate = AppDelegate.getInstance();
		addPropertyViewController = this;

		setTitle(mContext.getResources().getString(R.string.action_add_property));

		// Instantiate view components
		listView = (ListView)findViewById(R.id.listview);
		topBarText = (TextView)findViewById(R.id.top_bar_text);

		// Set view components
		topBarText.setText(mContext.getResources().getString(R.string.enter_property_information));

		// Handle taps on the list rows
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Check if it is a regular row to select location
				if(position < items.size()){
					Item i = items.get(position);
					if(i.isItemSelectLocation()){
						Intent intent = new Intent(mContext, SelectLocationViewController.class);
						mContext.startActivity(intent);
					}
					// Tapping a station row makes its tag the selection, and the adapter redraws
					// to mark it.
					if(i.isItemOption()){
						ListItemTextOption l = (ListItemTextOption) i;
						stationSelected = l.getTag();						
						adapter.setStationSelected(stationSelected);
						adapter.notifyDataSetChanged();
					}
				}			
			}
		});

		// Clean text
		name = "";
		stationSelected = 0;
		appDelegate.setTempFieldLatitude(0.0);
		appDelegate.setTempFieldLongitude(0.0);
		appDelegate.setLocationSelected(false);

		// Must run before setupList, which reads the ranked list and stationSelected. The adapter
		// is still null here, so no redraw happens.
		getClosestStations();

		// Setup the list
		setupList();
	}

	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (addPropertyViewController == this) addPropertyViewController = null;
		super.onDestroy();
	}
	
	public static AddPropertyViewController getAddPropertyViewController() {
		return addPropertyViewController;
	}

	public static void setAddPropertyViewController(
			AddPropertyViewController addPropertyViewController) {
		AddPropertyViewController.addPropertyViewController = addPropertyViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add_property, menu);	
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Handle item selection
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			// Leaving with the up button tells AppDelegate not to save a new station and
			// coordinate.
			appDelegate.setShouldSaveNewStationAndCoordinate(false);
			finish();
			break;
		case R.id.action_save:
			addProperty();
			result = super.onOptionsItemSelected(item);
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

	public void addProperty(){
		savingData = true;
		// Name and station are read back from the adapter, which holds what the input and option
		// rows last recorded.
		name = adapter.getName();
		stationSelected = adapter.getStationSelected();
		Double lat = appDelegate.getTempFieldLatitude();
		Double lon = appDelegate.getTempFieldLongitude();
		
		// Validate the filled data
		if(name.length() > 0){
			if(appDelegate.isLocationSelected()){
				Property tempProperty = new Property();
				tempProperty.setDescription(name);
				tempProperty.setLatitude(lat);
				tempProperty.setLongitude(lon);
				tempProperty.setStation(stationSelected);

				// Select the new property and continue with adding a field
				appDelegate.setAddingNewProperty(true);
				appDelegate.setPropertySelected(tempProperty);
				
				Intent intent = new Intent(mContext, AddFieldViewController.class);
				mContext.startActivity(intent);
				
			}else{
				// Show error
				Messages message = new Messages(mContext);
				message.showMessage(mContext, message.getSelectLocation());
			}
		}else{
			// Show error
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getTypePropertyName());
		}
	}
	
	public void updateData(){
		// Each screen is refreshed only if its static getter returns a live instance.
		MainActivity main = MainActivity.getMainActivity();
		if(main != null){
			main.getProperties();
		}

		PropertiesViewController p = PropertiesViewController.getPropertyViewController();
		if(p != null){
			p.gettingProperties();
		}
	}

	public void connectionError(){
		// Dismiss the Loading Dialog
		if(pg != null){
			pg.dismiss();
		}

		// Show error
		Messages message = new Messages(mContext);
		message.showMessage(mContext, message.getConnectionError());
	}

	public void setupList(){
		// Empties the rows first so that a rebuild does not append duplicates.
		cleanListAdapter();

		// Name section
		ListSection section = new ListSection(mContext.getResources().getString(R.string.section_name));
		items.add(section);

		ListItemInputText item = new ListItemInputText(name, mContext.getResources().getString(R.string.placeholder_property_name), 0);
		items.add(item);

		// Location section
		section = new ListSection(mContext.getResources().getString(R.string.location));
		items.add(section);

		ListItemSelectLocation itemSelectLocation = new ListItemSelectLocation(getResources().getString(R.string.placeholder_location), 0);
		items.add(itemSelectLocation);
		
		// Stations section
		section = new ListSection(mContext.getResources().getString(R.string.select_station));
		items.add(section);

		// Show the first 4 weatherstations
		DecimalFormat df = new DecimalFormat("#.#");
		// Up to four, fewer when the region has fewer stations.
		for(int i = 0; i < Math.min(4, appDelegate.getStationList().size()); i++){
			StationList s = appDelegate.getStationList().get(i);
			items.add(new ListItemTextOption(s.getDescription(),df.format(s.getDistance()) + " " + mContext.getResources().getString(R.string.miles), s.getStationId(), 1, i));

		}

		// The adapter is given the stored selection and name so the rebuilt rows show the current
		// state.
		adapter = new ListAdapterAddProperty(mContext, items);
		adapter.setStationSelected(stationSelected);
		adapter.setName(name);

		listView.setAdapter(adapter);		
	}

	public void cleanListAdapter() {
		items.clear();
		if(adapter != null)adapter.clear();
	}

	/**
	 * Makes one entry per weather record, with its distance from the temporary coordinates, then
	 * sorts nearest first. The current selection is kept only if it is among the first four, the
	 * ones the list shows; otherwise the nearest station becomes selected.
	 */
	public void getClosestStations() {
		ArrayList<StationList> stationl = new ArrayList<StationList>();
		DistanceMethods dm = new DistanceMethods();
		for(int i=0;i<appDelegate.getArrayWeather().size();i++){
			Weather s = appDelegate.getArrayWeather().get(i);
			double distance = dm.distFrom(appDelegate.getTempFieldLatitude(), appDelegate.getTempFieldLongitude(), s.getStation().getLatitude(), s.getStation().getLongitude());
			StationList st = new StationList();
			st.setStationId(s.getStationId());
			st.setDescription(s.getStation().getName());
			// Convert meters to miles
			st.setDistance((float)(0.000621371*distance));
			// Keeps the position in the weather array, since sorting reorders the entries.
			st.setIndex(i);

			stationl.add(st);
		}
		appDelegate.setStationList( stationl);		
		Collections.sort(appDelegate.getStationList(), new CustomComparator());
		boolean isNear = false;
		// Uses the same limit of four as setupList, so only rows actually on screen count as near.
		for(int i = 0; i < Math.min(4, appDelegate.getStationList().size()); i++)
		{
			StationList s = appDelegate.getStationList().get(i);
			if(stationSelected.equals(s.getStationId())){
				isNear = true;
			}
		}
		if(!isNear){
			stationSelected = appDelegate.getStationList().get(0).getStationId();
		}
		// Null on the call from onCreate; later calls also refresh the marked row.
		if(adapter != null){
			adapter.setStationSelected(stationSelected);
			adapter.notifyDataSetChanged();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(adapter!=null){
			// Also runs right after onCreate, but the location flag was just reset, so stations
			// are ranked again only after a location was picked and the user returned.
			if(appDelegate.isLocationSelected())getClosestStations();
			adapter.notifyDataSetChanged();
		}
	}

	// Hide the keyboard when touching outside the focused EditText
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Focus is taken before dispatching, because the touch itself may move focus.
		View view = getCurrentFocus();
		boolean ret = super.dispatchTouchEvent(event);    

		if (view instanceof EditText) {
			View w = getCurrentFocus();
			int scrcoords[] = new int[2];
			w.getLocationOnScreen(scrcoords);
			// Converts the raw screen point into the focused view's parent coordinates. E.g.
			// left=20 and screen x=50 with raw x=40 give x=10, which is left of 20 and so outside.
			float x = event.getRawX() + w.getLeft() - scrcoords[0];
			float y = event.getRawY() + w.getTop() - scrcoords[1];

			if (event.getAction() == MotionEvent.ACTION_UP && (x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom()) ) { 
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}   
		return ret;
	}

	/**
	 * Orders stations by ascending distance in miles.
	 */
	public class CustomComparator implements Comparator<StationList> {
		@Override
		public int compare(StationList o1, StationList o2) {
			return Float.compare(o1.getDistance(), o2.getDistance());
		}
	}
}
