/*
 * Runs the main map screen. It restores saved settings into the shared AppDelegate singleton, then
 * either signs in a saved user or opens the login screen. Loading then runs as a chain: each get
 * method starts a background task, and the matching loaded method starts the next step, in the
 * order user, regions, weather, properties (which draws the map), commodities, soil types and,
 * only in city forecast mode, cities. Results and marker selections pass through AppDelegate. The
 * map type switches between normal and hybrid and is kept in preferences.
 */
package com.calbelio.smaabc;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.calbelio.smaabc.get.GetCities;
import com.calbelio.smaabc.get.GetCommodities;
import com.calbelio.smaabc.get.GetPropertiesFields;
import com.calbelio.smaabc.get.GetRegions;
import com.calbelio.smaabc.get.GetSoilTypes;
import com.calbelio.smaabc.get.GetUser;
import com.calbelio.smaabc.get.GetWeather;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.model.Station;
import com.calbelio.smaabc.model.User;
import com.calbelio.smaabc.model.Weather;
import com.calbelio.smaabc.set.SetLogMain;
import com.calbelio.smaabc.set.SetToken;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.ManageDeviceLog;
import com.calbelio.smaabc.util.Messages;
import com.calbelio.smaabc.util.SavePreferences;
import com.calbelio.smaabc.view_controllers.AboutViewController;
import com.calbelio.smaabc.view_controllers.DetailViewController;
import com.calbelio.smaabc.view_controllers.FieldDetailViewController;
import com.calbelio.smaabc.view_controllers.ForecastViewController;
import com.calbelio.smaabc.view_controllers.LoginViewController;
import com.calbelio.smaabc.view_controllers.NotificationsViewController;
import com.calbelio.smaabc.view_controllers.PropertiesViewController;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {
	
	
	/**
	 * Used only after onCreate has fetched it from the map fragment; cleared and redrawn on each
	 * weather refresh.
	 */
	GoogleMap map;
	AppDelegate appDelegate;
	Context mContext;
	SavePreferences savePreferences = new SavePreferences();
	User user;
	TextView topBarText;
	/**
	 * Kept from onCreateOptionsMenu; item 1 shows the map type choice and item 3 is made visible
	 * once forecasts are available.
	 */
	Menu mainMenu;
	/**
	 * Set while a load is running and reset when the map is drawn or a connection error is
	 * reported.
	 */
	boolean gettingData;
	/**
	 * Guards userLoaded so only the response to the latest getUser_2 call is handled once.
	 */
	boolean gettingUser;
	/**
	 * Created in getWeather and dismissed either in weatherLoaded when no weather arrives or in
	 * setupMap.
	 */
	ProgressDialog pg;
	ManageCloudMessage manage = new ManageCloudMessage();
	/**
	 * Holds the most recently created instance, returned by getMainActivity; it stays null until
	 * the first onCreate.
	 */
	private static MainActivity mainActiviy;
		
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_main);
		mContext = this;
		
		// Locks the orientation the screen has at launch, so later rotation does not change it;
		// for example 1080 x 1920 pixels gives portrait and 1920 x 1080 gives landscape.
		float wi =  mContext.getResources().getDisplayMetrics().widthPixels;
		float he =  mContext.getResources().getDisplayMetrics().heightPixels;
		
		if (wi > he) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		
		appDelegate = AppDelegate.getInstance();
		
		mainActiviy = this;
		
		topBarText = (TextView)findViewById(R.id.top_bar_text);
		topBarText.setText(mContext.getResources().getString(R.string.loading));
		
		
		//Get preferences
		SharedPreferences app_preferences	= PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults on a fresh install are id 0 for the forecast choices, map type 1 (normal) and a
		// single space for the stored OS version.
		appDelegate.setStationForecastId(app_preferences.getInt("station_forecast", 0));
		appDelegate.setPropertyForecastId(app_preferences.getInt("property_forecast", 0));
		appDelegate.setCityForecastId(app_preferences.getInt("city_forecast", 0));		
		appDelegate.setMapType(app_preferences.getInt("map_type", 1));
		appDelegate.setOldOsVersion(app_preferences.getString("os", " "));
			
		// A missing value counts as first time; this code only ever sets the flag to true.
		if (app_preferences.getString("first_time", "Y").equals("Y")) {
			appDelegate.setFirsTime(true);
		}
		
		if (app_preferences.getString("is_property_forecast", "N").equals("Y")) { 
			appDelegate.setPropertyForecast(true);
		} else {
			appDelegate.setPropertyForecast(false);
		}
		
		
		try {
			
			MapsInitializer.initialize(mContext);
			
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
			// Zoom 0 shows the whole world until regionsLoaded moves the camera to the selected
			// region.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(appDelegate.getDefaultPosition(), 0));
			
			user = new User();
			
			//Get user if existed
			user.setUserId(app_preferences.getInt("user_id", 0));
			
			// Upper-casing with Locale.US keeps the code independent of the device locale, so "en"
			// becomes "EN".
			String language =  Locale.getDefault().getLanguage().toUpperCase(Locale.US);
			appDelegate.setLanguageUser(language);
			
			appDelegate.setBaseGddTemp(50.0);
			
			// A stored user id above 0 means credentials were saved by an earlier successful
			// sign-in, and they are sent again to sign in.
			if (user.getUserId() > 0) {
				user.setEmail(app_preferences.getString("user_email", ""));
				user.setPassword(app_preferences.getString("user_password", ""));
				getUser_2();
				
			} else {
				//If there is no user saved, open login
				Intent intent = new Intent(mContext, LoginViewController.class);
				mContext.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String lg = Locale.getDefault().getLanguage();
		// PT is the fallback for every device language other than Spanish; for example "en" gives
		// PT and "es" gives ES.
		appDelegate.setLanguage("PT");
		
		if (lg.toUpperCase(Locale.US).equals("ES")) {
			appDelegate.setLanguage("ES");
		}
		
		
		// Registers this device for push messages and reports its token; see ManageCloudMessage.
		manage.setDeviceToken(mContext);
		
		
		ManageDeviceLog m = new ManageDeviceLog();
		m.manageDeviceLog(mContext);
	
	}
	
	public static MainActivity getMainActivity() {
		return mainActiviy;
	}
	
	public static void setMainActiviy(MainActivity mainActiviy) {
		MainActivity.mainActiviy = mainActiviy;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		
		mainMenu = menu;
		
		// Applies the saved map type now, because the call in onResume comes before the menu
		// exists on first launch.
		setMapType();
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		
		boolean r;
		
		if (id == R.id.action_refresh) {
			
			// Refresh restarts the chain at the weather step and reuses the user and region
			// already loaded.
			getWeather();
			
			r = true;
			
		} else {
			
			// The item checks are independent; every item other than refresh is also passed to the
			// superclass, whose result is returned.
			if (id == R.id.action_main) {
				switchMapType(null);
			}
			
			if (id == R.id.action_farms) {
				Intent intent = new Intent(mContext, PropertiesViewController.class);
				mContext.startActivity(intent);
			}
			
			if (id == R.id.action_forecast) {
				Intent intent = new Intent(mContext, ForecastViewController.class);
				mContext.startActivity(intent);
			}
			
			if (id == R.id.action_notifications) {
				Intent intent = new Intent(mContext, NotificationsViewController.class);
				mContext.startActivity(intent);
			}
			
			if (id == R.id.action_about) {
				Intent intent = new Intent(mContext, AboutViewController.class);
				mContext.startActivity(intent);
			}
	
			r = super.onOptionsItemSelected(item);
			
		}
		
		return r;
	}
	
	public void getUser_2() {
		// Both flags are raised before the task starts, so userLoaded can tell the response is
		// expected.
		gettingData = true;
		gettingUser = true;
		
		new GetUser().execute(user.getEmail(), user.getPassword());
		
	}
	
	public void userLoaded(boolean connected) {
		if (gettingUser) {
			gettingUser = false;
			
			if (appDelegate.getUser_2() != null) {
				//If valid
				if (appDelegate.getUser_2().getValid().startsWith("Y")) {
					savePreferences.SavePreferencesInteger("user_id", appDelegate.getUser_2().getUserId(), mContext);
					savePreferences.SavePreferencesString("user_email", appDelegate.getUser_2().getEmail(), mContext);
					savePreferences.SavePreferencesString("user_password", appDelegate.getUser_2().getPassword(), mContext);
					
					//Update token
					SetToken set = new SetToken();		
					set.set(appDelegate.getDeviceToken(), appDelegate.getUser_2().getUserId());
					
					if (appDelegate.getUser_2().getPurchaseStatus().startsWith("SMA_E_S") ) {		
						Intent intent = new Intent();		
						intent.setClass(mContext,  LoginViewController.class);		
						startActivity(intent);		
					}
					
					if (appDelegate.getUser_2().getPurchaseStatus().equals("V")) {
						getRegions();
					}
					
				} else if (appDelegate.getUser_2().getValid().startsWith("N_SMA")) {
					Intent intent = new Intent();
					intent.setClass(mContext,  LoginViewController.class);
					startActivity(intent);
					
				} else {
					Intent intent = new Intent();
					intent.setClass(mContext,  LoginViewController.class);
					startActivity(intent);

				}
			} else {
				// No user came back, so loading ends and the user must sign in again.
				gettingData = false;
				Intent intent = new Intent(mContext, LoginViewController.class);
				mContext.startActivity(intent);
			}
		}
	}
	
	/**
	 * Resets the loading flag and shows the connection error message.
	 */
	public void connectionError() {
		gettingData = false;
		Messages message = new Messages(mContext);
		Messages.showMessage(mContext, message.getConnectionError());
	}
	
	public void getRegions() {
		new GetRegions().execute(appDelegate.getLanguage());
	}
	
	public void regionsLoaded() {
		
		// The selected region gives the new default position, and its span is used as the zoom
		// level.
		LatLng position = new LatLng(appDelegate.getRegionSelected().getRegionLatitude(), appDelegate.getRegionSelected().getRegionLongitude());
		appDelegate.setDefaultPosition(position) ;
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, appDelegate.getRegionSelected().getRegionSpan()));
				
		getWeather();
		
	}
	
	public void getWeather() {
		
		// Clears old markers before the spinner appears, so stale readings are not shown during
		// the reload.
		cleanMap();
		
		gettingData = true;
		pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
		pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pg.show();
		
		// The region id selects which stations' weather is fetched; a log entry is sent alongside.
		new GetWeather().execute(appDelegate.getRegionSelected().getRegionId().toString());

		new SetLogMain().execute("");

	}
	
	public void weatherLoaded() {	
		
		// An empty weather list ends the chain with an error text; otherwise properties are loaded
		// next.
		if (appDelegate.getArrayWeather().size() > 0) {
			
			// In city forecast mode the forecast menu item is shown later by citiesLoaded, once
			// cities exist.
			if (appDelegate.isHasForecast() && !appDelegate.isCityForecast()) {
				mainMenu.getItem(3).setVisible(true);
			}
			
			topBarText.setText(mContext.getResources().getString(R.string.last_update)+" "+appDelegate.getLastUpdate());
			getProperties();
		} else {
			pg.dismiss();
			topBarText.setText(mContext.getResources().getString(R.string.error));
		}
	}
	
	public void getProperties() {
		// User id, language and region id are passed as strings to fetch that user's properties
		// and fields for the region.
		new GetPropertiesFields().execute(appDelegate.getUser_2().getUserId().toString(),appDelegate.getLanguage(), appDelegate.getRegionSelected().getRegionId().toString());
	}
	
	public void propertiesLoaded() {
		// The map is drawn as soon as properties arrive, and the remaining lookups continue
		// afterwards.
		setupMap();
		getCommodities();
	}
	
	public void getCommodities() {
		new GetCommodities().execute(appDelegate.getLanguage());
	}
	
	public void commoditiesLoaded() {
		appDelegate.setCommodityLoaded(true);
		getSoilTypes();
	}
	
	public void getSoilTypes() {
		new GetSoilTypes().execute(appDelegate.getLanguage());
	}
	
	public void soilTypesLoaded() {
		appDelegate.setSoilTypesLoaded(true);
		// Cities are fetched only in city forecast mode; otherwise the chain ends here.
		if (appDelegate.isCityForecast()) {
			getCities();	
		}
	}
	
	public void getCities() {
		new GetCities().execute("");
	}
	
	public void citiesLoaded() {
		appDelegate.setCitiesLoaded(true);
		
		// The forecast item appears only when forecasts exist and at least one city was loaded.
		if (appDelegate.isHasForecast() && appDelegate.getArrayCities().size() > 0) {
			mainMenu.getItem(3).setVisible(true);
		}
	}
	
	
	public void setupMap() {
		
		pg.dismiss();
		gettingData = false;
		
		
		setProgressBarIndeterminateVisibility(false);
		
		// Rebuilds every marker from AppDelegate's current lists.
		map.clear();
		
		// Marker ids map back to their data; station markers are never flat and property markers
		// always flat, which the listeners use to tell them apart.
		final HashMap<String, Weather> mMarkers = new HashMap<String, Weather>();
		final HashMap<String, Property> fMarkers = new HashMap<String, Property>();
		
		String tempDescription = mContext.getResources().getString(R.string.temp);
		String celsiusDescription = mContext.getResources().getString(R.string.c);
		String humidityDescription = mContext.getResources().getString(R.string.humidity);
		String percentageDescription = mContext.getResources().getString(R.string.per);
		String fieldsDescription = mContext.getResources().getString(R.string.fields);
		
		// Pattern "0" rounds to a whole number, so a temperature of 23.6 shows as 24 and a
		// humidity of 80.2 as 80.
		DecimalFormat df = new DecimalFormat("0"); 
		
		for (Weather w: appDelegate.getArrayWeather()) {
			
			Station s = w.getStation();
			
			LatLng position = new LatLng(s.getLatitude(), s.getLongitude());
					
			String snippet = tempDescription+": "+df.format(w.getTemp())+celsiusDescription+"   "+humidityDescription+": "+df.format(w.getRh())+percentageDescription;
					
			MarkerOptions mark = new MarkerOptions()
			.position(position)
			.title(s.getName())
			.snippet(snippet)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_station));
					
			Marker marker =  map.addMarker(mark);
			marker.setFlat(false);
					
			mMarkers.put(marker.getId(), w);
		}	
					
		for (Property s: appDelegate.getArrayProperties()) {
					
			LatLng position = new LatLng(s.getLatitude(), s.getLongitude());
					
			// Exactly one field uses the singular label; zero or several fields use the plural.
			Integer count = s.getFields().size();
			
			String fieldDescription;
			
					
			if (count == 1) {
				fieldDescription = mContext.getResources().getString(R.string.field);
			} else {
				fieldDescription = mContext.getResources().getString(R.string.fields);
			}
					
			MarkerOptions mark = new MarkerOptions()
			.position(position)
			.title(s.getDescription())
			.snippet(count+" "+fieldDescription)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_field));
					
			Marker marker =  map.addMarker(mark);
			marker.setFlat(true);
					
			fMarkers.put(marker.getId(), s);
					
		}
									
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
							
			@Override
			public View getInfoWindow(Marker marker) {
				// Returning null keeps the default window frame, and only the contents below are
				// replaced.
				return null;
			}
						
			@SuppressLint("InflateParams")
			@Override
			public View getInfoContents(Marker marker) {
						
				View v = getLayoutInflater().inflate(R.layout.map_info_window, null);
						
				TextView mainLabel = (TextView)v.findViewById(R.id.main_label);
				TextView secondaryLabel = (TextView)v.findViewById(R.id.secondary_label);
						
				mainLabel.setText(marker.getTitle());
				secondaryLabel.setText(marker.getSnippet());
					
				// Hides the second line when the snippet is empty, which includes a snippet
				// cleared by the marker click listener.
				if (secondaryLabel.getText().length() == 0) {
					secondaryLabel.setVisibility(View.GONE);
				}		
						
				return v;
			}
		});
				
				
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
					
			@Override
			public void onInfoWindowClick(Marker marker) {
					
				//Flat markers are properties, the others are stations
				if (marker.isFlat()) {
						
					Property w = fMarkers.get(marker.getId());
					
					// The selection is handed over through AppDelegate before the detail screen
					// starts.
					appDelegate.setPropertySelected(w);
					
					Intent intent = new Intent(mContext, FieldDetailViewController.class);
					mContext.startActivity(intent);
						
				} else {
					
					Weather w = mMarkers.get(marker.getId());
							
					appDelegate.setWeatherSelected(w);
							
					Intent intent = new Intent(mContext, DetailViewController.class);
					mContext.startActivity(intent);
				}
			}
		});
				
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
					
			@Override
			public boolean onMarkerClick(Marker marker) {
					
				if (!marker.isFlat()) {
						
					DateMethods dt = new DateMethods ();
					
					Weather w = mMarkers.get(marker.getId());
							
					// The cutoff is three hours before now: at 14:00 the cutoff is 11:00, so a
					// reading dated 10:30 is hidden.
					Date firstDate = dt.addHoursToCurrentDate(-3);
							
					Date secondDate = dt.getDateFromStringHourMinutesWorldPattern(w.getDate());
							
					//Hide the readings when they are older than three hours
					if (!dt.isFirstDateSmallerThanSecond(firstDate, secondDate)) {
						// The cleared snippet stays on this marker until the map is rebuilt.
						marker.setSnippet(null);
					}
				} 
						
				// Returning false keeps the default behaviour, so the info window still opens
				// after the snippet check.
				return false;
			}
		});
	}
	
	public void cleanMap() {
		map.clear();
	}
	
	
	public void switchMapType(View v) {
		
		// Toggles 1 to 2 (hybrid) and 2 to 1 (normal), and item 1's title then names the other
		// option; any other stored value changes nothing but is still saved.
		switch (appDelegate.getMapType()) {
		
		case 1:
			map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
			appDelegate.setMapType(2);
			mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_main));
			break;
		
		case 2:
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
			appDelegate.setMapType(1);
			mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_satellite));
			break;
		}
		
		
		savePreferences.SavePreferencesInteger("map_type", appDelegate.getMapType(), mContext);
	}
	
	public void setMapType() {
		// Before the menu is created nothing is applied; onCreateOptionsMenu calls this again once
		// mainMenu is set.
		if (mainMenu != null) {
			switch (appDelegate.getMapType()) {
			
			case 1:
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_satellite));
				break;
			
			case 2:
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				mainMenu.getItem(1).setTitle(mContext.getResources().getString(R.string.action_main));
				break;
			}
		}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reapplies the stored map type on return from other screens.
		setMapType();
	}
}
