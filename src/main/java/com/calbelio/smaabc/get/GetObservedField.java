/*
 * Fetches observed weather statistics for one region and field on a background thread and stores
 * them in the shared AppDelegate. onPreExecute takes the AppDelegate singleton on the UI thread.
 * doInBackground then uses it to build the request URL and to receive each parsed record from the
 * "ObservedField" array. onPostExecute tells the field data screen to refresh. The result is
 * "finished" on every path, so the screen is notified whether or not parsing succeeded.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.ObservedField;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.FieldDataViewController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetObservedField extends AsyncTask<String, Integer, String>{
	
	/**
	 * Set only in onPreExecute, which AsyncTask runs before doInBackground, so it is null until
	 * the task executes.
	 */
	AppDelegate appDelegate;
	/**
	 * Holds the most recently parsed record; stays null if the response is missing or the array is
	 * empty.
	 */
	ObservedField observedField;
	
	@Override
    protected void onPreExecute (){
		appDelegate = AppDelegate.getInstance();								// Get the AppDelegate object
		super.onPreExecute();
	}
	
	//String get (String region, String field)
	@Override
	protected String doInBackground(String... params) {
		JSONParser jParser = new JSONParser();													// Create JSONParser object
		// params[0] is the region and params[1] the field, concatenated into the query string as
		// given.
		String urlString = appDelegate.getDefaultUrl() + "/weather/get/observed_field.php?"		// Create the Url string	
										+ "region=" + params[0] + "&field=" + params[1];

		JSONObject json =jParser.getJSONFromUrl(urlString);										// Get the Json Object
		
		if (json != null) {																		// If it not Null
			try {
				JSONArray jsonArray = json.getJSONArray("ObservedField");						// Get the JsonArray
				JSONObject j;																	// Create an JsonObject
				if (jsonArray != null) {														// If it not null
					for (int i = 0; i < jsonArray.length(); i++) {								// Go through each JsonObject
						j = jsonArray.getJSONObject(i);

						// Each array element builds a fresh ObservedField and hands it to
						// appDelegate; an empty array sets nothing, leaving whatever appDelegate
						// already held.
						observedField = new ObservedField();
						// getDouble throws JSONException when a key is absent or not numeric,
						// which ends the loop; records already handed to appDelegate stay there.
						observedField.setAccumulatedRain(j.getDouble("chuvaacumulada"));
						observedField.setDailyMeanRain(j.getDouble("chuvamedia"));
						observedField.setDaysNoRain(j.getDouble("dias_sem_chuva_per"));
						observedField.setMaximumMean(j.getDouble("mediamaxtemp"));
						observedField.setMinimumMean(j.getDouble("mediamintemp"));
						observedField.setAbsoluteMaximum(j.getDouble("maxabsoluta"));
						observedField.setAbsoluteMinimum(j.getDouble("minabsoluta"));
						observedField.setAverageTemperatureRange(j.getDouble("daily_mean_range"));
						observedField.setAccumulatedGdd(j.getDouble("graudias"));
						observedField.setMeanArid(j.getDouble("aridmedio"));
						observedField.setAccumulatedEt(j.getDouble("accumulatedEt"));
						observedField.setDailyMeanEt(j.getDouble("meanEt"));
						// chillDate is stored as the raw string, with no DateMethods conversion.
						observedField.setChilldate(j.getString("chillDate"));
						observedField.setChill32(j.getDouble("chill32"));
						observedField.setChill45(j.getDouble("chill45"));
						
						// getInt truncates a fractional number, so a value of 3.7 is stored as 3.
						observedField.setExtremetmindays(j.getInt("extremetmindays"));
						observedField.setExtremetmaxdays(j.getInt("extremetmaxdays"));
						observedField.setExtremeraindays(j.getInt("extremeraindays"));
						observedField.setExtmaxvalue(j.getDouble("extmaxvalue"));
						observedField.setExtminvalue(j.getDouble("extminvalue"));
						observedField.setExrainvalue(j.getDouble("exrainvalue"));
						observedField.setExtTempBigger(j.getInt("extmaxcrop"));
						observedField.setExtTempSmaller(j.getInt("extmincrop"));
						observedField.setExtminvalue(j.getDouble("extminvalue"));
						observedField.setExrainvalue(j.getDouble("exrainvalue"));
						observedField.setExtTempBiggerValue(j.getDouble("extmaxcropvalue"));
						observedField.setExtTempSmallerValue(j.getDouble("extmincropvalue"));
						observedField.setExtHourlyRain(j.getDouble("maxhourlyrain"));
						
						appDelegate.setObservedField(observedField);
					}
					return "finished";
				}
			} catch (JSONException e) {
				// After the trace is printed, control falls through to the final return of
				// "finished".
				e.printStackTrace();
			}
		}
		return "finished";
	}
	
	@Override
	protected void onPostExecute (String result){
		// Runs on the UI thread and ignores result, so observedLoaded fires after both success and
		// failure; the screen must read the data from appDelegate.
		FieldDataViewController fieldData = FieldDataViewController.getFieldDataViewController();
		// The field data screen may be gone by now.
		if (fieldData != null) fieldData.observedLoaded();
	}

}
