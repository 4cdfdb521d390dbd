/*
 * Shows the observed weather summary for the field selected in the shared AppDelegate, as a list
 * of sections. onCreate locks the orientation, sets the title and a date-range banner from the
 * selected field, then starts a GetObservedField task with the region and field ids and a
 * SetLogField task. The list is not built in onCreate. It is built when observedLoaded or
 * setupList runs, and those read the ObservedField held by AppDelegate, so that object must be
 * stored there first. Each rebuild clears the old rows, hides the progress bar and installs a new
 * adapter.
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
import com.calbelio.smaabc.get.GetObservedField;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterFieldData;
import com.calbelio.smaabc.list_setup.ListItemArid;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemMultipleData;
import com.calbelio.smaabc.list_setup.ListItemSubtitleImage;
import com.calbelio.smaabc.model.Commodity;
import com.calbelio.smaabc.model.ObservedField;
import com.calbelio.smaabc.set.SetLogField;
import com.calbelio.smaabc.util.AppDelegate;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class FieldDataViewController extends ActionBarActivity{
		
	/**
	 * Set to this activity in onCreate and used for every resource lookup and as the adapter's
	 * context.
	 */
	Context mContext;
	/**
	 * Static handle to the latest created instance, so code outside this activity can reach it and
	 * call observedLoaded(). It is set in onCreate and cleared in onDestroy.
	 */
	private static FieldDataViewController fieldDataViewController;
	/**
	 * Shared singleton that supplies the selected field and region, the commodity list, the ET and
	 * drought flags and the loaded ObservedField.
	 */
	AppDelegate appDelegate;
	/**
	 * Rows in display order, handed to the adapter; setupList clears it first, so a second load
	 * replaces the rows rather than adding to them.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	Menu mainMenu;
	ListAdapterFieldData adapter;
	ListView listView;
	TextView topBarText;
	ProgressBar progress;
	ProgressDialog pg;
	boolean gettingData;
	GoogleMap map;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_field_data);
		mContext = this;
        // Locks the orientation the screen has at creation: 1920x1080 gives landscape, 1080x1920
        // portrait; a square screen gets portrait because the test is strict.
        float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;

		if (wi > he) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
        ActionBar actionBar = getSupportActionBar();

        // Enable the Up button
        actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		appDelegate = AppDelegate.getInstance();
		fieldDataViewController = this;

		// Requires a field to be selected in AppDelegate before this activity starts;
		// FieldDetailViewController sets it just before it launches this screen.
		setTitle(appDelegate.getFieldSelected().getDescription());
        listView = (ListView)findViewById(R.id.listview);
        progress = (ProgressBar)findViewById(R.id.progressBar);
		topBarText = (TextView)findViewById(R.id.top_bar_text);
        // A harvested field shows a closed range from planting date to harvest date; any other
        // field shows only its planting date as the start.
        if(appDelegate.getFieldSelected().isHarvested()){
            topBarText.setText(mContext.getResources().getString(R.string.data_from)+ " " +
                    appDelegate.getFieldSelected().getPlantingdate()+ " " +
                    mContext.getResources().getString(R.string.to)+ " "+
                    appDelegate.getFieldSelected().getHarvestDate());
        }
        else{
            topBarText.setText(mContext.getResources().getString(R.string.data_calculated_from)+ " " +
                    appDelegate.getFieldSelected().getPlantingdate());
        }
		// Passes the region id and then the field id, both as strings; the list stays unbuilt
		// until setupList runs.
		new GetObservedField().execute(appDelegate.getRegionSelected().getRegionId().toString(), appDelegate.getFieldSelected().getFieldId().toString());
        // Started together with the data request with an empty-string argument; its result is not
        // read here.
        new SetLogField().execute("");
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (fieldDataViewController == this) fieldDataViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Returns null once the latest instance has been destroyed, so callers must check it before
	 * calling observedLoaded.
	 */
	public static FieldDataViewController getFieldDataViewController() {
		return fieldDataViewController;
	}

	/**
	 * Overwrites the handle directly; onDestroy clears it only while it still points at the
	 * instance being destroyed.
	 */
	public static void setFieldDataViewController(FieldDataViewController fieldDataViewController) {
		FieldDataViewController.fieldDataViewController = fieldDataViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without inflating anything, so the menu has no items and only the Up button
		// acts.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rtn;
		// Up simply finishes this activity, returning to whatever screen started it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			rtn = true;
		} else {
			rtn = super.onOptionsItemSelected(item);
		}
		return rtn;
	}



	/**
	 * Builds the whole list from AppDelegate's ObservedField, in this order: precipitation; then
	 * either reference ET or aridity, or neither; temperature; growing degree days; chill hours
	 * when the field's commodity uses them; extreme events. Each section is a blank spacer, a
	 * header with an icon, then a data row.
	 */
	public void setupList(){
		// Clears the old rows first, so calling this twice shows one copy of each section, not
		// two.
		cleanListAdapter();
		String precipitation = mContext.getResources().getString(R.string.precipitation_section);
		String referenceEvapotranspiration = mContext.getResources().getString(R.string.reference_et);
		String temperature = mContext.getResources().getString(R.string.temperature_section);
		String accumulatedGdd = mContext.getResources().getString(R.string.accumulated_gdd);
		String accumulatedChillHours = mContext.getResources().getString(R.string.accumulated_chill_hours);
		String extremeWeatherEvents = mContext.getResources().getString(R.string.extreme_weather_events);
		String numberOfEvents = mContext.getResources().getString(R.string.number_events_since);

        String meanArid =  mContext.getResources().getString(R.string.mean_arid);

		String celsius = mContext.getResources().getString(R.string.c);
		String percentage = mContext.getResources().getString(R.string.per);
		String mm =  mContext.getResources().getString(R.string.mm);

		String accumulated = mContext.getResources().getString(R.string.accumulated);
		String dailyMean = mContext.getResources().getString(R.string.daily_mean);
		String daysNoRain = mContext.getResources().getString(R.string.days_no_rain);
		String maximumMean = mContext.getResources().getString(R.string.maximum_mean);
		String minimumMean = mContext.getResources().getString(R.string.minimum_mean);
		String absoluteMinimum = mContext.getResources().getString(R.string.absolute_minimum);
		String absoluteMaximum = mContext.getResources().getString(R.string.absolute_maximum);
		String avgTempRange = mContext.getResources().getString(R.string.avg_temp_range);
		String lessThanFourtyFive = mContext.getResources().getString(R.string.less_fourty_five);
		String thirtyTwoToFourtyFive = mContext.getResources().getString(R.string.thirty_two_fourty_five);
		String tmaxBigger = mContext.getResources().getString(R.string.tmax_bigger);
		String tminSmaller = mContext.getResources().getString(R.string.tmin_smaller);
		String since = mContext.getResources().getString(R.string.since);
		String precipBigger = mContext.getResources().getString(R.string.precip_bigger);
		String tempBigger = mContext.getResources().getString(R.string.temp_bigger);
		String tempSmaller = mContext.getResources().getString(R.string.temp_smaller);
		String days = mContext.getResources().getString(R.string.days);
		String hours = mContext.getResources().getString(R.string.hours);

		
		ObservedField o = appDelegate.getObservedField();
		// Formatters for zero, one and two decimals: 3.14159 becomes "3", "3.1" and "3.14".
		DecimalFormat df  = new DecimalFormat("0"); 
		DecimalFormat dff  = new DecimalFormat("0.0"); 
		DecimalFormat dfff  = new DecimalFormat("0.00");
		
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(
					precipitation, 
					"", 
					R.drawable.rain,
					0,
                    0,
                    0,
					0));

		// Every data row here passes six labels and then six values, paired by position. Empty
		// labels pair with empty values. Rain fills slots four to six, and days without rain carry
		// the percentage unit.
		items.add(new ListItemMultipleData(
            "",
            "",
            "",
            accumulated,
            dailyMean,
            daysNoRain,
            "",
            "",
            "",
            dff.format(o.getAccumulatedRain())+ " "+ mm,
            dff.format(o.getDailyMeanRain())+ " "+ mm,
            o.getDaysNoRain() + " "+ percentage,
                2));

        // The ET section needs both an irrigated field and ET data. Otherwise the aridity section
        // appears if a drought index exists. If neither holds, the list skips straight to
        // temperature.
        if(appDelegate.getFieldSelected().isIrrigated() && appDelegate.isHasEtCalculated()){
            items.add(new ListItemBlank());
            items.add(new ListItemSubtitleImage(
                    referenceEvapotranspiration,
                    "",
                    R.drawable.evt,
                    0,
                    0,
                    0,
                    0));

            items.add(new ListItemMultipleData(
                "",
                "",
                "",
                accumulated,
                "",
                dailyMean,
                "",
                "",
                "",
                dff.format(o.getAccumulatedEt())+ " "+ mm,
                "",
                dff.format(o.getDailyMeanEt())+ " "+ mm,
                3));
        }else if(appDelegate.isHasDroughtIndex()){
            items.add(new ListItemBlank());
            items.add(new ListItemSubtitleImage(
                    meanArid,
                    "",
                    R.drawable.drought,
                    0,
                    0,
                    0,
                    0));
            // Mean aridity is shown with two decimals: 0.4567 becomes "0.46".
            items.add(new ListItemArid(
                    dfff.format(o.getMeanArid()),
                    0,
                    0
            ));
        }

		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(
							temperature,
							"", 
							R.drawable.termometer,
							0,
							0,
							0,
							0));
		items.add(new ListItemMultipleData(
			maximumMean,
			"",
			minimumMean, 
			absoluteMinimum, 
			absoluteMaximum, 
			avgTempRange, 
			dff.format(o.getMaximumMean()) + " "+ celsius,
			"",
			dff.format(o.getMinimumMean())+ " "+ celsius,
			dff.format(o.getAbsoluteMinimum())+ " "+ celsius,
			dff.format(o.getAbsoluteMaximum())+ " "+ celsius,
			dff.format(o.getAverageTemperatureRange())+ " "+ celsius,
			4));
		
		items.add(new ListItemBlank());
		// The header embeds the field's GDD base temperature: a base of 10 gives the GDD label
		// followed by "(10.0", the Celsius unit and ")".
		items.add(new ListItemSubtitleImage(
			accumulatedGdd+ " (" + dff.format(appDelegate.getFieldSelected().getBaseGdd()) + " "+ celsius + ")", 
			"", 
			R.drawable.degreedays,
            0,
            0,
            0,
			0));
		// Only the eleventh slot holds a value: accumulated GDD rounded to a whole number, with no
		// unit.
		items.add(new ListItemMultipleData(
			"", 
			"", 
			"", 
			"", 
			"", 
			"", 
			"", 
			"", 
			"",
			"",
			df.format(o.getAccumulatedGdd()),
            "",
			1));
		
		// Searches every commodity for one whose id equals the field's commodity id. The flag
		// turns on if such a commodity has chill hours enabled. With no match, the chill-hours
		// section stays hidden.
		boolean showChillHours = false;
		for(int i=0; i<appDelegate.getArrayCommodities().size(); i++){
			Commodity c = appDelegate.getArrayCommodities().get(i);
			if(c.getCommodityId().equals(appDelegate.getFieldSelected().getCommodityId())){
				if(c.isChillHours()){
					showChillHours = true;
				}
			}
		}
		
		if(showChillHours){
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(
						accumulatedChillHours,
						since+ " " +o.getChilldate(),
						R.drawable.chillhours,
                        0,
                        0,
                        0,
						0));

			// Chill-hour counts at the two thresholds, rounded to whole hours, with the subtitle
			// giving the date the count starts from.
			items.add(new ListItemMultipleData(
				"",
				"", 
				"", 
                lessThanFourtyFive, 
                "", 
                thirtyTwoToFourtyFive, 
				"", 
				"",
				"",
				df.format(o.getChill45()),
				"",
				df.format(o.getChill32()),
				3));
		}
		
		items.add(new ListItemBlank());
		items.add(new ListItemSubtitleImage(
						extremeWeatherEvents, 
						numberOfEvents+ " " +appDelegate.getFieldSelected().getPlantingdate(),
						R.drawable.extreme,
                        0,
                        0,
                        0,
						2));
		// Here the labels include each threshold: a tmax threshold of 35 yields the tmax label, "
		// 35" and the unit with no space. The counts are built with toString on the getters, so
		// those values must be non-null.
		items.add(new ListItemMultipleData(
				tmaxBigger+ " " + df.format(o.getExtmaxvalue())+ celsius,
				tminSmaller+ " " + df.format(o.getExtminvalue())+ celsius,
				precipBigger + " " + df.format(o.getExrainvalue())+ mm,
				tempBigger + " " + o.getExtTempBiggerValue() + celsius,
				tempSmaller + " " + o.getExtTempSmallerValue() + celsius,
                mContext.getResources().getString(R.string.max_hourly_rain),
				o.getExtremetmaxdays().toString()  + " " + days,
				o.getExtremetmindays().toString() + " " + days,
				o.getExtremeraindays().toString() + " " + days,
				o.getExtTempBigger().toString() +  " " + hours,
				o.getExtTempSmaller().toString() + " " + hours,
				o.getExtHourlyRain().toString() + " " + mm,
				0));

		// A fresh adapter is created on each build and replaces the old one on the list view.
		adapter = new ListAdapterFieldData(mContext, items);
		listView.setAdapter(adapter); 
	}
	
	/**
	 * Hides the progress bar, empties the row list and calls clear on the previous adapter if one
	 * exists.
	 */
	public void cleanListAdapter(){
        progress.setVisibility(View.GONE);
		items.clear();
		if(adapter!=null){
			adapter.clear();
		}
	}

	/**
	 * Public hook for code outside the activity, reached through the static handle once
	 * AppDelegate holds the ObservedField. It must run on the UI thread because setupList changes
	 * views.
	 */
	public void observedLoaded(){
		setupList();
	}
}
