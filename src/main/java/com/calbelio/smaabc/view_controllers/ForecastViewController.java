/*
 * Shows a weather screen for one chosen property, city or station, with current conditions, 18
 * hourly entries and 5 daily entries. Each resume or refresh clears the list and starts a chain of
 * three fetches: current weather, then the daily forecast, then the hourly forecast. Each step is
 * started from the loaded callback of the step before. When the chain ends, setupList builds the
 * list rows from the results held in the shared AppDelegate. The gettingData flag is set when a
 * chain starts and cleared in setupList, and the refresh button is ignored while it is set.
 */
package com.calbelio.smaabc.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.get.GetCurrentWeather;
import com.calbelio.smaabc.get.GetForecast;
import com.calbelio.smaabc.get.GetHourlyForecast;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterForecast;
import com.calbelio.smaabc.list_setup.ListItemCurrentConditions;
import com.calbelio.smaabc.list_setup.ListItemForecast;
import com.calbelio.smaabc.list_setup.ListItemHourlyForecast;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.list_setup.SectionItemForecast;
import com.calbelio.smaabc.model.CurrentWeather;
import com.calbelio.smaabc.model.Forecast;
import com.calbelio.smaabc.model.HourlyForecast;
import com.calbelio.smaabc.set.SetLogForecast;
import com.calbelio.smaabc.util.AppDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ForecastViewController extends ActionBarActivity {
	
	ListView listView;
	ProgressBar progress;
	Context mContext;
	TextView footerLabel;
	AppDelegate appDelegate;
	
	/**
	 * Replaced by each setupList call with a new adapter over items. It is null until the first
	 * list is built, which is why getCurrentWeather checks it before clearing.
	 */
	ListAdapterForecast adapter;
	
	/**
	 * True from the start of getCurrentWeather until setupList runs. Only the refresh menu item
	 * checks it; onResume starts a chain regardless.
	 */
	boolean gettingData;
	
	/**
	 * Rows handed to the adapter. They are cleared only in getCurrentWeather, so each setupList
	 * call must follow one; otherwise its sections would be appended after the previous ones.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	/**
	 * Holds the most recently created screen of this kind, or null after that screen is destroyed.
	 */
	private static ForecastViewController forecastViewController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_forecast);
		
		mContext = this;
		
		// Locks the screen to the orientation it opened in, so turning the device does not rotate
		// it. For example, 1080 by 1920 pixels gives portrait, and 1920 by 1080 gives landscape.
		float screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		float screenHeight = mContext.getResources().getDisplayMetrics().heightPixels;
		
		if (screenWidth > screenHeight) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		
		// The up arrow is handled as android.R.id.home in onOptionsItemSelected. The title is
		// shown, but no icon or logo.
		ActionBar ab = getSupportActionBar();
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setDisplayShowHomeEnabled(false);
		ab.setDisplayShowTitleEnabled(true);
		ab.setDisplayUseLogoEnabled(false);

		appDelegate = AppDelegate.getInstance();
		
		// The static reference lets the get* tasks call back into this screen, until onDestroy
		// clears it.
		forecastViewController = this;
		
		setTitle(mContext.getString(R.string.action_forecast));
		
		progress = (ProgressBar) findViewById(R.id.progressBar);
		listView = (ListView) findViewById(R.id.listview);
		
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The footer is inflated with no parent and styled as small grey text. setupList later
		// fills it with either the data source or a no-connection message.
		View footer = inflater.inflate(R.layout.list_item_text_bottom, null, false);
		footerLabel = (TextView) footer.findViewById(R.id.main_label);
		footerLabel.setTextSize(14);
		footerLabel.setTextColor(Color.GRAY);
		footerLabel.setTypeface(null, Typeface.NORMAL);
		// The footer is added here, before any adapter is set, which older Android versions
		// require for list footers.
		listView.addFooterView(footer);
		
	}
	
	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (forecastViewController == this) forecastViewController = null;
		super.onDestroy();
	}
	
	public static ForecastViewController getForecastViewController() {
		return forecastViewController;
	}
	
	/**
	 * Lets other code replace the static handle directly, outside of onCreate and onDestroy.
	 */
	public static void setForecastViewController(ForecastViewController forecastViewController) {
		ForecastViewController.forecastViewController = forecastViewController;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.forecast, menu);
		// When the shared flag marks this screen as opened from a result, the switch-station item
		// is dropped from the menu.
		if (appDelegate.isForecastFromResult()) {
			menu.removeItem(R.id.action_switch);
			
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
		// Going up clears the from-result flag before closing, so the next screen of this kind
		// shows the switch item again.
		case android.R.id.home:
			appDelegate.setForecastFromResult(false);
			ForecastViewController.this.finish();
			break;
		case R.id.action_switch:
			Intent menuIntent = new Intent(mContext, SelectStationForecastViewController.class);
			mContext.startActivity(menuIntent);
			break;
		case R.id.action_refresh:
			// A refresh while a chain is still running is ignored, so two chains cannot both
			// append rows to items.
			if(!gettingData) {
				getCurrentWeather();
			}
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		
		return result;
	}
	
	/**
	 * Starts a refresh. It logs the request, hides the list behind the progress bar, empties the
	 * rows, and fetches current weather for the selected target.
	 */
	public void getCurrentWeather() {
		new SetLogForecast().execute("");
		
		gettingData = true;
		// The adapter shares the rows being rebuilt. Hiding the list and clearing both keeps it
		// from showing stale or half-built rows.
		items.clear();
		listView.setVisibility(View.INVISIBLE);
		if (adapter != null) {
			adapter.clear();
		}
		progress.setVisibility(View.VISIBLE);
		
		// The target is chosen in priority order: property if flagged, else city if flagged, else
		// station. Each target type supplies its own id as a string.
		if (appDelegate.isPropertyForecast()) {
			if (appDelegate.getPropertyForecast() != null) {
				new GetCurrentWeather().execute(appDelegate.getPropertyForecast().getStation().toString());
			} else {
				// With no target selected, no fetch runs. The list is built at once from whatever
				// AppDelegate already holds, and gettingData is cleared.
				setupList();
			}
		} else {
			if (appDelegate.isCityForecast()) {
				if (appDelegate.getCityForecast() != null) {
					new GetCurrentWeather().execute(appDelegate.getCityForecast().getCityId().toString());
				} else {
					setupList();
				}
			} else {
				if (appDelegate.getStationForecast() != null) {
					new GetCurrentWeather().execute(appDelegate.getStationForecast().getStationId().toString());
				} else {
					setupList();
				}
			}
		}
		
	}
	
	/**
	 * Chooses the id using the same property, city, station order as getCurrentWeather, so all
	 * three fetches in one chain ask for the same place.
	 */
	public void getForecast() {
		if (appDelegate.isPropertyForecast()) {
			new GetForecast().execute(appDelegate.getPropertyForecast().getStation().toString());
		} else {
			if (appDelegate.isCityForecast()) {
				new GetForecast().execute(appDelegate.getCityForecast().getCityId().toString());
			} else {
				new GetForecast().execute(appDelegate.getStationForecast().getStationId().toString());
			}
		}
	}
	
	public void getHourlyForecast() {
		if (appDelegate.isPropertyForecast()) {
			new GetHourlyForecast().execute(appDelegate.getPropertyForecast().getStation().toString());
		} else {
			if (appDelegate.isCityForecast()) {
				new GetHourlyForecast().execute(appDelegate.getCityForecast().getCityId().toString());
			} else {
				new GetHourlyForecast().execute(appDelegate.getStationForecast().getStationId().toString());
			}
		}
	}
	
	/**
	 * The chain order is: current weather loaded starts the daily forecast, daily loaded starts
	 * the hourly forecast, and hourly loaded builds the list.
	 */
	public void currentWeatherLoaded() {
		getForecast();
	}
	
	public void forecastLoaded() {
		getHourlyForecast();
	}
	
	public void hourlyForecastLoaded() {
		progress.setVisibility(View.GONE);
		setupList();
	}
	
	/**
	 * Builds up to three sections, each only when AppDelegate holds enough data for it. A section
	 * with too little data is left out rather than shown partly.
	 */
	public void setupList() {
		gettingData = false;
		
		progress.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		boolean connection = false;
		// DecimalFormat rounds half to even by default. For example, 72.5 is shown as 72 with no
		// decimals, and 3.25 is shown as 3.2 with one decimal.
		DecimalFormat df = new DecimalFormat("0");
		DecimalFormat dff = new DecimalFormat("0.0");
		
		
		
		// Any section that is added marks the result as connected, so the no-connection footer
		// appears only when all three sections are missing.
		if (appDelegate.getCurrentWeather() != null) {
			connection = true;
			CurrentWeather c = appDelegate.getCurrentWeather();
			items.add(new ListSection(getResources().getString(R.string.current_conditions)));
			items.add(new ListItemCurrentConditions(df.format(c.getTemp()) + getResources().getString(R.string.f), df.format(c.getRain()) + " " + mContext.getResources().getString(R.string.mm), df.format(c.getRelHumidity()) + " " + getResources().getString(R.string.per), dff.format(c.getWindSpeed()) + " " + getResources().getString(R.string.mph), 0));
		}
		
		// Indexes 0 through 17 are read, so the block needs at least 18 entries.
		if (appDelegate.getArrayHourlyForecast().size() >= 18) {
			connection = true;
			HourlyForecast fh1 = appDelegate.getArrayHourlyForecast().get(0);
			HourlyForecast fh2 = appDelegate.getArrayHourlyForecast().get(1);
			HourlyForecast fh3 = appDelegate.getArrayHourlyForecast().get(2);
			HourlyForecast fh4 = appDelegate.getArrayHourlyForecast().get(3);
			HourlyForecast fh5 = appDelegate.getArrayHourlyForecast().get(4);
			HourlyForecast fh6 = appDelegate.getArrayHourlyForecast().get(5);
			HourlyForecast fh7 = appDelegate.getArrayHourlyForecast().get(6);
			HourlyForecast fh8 = appDelegate.getArrayHourlyForecast().get(7);
			HourlyForecast fh9 = appDelegate.getArrayHourlyForecast().get(8);
			HourlyForecast fh10 = appDelegate.getArrayHourlyForecast().get(9);
			HourlyForecast fh11 = appDelegate.getArrayHourlyForecast().get(10);
			HourlyForecast fh12 = appDelegate.getArrayHourlyForecast().get(11);
			HourlyForecast fh13 = appDelegate.getArrayHourlyForecast().get(12);
			HourlyForecast fh14 = appDelegate.getArrayHourlyForecast().get(13);
			HourlyForecast fh15 = appDelegate.getArrayHourlyForecast().get(14);
			HourlyForecast fh16 = appDelegate.getArrayHourlyForecast().get(15);
			HourlyForecast fh17 = appDelegate.getArrayHourlyForecast().get(16);
			HourlyForecast fh18 = appDelegate.getArrayHourlyForecast().get(17);
			items.add(new ListSection(getResources().getString(R.string.next_hours)));
			// Arguments go in three groups of 18: times, then rounded temperatures, then rounded
			// rain probabilities in percent. Math.round turns 0.5 into 1.
			items.add(new ListItemHourlyForecast(fh1.getTime(), fh2.getTime(), fh3.getTime(), fh4.getTime(), fh5.getTime(), fh6.getTime(), fh7.getTime(), fh8.getTime(), fh9.getTime(), fh10.getTime(), fh11.getTime(), fh12.getTime(), fh13.getTime(), fh14.getTime(), fh15.getTime(), fh16.getTime(), fh17.getTime(), fh18.getTime(), Math.round(fh1.getTemp()) + getResources().getString(R.string.f), Math.round(fh2.getTemp()) + getResources().getString(R.string.f), Math.round(fh3.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh4.getTemp()) + getResources().getString(R.string.f), Math.round(fh5.getTemp()) + getResources().getString(R.string.f), Math.round(fh6.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh7.getTemp()) + getResources().getString(R.string.f), Math.round(fh8.getTemp()) + getResources().getString(R.string.f), Math.round(fh9.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh10.getTemp()) + getResources().getString(R.string.f), Math.round(fh11.getTemp()) + getResources().getString(R.string.f), Math.round(fh12.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh13.getTemp()) + getResources().getString(R.string.f), Math.round(fh14.getTemp()) + getResources().getString(R.string.f), Math.round(fh15.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh16.getTemp()) + getResources().getString(R.string.f), Math.round(fh17.getTemp()) + getResources().getString(R.string.f), Math.round(fh18.getTemp()) + getResources().getString(R.string.f),
					Math.round(fh1.getRainProb()) + getResources().getString(R.string.per), Math.round(fh2.getRainProb()) + getResources().getString(R.string.per), Math.round(fh3.getRainProb()) + getResources().getString(R.string.per),
					Math.round(fh4.getRainProb()) + getResources().getString(R.string.per), Math.round(fh5.getRainProb()) + getResources().getString(R.string.per), Math.round(fh6.getRainProb()) + getResources().getString(R.string.per),
					Math.round(fh7.getRainProb()) + getResources().getString(R.string.per), Math.round(fh8.getRainProb()) + getResources().getString(R.string.per), Math.round(fh9.getRainProb()) + getResources().getString(R.string.per),
					Math.round(fh10.getRainProb()) + getResources().getString(R.string.per), Math.round(fh11.getRainProb()) + getResources().getString(R.string.per), Math.round(fh12.getRainProb()) + getResources().getString(R.string.per),
					Math.round(fh13.getRainProb()) + getResources().getString(R.string.per), Math.round(fh14.getRainProb()) + getResources().getString(R.string.per), Math.round(fh15.getRainProb()) + getResources().getString(R.string.per),
					Math.round(fh16.getRainProb()) + getResources().getString(R.string.per), Math.round(fh17.getRainProb()) + getResources().getString(R.string.per), Math.round(fh18.getRainProb()) + getResources().getString(R.string.per)));
		}
		
		// Same rule as the hourly block: indexes 0 through 4 are read, so the block needs at least
		// 5 entries.
		if (appDelegate.getArrayForecast().size() >= 5) {
			connection = true;
			Forecast f1 = appDelegate.getArrayForecast().get(0);
			Forecast f2 = appDelegate.getArrayForecast().get(1);
			Forecast f3 = appDelegate.getArrayForecast().get(2);
			Forecast f4 = appDelegate.getArrayForecast().get(3);
			Forecast f5 = appDelegate.getArrayForecast().get(4);
			items.add(new ListSection(getResources().getString(R.string.next_days)));
			// Header row for the daily table. The six labels and six icons pair up in order: day,
			// maximum, minimum, humidity, rain and wind.
			items.add(new SectionItemForecast(getResources().getString(R.string.day), getResources().getString(R.string.f), getResources().getString(R.string.f), getResources().getString(R.string.rh), getResources().getString(R.string.mm), getResources().getString(R.string.mph), R.drawable.date, R.drawable.max, R.drawable.min, R.drawable.cloud, R.drawable.rain, R.drawable.wind));
			// Arguments are five per day in the order date, maximum, minimum, humidity and rain,
			// for days one to five. The five wind speeds come last.
			items.add(new ListItemForecast(f1.getDate(), f1.getTempMax(), f1.getTempMin(), f1.getRelHumidity(), f1.getRainAmount(), f2.getDate(), f2.getTempMax(), f2.getTempMin(), f2.getRelHumidity(), f2.getRainAmount(), f3.getDate(), f3.getTempMax(), f3.getTempMin(), f3.getRelHumidity(), f3.getRainAmount(), f4.getDate(), f4.getTempMax(), f4.getTempMin(), f4.getRelHumidity(), f4.getRainAmount(), f5.getDate(), f5.getTempMax(), f5.getTempMin(), f5.getRelHumidity(), f5.getRainAmount(), f1.getWindSpeed(), f2.getWindSpeed(), f3.getWindSpeed(), f4.getWindSpeed(), f5.getWindSpeed()));
		}
		
		// The source text is read from the selected region in AppDelegate and placed after the
		// data-from label.
		if (connection) {
			footerLabel.setText(getResources().getString(R.string.data_from_nws) + " " + appDelegate.getRegionSelected().getForecastSource());
		} else {
			footerLabel.setText(getResources().getString(R.string.no_connection));
		}
		
		// A new adapter is built on each call, replacing the one that getCurrentWeather cleared.
		adapter = new ListAdapterForecast(mContext, items);
		listView.setAdapter(adapter);
	}
	
	/**
	 * Runs on first show and on each return to this screen. Every return therefore sets the top
	 * bar name again and starts a full fetch chain.
	 */
	@Override
	protected void onResume() {
		
		// The selected target may be null, as getCurrentWeather allows; the top bar then stays
		// empty.
		TextView topText = (TextView) findViewById(R.id.top_bar_text);
		if (appDelegate.isPropertyForecast()) {
			if (appDelegate.getPropertyForecast() != null) topText.setText(appDelegate.getPropertyForecast().getDescription());
		} else {
			if (appDelegate.isCityForecast()) {
				if (appDelegate.getCityForecast() != null) topText.setText(appDelegate.getCityForecast().getCityName());
			} else {
				if (appDelegate.getStationForecast() != null) topText.setText(appDelegate.getStationForecast().getName());
			}
		}
		
		// The fetch starts on every resume, even if a refresh is already running, because
		// gettingData is not checked here.
		getCurrentWeather();
		super.onResume();
	}
	

}
