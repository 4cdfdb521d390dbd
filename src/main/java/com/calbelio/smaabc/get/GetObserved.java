/*
 * Fetches observed weather for the station in params[0] and the region in params[1]. Each JSON
 * entry is split into an Observed, which holds rain, temperature, GDD and chill figures over
 * several periods plus extreme-day counts, and an ObservedDay, which holds the day's totals and
 * extremes. Both objects are written into AppDelegate. onPostExecute then tells the detail screen
 * that loading is done.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.Observed;
import com.calbelio.smaabc.model.ObservedDay;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.DetailViewController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetObserved extends AsyncTask<String, Integer, String> {

	Observed observed;
	ObservedDay observedDay;
	AppDelegate appDelegate;

	@Override
	protected void onPreExecute() {

		appDelegate = AppDelegate.getInstance(); // handler de datos generales

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();
		
		// The base is getDefaultUrl with a /weather prefix, not getWeatherUrl as the forecast
		// tasks use.
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl()))
				.append("/weather/get/observed.php?station=").append(params[0])
				.append("&region=").append(params[1]).toString();

		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		if (json != null) {
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("Observed");
				if (jsonArray != null) {
					// Each entry overwrites the values in AppDelegate, so with several entries
					// only the last pair remains. With an empty array nothing is set and the
					// previous data stays.
					for (int i = 0; i < jsonArray.length(); ++i) {
						JSONObject j = jsonArray.getJSONObject(i);

						// observed and observedDay are reassigned for every entry. They reach the
						// rest of the app only through the AppDelegate setters below.
						observed = new Observed();
						observed.setRain1(j.getDouble("accumulatedrain1"));
						observed.setRain2(j.getDouble("accumulatedrain2"));
						observed.setRain3(j.getDouble("accumulatedrain3"));
						observed.setRain7(j.getDouble("accumulatedrain7"));
						observed.setRain14(j.getDouble("accumulatedrain14"));
						observed.setRain30(j.getDouble("accumulatedrain30"));
						observed.setTemp7(j.getDouble("temp7"));
						observed.setTemp14(j.getDouble("temp14"));
						observed.setTemp30(j.getDouble("temp30"));
						observed.setGdd7(j.getDouble("gdd7"));
						observed.setGdd14(j.getDouble("gdd14"));
						observed.setGdd30(j.getDouble("gdd30"));
						observed.setChill32(j.getDouble("chill32"));
						observed.setChill45(j.getDouble("chill45"));
						observed.setChilldate(j.getString("chilldate"));
						// The three extreme-day counts are read as ints; the extreme values next
						// to them are doubles.
						observed.setExtremetmindays(j.getInt("extremetmindays"));
						observed.setExtremetmaxdays(j.getInt("extremetmaxdays"));
						observed.setExtremeraindays(j.getInt("extremeraindays"));
						observed.setExtmaxvalue(j.getDouble("extmaxvalue"));
						observed.setExtminvalue(j.getDouble("extminvalue"));
						observed.setExrainvalue(j.getDouble("exrainvalue"));

						observedDay = new ObservedDay();
						observedDay.setAccumulatedRain(j.getDouble("accumulatedrain_day"));
						observedDay.setMaxTemp(j.getDouble("maxtemp_day"));
						observedDay.setMinTemp(j.getDouble("mintemp_day"));
						observedDay.setMaxHum(j.getDouble("maxhum_day"));
						observedDay.setMinHum(j.getDouble("minhum_day"));
						observedDay.setAccumulatedSolarRadiation(j.getDouble("accrad_day"));
						observedDay.setAccumulatedWind(j.getDouble("accwind_day"));
						observedDay.setAccumulatedLeafWetness(j.getDouble("accmo_day"));

						// Both setters run only after every key of the entry has been read. A
						// JSONException on any key therefore leaves that entry unstored and
						// AppDelegate holding earlier values.
						appDelegate.setObservedData(observed);
						appDelegate.setObservedDayData(observedDay);
					}

					return "finished";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// fallback
		return "finished";
	}

	@Override
	protected void onPostExecute(String result) {

		// detailView is looked up again here rather than kept from the start, so a screen opened
		// after the task began still receives the callback.
		DetailViewController detailView = DetailViewController.getDetailViewController();
		// Called even when the load fails; the detail screen may be gone by now.
		if (detailView != null) detailView.observedLoaded();
	}
}
