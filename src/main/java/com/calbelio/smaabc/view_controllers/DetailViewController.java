/*
 * Shows the details of the weather station chosen elsewhere in the app, reading everything from
 * the shared AppDelegate singleton. onCreate fills the list at once with the latest-reading rows
 * from setupList, then starts the GetObserved task for the station and region and the
 * SetLogStation task. observedLoaded is meant to be called once AppDelegate holds the observed
 * data; it runs setupListObserved, which appends daily and multi-day summary rows to the same
 * items list and sets a new adapter. A static reference to the live screen is kept so static
 * callers can reach it through getDetailViewController.
 */
package com.calbelio.smaabc.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.get.GetObserved;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterDetail;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemDataImage;
import com.calbelio.smaabc.list_setup.ListItemMultipleData;
import com.calbelio.smaabc.list_setup.ListItemSubtitleImage;
import com.calbelio.smaabc.model.Observed;
import com.calbelio.smaabc.model.ObservedDay;
import com.calbelio.smaabc.model.Weather;
import com.calbelio.smaabc.set.SetLogStation;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DetailViewController extends ActionBarActivity {
	
	/**
	 * Static handle to the most recently created screen. It is set in onCreate and cleared in
	 * onDestroy, so static callers can reach the live activity.
	 */
	private static DetailViewController detailViewController = null;
	
	Context mContext;
	
	ListView listView;
	
	ListAdapterDetail adapter;
	
	GoogleMap map;
	
	AppDelegate appDelegate;
	
	Menu mainMenu;
	
	
	/**
	 * Rows backing the list. Both setup methods append to it and then wrap it in a new adapter,
	 * and only cleanListAdapter empties it.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	ProgressBar progress;
	TextView topBarText;
	
	ProgressDialog pg;
	boolean gettingData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_detail);
		
		mContext = this;
		
		// Locks the orientation to whichever side is longer now, for example 1080 by 1920 pixels
		// gives portrait. Turning the device then does not rotate the screen and recreate the
		// activity, which would run onCreate again and restart both background tasks.
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;
		
		if (wi > he) setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		ActionBar actionBar = getSupportActionBar();
        // The up arrow enabled here is handled as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
		
		appDelegate = AppDelegate.getInstance();
		
		// Stored before the background tasks below are started, so the handle already points at
		// this screen while they run.
		detailViewController = this;

        // The title, the top bar and setupList all require AppDelegate to hold a selected weather
        // with a station before this activity starts, or they throw.
        setTitle(appDelegate.getWeatherSelected().getStation().getName());
		
		listView = (ListView) findViewById(R.id.listview);
		
		progress = (ProgressBar) findViewById(R.id.progressBar);
		topBarText = (TextView) findViewById(R.id.top_bar_text);
		topBarText.setText(mContext.getResources().getString(R.string.last_update) + " " + appDelegate.getWeatherSelected().getDate());
		// The latest-reading rows go in first so the screen has content while the observed data
		// loads. The progress bar stays visible until setupListObserved hides it.
		setupList();
		// Both ids are passed as strings, station first and then region, so the selected region
		// must also be set.
		new GetObserved().execute(appDelegate.getWeatherSelected().getStationId().toString(), appDelegate.getRegionSelected().getRegionId().toString());
		
		new SetLogStation().execute("");
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (detailViewController == this) detailViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Returns null before the first onCreate and after onDestroy has released the handle, so
	 * callers must check for null.
	 */
	public static DetailViewController getDetailViewController() {
		return detailViewController;
	}

	/**
	 * Replaces the handle directly, without the same-instance check that onDestroy applies.
	 */
	public static void setDetailViewController(
			DetailViewController detailViewController) {
		DetailViewController.detailViewController = detailViewController;
	}

	/**
	 * Returns true without inflating any items, so the action bar shows only the up arrow and the
	 * title.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override 
    public boolean onOptionsItemSelected(MenuItem item) { 
        boolean result = true; 
        
        switch (item.getItemId()) 
        { 
        	// The up arrow finishes this activity, which returns to the screen that started it.
        	case android.R.id.home: 
        		finish(); 
        		break; 
        	default: 
        		result = super. onOptionsItemSelected(item); 
        } 
        
        return result; 
    }
	
	/**
	 * Builds the latest-reading rows from the selected weather and binds them to the list view.
	 */
	public void setupList() {
			String lastObservations = mContext.getResources().getString(R.string.last_update);
			String temperature = mContext.getResources().getString(R.string.temperature);
			String dewPoint = mContext.getResources().getString(R.string.dew_point);
			String humidity = mContext.getResources().getString(R.string.relative_humidity);
			String wind = mContext.getResources().getString(R.string.wind);
			String windDirection = mContext.getResources().getString(R.string.wind_direction);
			String precipitaion = mContext.getResources().getString(R.string.precipitation);
			String solarRadiation = mContext.getResources().getString(R.string.solar_radiation);
			String leafWetness = mContext.getResources().getString(R.string.leaf_wetness);
			
			String celsius = mContext.getResources().getString(R.string.c);
			String percentage = mContext.getResources().getString(R.string.per);
			String kmh = mContext.getResources().getString(R.string.kmh);
			String mm = mContext.getResources().getString(R.string.mm);
			String degrees = mContext.getResources().getString(R.string.degrees);
			String min = mContext.getResources().getString(R.string.min);
			String wm2 = mContext.getResources().getString(R.string.wm2);
			
			Weather w = appDelegate.getWeatherSelected();
			
			// df rounds to a whole number and dff keeps one decimal. For example, a temperature of
			// 21.46 shows as 21.5 and a humidity of 63.7 as 64. Leaf wetness skips both formats
			// and uses the value's string form as it is.
			DecimalFormat df = new DecimalFormat("0");
			DecimalFormat dff = new DecimalFormat("0.0");
			
			DateMethods d = new DateMethods();
			
			// A blank spacer comes first, then a header holding the interval built from the
			// reading date, then one row per measurement. The trailing numbers count up from 1 to
			// 8 in row order.
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(lastObservations, d.addHourInterval(w.getDate()), R.drawable.cloudy, 0, 0, 0, 0));
			items.add(new ListItemDataImage(temperature, dff.format(w.getTemp()) + " " + celsius, R.drawable.termometer, 0, 0, 1));
			items.add(new ListItemDataImage(dewPoint, dff.format(w.getDew()) + " " + celsius, R.drawable.dew, 0, 0, 2));
			items.add(new ListItemDataImage(humidity, df.format(w.getRh()) + " " + percentage, R.drawable.cloud, 0, 0, 3));
			items.add(new ListItemDataImage(wind, dff.format(w.getWind()) + " " + kmh, R.drawable.wind, 0, 0, 4));
			items.add(new ListItemDataImage(windDirection, df.format(w.getWinddir()) + " " + degrees, R.drawable.winddirection, 0, 0, 5));
			items.add(new ListItemDataImage(precipitaion, dff.format(w.getRain()) + " " + mm, R.drawable.rain, 0, 0, 6));
			items.add(new ListItemDataImage(solarRadiation, df.format(w.getSolarRadiation()) + " " + wm2, R.drawable.sun, 0, 0, 7));
			items.add(new ListItemDataImage(leafWetness, w.getLeafWetness() + " " + min, R.drawable.dew, 0, 0, 8));
			
			// A new adapter is made on every call over the whole items list, including any rows
			// added before.
			adapter = new ListAdapterDetail(mContext, items);
			listView.setAdapter(adapter);
	}
	
	public void setupListObserved() {
		// The observed data has arrived, so the loading indicator is removed.
		progress.setVisibility(View.GONE);
		
		String dailySummary = mContext.getResources().getString(R.string.daily_summary);
		String maxTemperature = mContext.getResources().getString(R.string.max_temperature);
		String minTemperature = mContext.getResources().getString(R.string.min_temperature);
		String accumulatedPrecipitation = mContext.getResources().getString(R.string.accumulated_precipitation);
		String maxHumidity = mContext.getResources().getString(R.string.max_humidity);
		String minHumidity = mContext.getResources().getString(R.string.min_humidity);
		String accumulatedRain = mContext.getResources().getString(R.string.accumulated_rain);
		String meanTemperature = mContext.getResources().getString(R.string.mean_temperature);
		String accumulatedGdd = mContext.getResources().getString(R.string.accumulated_gdd);
		String accumulatedChillHours = mContext.getResources().getString(R.string.accumulated_chill_hours);
		String since = mContext.getResources().getString(R.string.since);
		String extremeWeatherEvents = mContext.getResources().getString(R.string.extreme_weather_events);
		String numberOfEvents = mContext.getResources().getString(R.string.number_events);
		
		String celsius = mContext.getResources().getString(R.string.c);
		String percentage = mContext.getResources().getString(R.string.per);
		String mm = mContext.getResources().getString(R.string.mm);
		String min = mContext.getResources().getString(R.string.min);
		String leafWetness = mContext.getResources().getString(R.string.leaf_wetness);
		
		String oneDay = mContext.getResources().getString(R.string.one_day);
		String twoDays = mContext.getResources().getString(R.string.two_days);
		String threeDays = mContext.getResources().getString(R.string.three_days);
		String sevenDays = mContext.getResources().getString(R.string.seven_days);
		String fourteenDays = mContext.getResources().getString(R.string.fourteen_days);
		String thirtyDays = mContext.getResources().getString(R.string.thirty_days);

		String lessThanFourtyFive = mContext.getResources().getString(R.string.less_fourty_five);
		String thirtyTwoToFourtyFive = mContext.getResources().getString(R.string.thirty_two_fourty_five);
		
		String tmaxBigger = mContext.getResources().getString(R.string.tmax_bigger);
		String tminSmaller = mContext.getResources().getString(R.string.tmin_smaller);
		String precipBigger = mContext.getResources().getString(R.string.precip_bigger);
		
		// o and od must both be set in AppDelegate before this runs. A null here, or a null
		// extreme-event count below, throws.
		Weather w = appDelegate.getWeatherSelected();
		Observed o = appDelegate.getObservedData();
		ObservedDay od = appDelegate.getObservedDayData();
		
		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dff = new DecimalFormat("0.0");
		
		DateMethods d = new DateMethods();
		
		// These rows are appended after the latest-reading rows, so the list then holds both sets
		// unless cleanListAdapter ran first.
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(dailySummary, d.addDayInterval(w.getDate()), R.drawable.cloudy, 0, 0, 0, 0));
		items.add(new ListItemDataImage(maxTemperature, dff.format(od.getMaxTemp()) + " " + celsius, R.drawable.termometer_max, 0, 0, 1));
		items.add(new ListItemDataImage(minTemperature, dff.format(od.getMinTemp()) + " " + celsius, R.drawable.termometer_min, 0, 0, 2));
		items.add(new ListItemDataImage(accumulatedPrecipitation, dff.format(od.getAccumulatedRain()) + " " + mm, R.drawable.rain, 0, 0, 3));
		items.add(new ListItemDataImage(maxHumidity, df.format(od.getMaxHum()) + " " + percentage, R.drawable.cloud, 0, 0, 4));
		items.add(new ListItemDataImage(minHumidity, df.format(od.getMinHum()) + " " + percentage, R.drawable.cloud, 0, 0, 5));
		items.add(new ListItemDataImage(leafWetness, df.format(od.getAccumulatedLeafWetness()) + " " + min, R.drawable.evt, 0, 0, 6));
		// Each multi-day section is a blank spacer, a header row and one ListItemMultipleData row.
		// That row takes six labels followed by six values in matching slots, and an empty string
		// leaves a slot blank.
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(accumulatedRain, "", R.drawable.rain, 0, 0, 0, 1));
		items.add(new ListItemMultipleData(oneDay, twoDays, threeDays, sevenDays, fourteenDays, thirtyDays, dff.format(o.getRain1()) + " " + mm, dff.format(o.getRain2()) + " " + mm, dff.format(o.getRain3()) + " " + mm, dff.format(o.getRain7()) + " " + mm, dff.format(o.getRain14()) + " " + mm, dff.format(o.getRain30()) + " " + mm, 1));
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(meanTemperature, "", R.drawable.termometer, 0, 0, 0, 2));
		// Mean temperature fills only the last three slots: 7, 14 and 30 days.
		items.add(new ListItemMultipleData("", "", "", sevenDays, fourteenDays, thirtyDays, "", "", "", dff.format(o.getTemp7()) + " " + celsius, dff.format(o.getTemp14()) + " " + celsius, dff.format(o.getTemp30()) + " " + celsius, 2));
		items.add(new ListItemBlank());
		// The header shows the base temperature with one decimal, so a base of 10 gives "(10.0"
		// followed by the unit string.
		items.add(new ListItemSubtitleImage(accumulatedGdd + " (" + dff.format(appDelegate.getBaseGddTemp()) + " " + celsius + ")", "", R.drawable.degreedays, 0, 0, 0, 2));
		items.add(new ListItemMultipleData("", "", "", sevenDays, fourteenDays, thirtyDays, "", "", "", df.format(o.getGdd7()), df.format(o.getGdd14()), df.format(o.getGdd30()), 2));
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(accumulatedChillHours, since + " " + o.getChilldate(), R.drawable.chillhours, 0, 0, 0, 3));
		// Chill hours use slots four and six and leave the middle slot empty.
		items.add(new ListItemMultipleData("", "", "", lessThanFourtyFive, "", thirtyTwoToFourtyFive, "", "", "", df.format(o.getChill45()), "", df.format(o.getChill32()), 3));
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(extremeWeatherEvents, numberOfEvents, R.drawable.extreme, 0, 0, 0, 2));
		// Here the thresholds go into the labels as whole numbers with the unit attached and no
		// space between them, so a maximum of 35.2 shows as 35. The values are the day counts in
		// string form.
		items.add(new ListItemMultipleData("", "", "", 
				tmaxBigger + " " + df.format(o.getExtmaxvalue()) + celsius, 
				tminSmaller + " " + df.format(o.getExtminvalue()) + celsius, 
				precipBigger + " " + df.format(o.getExrainvalue()) + mm, "", "", "", 
				o.getExtremetmaxdays().toString(), 
				o.getExtremetmindays().toString(), 
				o.getExtremeraindays().toString(), 
				2));
		
		adapter = new ListAdapterDetail(mContext, items);
		listView.setAdapter(adapter);
	}
	
	public void cleanListAdapter() {
		// Empties the shared row list first. The null check covers a call made before setupList
		// has built an adapter.
		items.clear();
		if(adapter != null) {
			adapter.clear();
		}
	}
	
	/**
	 * Calls setupListObserved, which changes views, so it must be called on the UI thread.
	 */
	public void observedLoaded() {
		setupListObserved();
	}
}
