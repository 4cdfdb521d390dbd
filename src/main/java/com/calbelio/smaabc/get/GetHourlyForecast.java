/*
 * Fetches the hourly forecast for the station or city given in params[0] and turns each JSON entry
 * into a HourlyForecast holding a formatted hour, a temperature and a rain probability.
 * doInBackground chooses the endpoint from AppDelegate's flags and fills array. onPostExecute, on
 * the UI thread, saves that list in AppDelegate and then notifies the forecast screen if it still
 * exists.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.HourlyForecast;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.ForecastViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetHourlyForecast
 * Clase que se conecta via REST con el servicio del tiempo
 * para obtener el pronostico horario.
 */
public class GetHourlyForecast extends AsyncTask<String, Integer, String> {

	ArrayList<HourlyForecast> array;
	AppDelegate appDelegate;

	@Override
	protected void onPreExecute() {

		appDelegate = AppDelegate.getInstance(); // handler de datos generales

		super.onPreExecute();
	}

	@Override
	protected String doInBackground(String... params) {

		JSONParser jParser = new JSONParser();

		// si se selecciona ciudad se llama al servicio por ciudad.
		// caso contrario se llama al servicio por estacion
		String service = "/forecast_hourly.php?station=";
		// The city endpoint is used only when the city flag is on and the property flag is off. If
		// both are set, the station endpoint is called with params[0].
		if (appDelegate.isCityForecast() && !appDelegate.isPropertyForecast()) {
			service = "/forecast_hourly_city.php?city=";
		}

		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getWeatherUrl()))
				.append("/get").append(service).append(params[0]).toString();

		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		DateMethods d = new DateMethods();
		// array is created before the request is checked, so onPostExecute always finds a list. A
		// failed or malformed response leaves it empty or holding only the entries parsed before a
		// JSONException.
		array = new ArrayList<HourlyForecast>();

		if (json != null) {
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("HourlyForecast");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); ++i) {
						JSONObject j = jsonArray.getJSONObject(i);

						HourlyForecast hourlyForecast = new HourlyForecast();

						// getHourFormat turns the raw time into the display label; only that label
						// is kept, not the original time string.
						String hour = d.getHourFormat(j.getString("time"));
						hourlyForecast.setTime(hour);
						hourlyForecast.setTemp(j.getDouble("temp"));
						hourlyForecast.setRainProb(j.getDouble("precprob"));

						array.add(hourlyForecast);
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
		if (array != null) {
			// An empty list still overwrites whatever hourly forecast was stored before.
			appDelegate.setArrayHourlyForecast(array);
		}

		ForecastViewController forecast = ForecastViewController
				.getForecastViewController();
		if (forecast != null) {
			forecast.hourlyForecastLoaded();
		}
	}
}
