/*
 * Fetches the list of regions in a given language and builds Region objects from each entry. The
 * region with id 2 becomes appDelegate's selected region. Its API URL becomes the weather URL, and
 * its feature flags (forecast, drought index, ET, city forecast) are copied to appDelegate. On the
 * UI thread the list is published, and the main activity is notified only when at least one region
 * was parsed.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.model.Region;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.JSONParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetRegions extends AsyncTask<String, Integer, String>{
	
	AppDelegate appDelegate;
	/**
	 * Created in the constructor, so it exists before execute; each task instance fills its own
	 * list.
	 */
	ArrayList<Region> array;
	
	public GetRegions(){
		array = new ArrayList<Region>();
	}
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	//String get (String language)
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// params[0] is the language code.
		String urlString = appDelegate.getDefaultUrl() + "/get/regions.php?language="			// Create the Url string	
										+ params[0];
		
		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		DateMethods dt = new DateMethods();
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("Regions");								// Get the JsonArray
				JSONObject j;																	// Create an JsonObject
				if (jsonArray != null) {														// If it not null
					for (int i = 0; i < jsonArray.length(); i++) {								// Go through each JsonObject
						j = jsonArray.getJSONObject(i);
						
						Region region = new Region();
						region.setRegionId(j.getInt("id"));
						region.setDescription(j.getString("description"));
						region.setCooperative(j.getString("cooperative"));
						region.setRegionLatitude(j.getDouble("lat"));
						region.setRegionLongitude(j.getDouble("lon"));						
						region.setRegionSpan(j.getInt("span_gmaps"));
						region.setApiUrl(j.getString("apiurl"));
						region.setWebsite(j.getString("website"));
						region.setChillDateIni(j.getString("chilldateini"));
						region.setChillDateEnd(j.getString("chilldateend"));
						region.setHasArid(j.getString("drought_index_calculated"));
						region.setHasEt(j.getString("reference_et_calculated"));
						region.setForecast(j.getString("forecast"));
						region.setHourlyForecast(j.getString("hourly_forecast"));
						region.setForecastSource(j.getString("forecast_source"));
						region.setForecastSourceWebSite(j.getString("forecast_source_website"));
						region.setWeatherDatatSource(j.getString("weather_data_source"));
						region.setWeatherDatatSourceWebSite(j.getString("weather_data_source_website"));
						// These overwrite the raw chill dates stored above with converted ones;
						// they must come after those setters because the conversion reads the
						// getter values.
						region.setChillDateIni(dt.usPatternToWorld(region.getChillDateIni()));
						region.setChillDateEnd(dt.usPatternToWorld(region.getChillDateEnd()));
						region.setForecastFromCity(j.getString("forecast_from_city"));
						
						region.setHasLeafWetness(j.getString("has_leaf_wetness"));
						region.setContactDescription(j.getString("contact_description"));
						region.setContactEmail(j.getString("contact_email"));
						
						//Set the region selected here
						if (region.getRegionId().equals(2)){
							appDelegate.setRegionSelected(region);
							appDelegate.setWeatherUrl(appDelegate.getRegionSelected().getApiUrl());
							
							if (region.getForecastFromCity().equals("Y")) appDelegate.setCityForecast(true);
							
							// The flags start at true and only an exact "N" clears one; any other
							// value, including an empty string, keeps it true. Example: forecast
							// "N" and reference_et_calculated "Y" gives hasForecast false and
							// hasEtCalculated true.
							appDelegate.setHasForecast(true);
							appDelegate.setHasDroughtIndex(true);
							appDelegate.setHasEtCalculated(true);
							
							// City forecast is set to true here, so its final value is decided
							// only by the "N" check below.
							appDelegate.setCityForecast(true);
							if (region.getForecast().equals("N")) appDelegate.setHasForecast(false);
							if (region.getHasEt().equals("N")) appDelegate.setHasEtCalculated(false);
							if (region.getHasArid().equals("N")) appDelegate.setHasDroughtIndex(false);
							if (region.getForecastFromCity().equals("N")) appDelegate.setCityForecast(false);
						}
						
						// Zero-based position in the server's array.
						region.setIndex(i);
						array.add(region);
					}
					return "finished";	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return "finished";
	}
	
	@Override
	protected void onPostExecute (String result){
		// The region list is first reset to empty and replaced only when something was parsed;
		// after an empty or failed fetch, regionsLoaded is not called.
		appDelegate.setArrayRegions(new ArrayList<Region>());
		if (array.size() > 0){
			appDelegate.setArrayRegions(array);
			MainActivity.getMainActivity().regionsLoaded();
		}
		
	}

}
