/*
 * Shows a map on which the user picks a point: onCreate sets up the action bar and calls setupMap,
 * which centres the camera on the default position from AppDelegate and marks the field point held
 * there. A tap on the map drops a marker, writes the tapped coordinates and a selected flag back
 * into the AppDelegate singleton and closes the screen. The menu toggles between normal and hybrid
 * map types. The type number lives in AppDelegate, is applied when the menu is created and is
 * saved to preferences on each toggle.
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

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.SavePreferences;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;

public class SelectLocationViewController extends ActionBarActivity {
	
	Context mContext;
	/**
	 * Kept from onCreateOptionsMenu so switchMapType can relabel the first menu item; it is null
	 * until the menu has been created.
	 */
	Menu mainMenu;
	SavePreferences savePreferences = new SavePreferences();
    
    // Variables
	AppDelegate appDelegate;
	
	// A variable handles instance of a GoogleMap class.
	public GoogleMap map;
	
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_select_location);
				
		mContext = this;
		
		// The orientation is locked to whichever way the screen is already held when it opens:
		// 1920 by 1080 pixels gives landscape, and a square screen gives portrait because equal
		// sides fail the greater-than test.
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;
		
		if(wi>he)
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
		    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		//ActionBar
	    ActionBar actionBar = getSupportActionBar();
	    
	    // Shows the up arrow, which onOptionsItemSelected answers with finish.
	    actionBar.setDisplayHomeAsUpEnabled(true);
	    actionBar.setDisplayShowHomeEnabled(false);
	    actionBar.setDisplayShowTitleEnabled(true);
	    actionBar.setDisplayUseLogoEnabled(false);
		
		// Global variables
	    appDelegate = AppDelegate.getInstance();
	    
	    setTitle(getResources().getString(R.string.select_location));
	    
	    try {
	        MapsInitializer.initialize(mContext);
	        // The map fragment is looked up before setupMap, and setupMap looks it up again; if
	        // the map cannot be obtained the exception is printed and map stays null, and the
	        // map type is then left alone.
	        map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	        
	        setupMap();
	        
	      } catch (Exception e) {
	        e.printStackTrace();
	      }
	}
	
	//We inflate the Action Bar
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	    // Inflate the Action Bar Menu
	    getMenuInflater().inflate(R.menu.select_location, menu);
	    mainMenu = menu;
	    // With no map there is no map type to show.
	    if(map == null)
	    	return true;
	    // Map type 1 shows the normal map and labels the button with the satellite action, and 2
	    // shows hybrid and labels it with the main action, so the title names the type the next
	    // tap switches to; any other number leaves the map and title unchanged.
	    switch(appDelegate.getMapType()){
		case 1:
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_satellite));
			break;
		case 2:
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_main));
			break;
		}
	    return true;
	}
	
	//We name what each button does.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action bar item clicks here.
	    int id = item.getItemId();
	    switch (id){
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_main:
	    	// Toggles the map type, then still passes the item on to the superclass.
	    	switchMapType(null);
			return super.onOptionsItemSelected(item);
	    }
	    return super.onOptionsItemSelected(item);
	}
	
	//----------------
	//  Setup Map
	//----------------
		
	public void setupMap() {
	    	
	    	MapsInitializer.initialize(mContext);
	    	
	    	map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	    	
	    	// The camera starts on the default position at zoom 6, not on the stored field point,
	    	// which may lie elsewhere.
	    	map.moveCamera(CameraUpdateFactory.newLatLngZoom(appDelegate.getDefaultPosition(), 6));
	    	
	    	LatLng point1 = new LatLng(appDelegate.getTempFieldLatitude(), appDelegate.getTempFieldLongitude());
	    	// The pattern keeps at most five decimals and drops trailing zeros, so a latitude of
	    	// -23.5505199 shows as -23.55052 and 12.3 shows as 12.3; separators follow the default
	    	// locale.
	    	DecimalFormat df = new DecimalFormat( "#.#####" );
	    	map.addMarker(new MarkerOptions().position(point1)
	    		.title(getResources().getString(R.string.lat) + ": " + df.format(point1.latitude) + "   " + getResources().getString(R.string.lon) + ": "+ df.format(point1.longitude))
	    		.snippet(null)
	    		.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field)));
	    	
	    	// A single tap is final: the marker is added, the point is stored and the screen
	    	// closes, so the user gets no chance to move or confirm the choice.
	    	map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
	            @Override
	            public void onMapClick(LatLng point) {
	            	DecimalFormat df = new DecimalFormat( "#.#####" );
	            	map.addMarker(new MarkerOptions().position(point)
	                	.title(getResources().getString(R.string.lat) + ": " + df.format(point.latitude) + "   " + getResources().getString(R.string.lon) + ": "+ df.format(point.longitude))
	                	.snippet(null)
	                	.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field)));
	                
	                // Global variables
	                appDelegate.setLocationSelected(true);
	            	// The chosen point leaves this screen only through these AppDelegate setters;
	            	// nothing is returned with the finishing activity.
	            	appDelegate.setTempFieldLatitude(point.latitude);
	            	appDelegate.setTempFieldLongitude(point.longitude);
	            	finish();
	            }
	          });
	    }
	    
	     //Switch map type
	     public void switchMapType(View v) {
	    	 // With no map there is nothing to switch.
	    	 if(map == null)
	    		 return;
	    	 // Toggles 1 to 2 and 2 to 1, updating the map, the shared value and the menu title
	    	 // together; mainMenu must already be set, which holds when this is reached from the
	    	 // menu item.
	    	 switch(appDelegate.getMapType()){
	    	 case 1:
	    		 map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
	    		 appDelegate.setMapType(2);
	    		 mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_main));
	    		 break;
	    	 case 2:
	    		 map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	    		 appDelegate.setMapType(1);
	    		 mainMenu.getItem(0).setTitle(mContext.getResources().getString(R.string.action_satellite));
	    		 break;
	    	 }
	    	 // The current type is saved under "map_type" even when it was neither 1 nor 2 and
	    	 // nothing changed.
	    	 savePreferences.SavePreferencesInteger("map_type", appDelegate.getMapType(), mContext);
	     }
	    
	    
}
