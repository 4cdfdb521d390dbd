/*
 * Fetches the daily forecast for the station or city given in params[0] and turns each JSON entry
 * into a Forecast labelled by weekday. doInBackground picks the endpoint from AppDelegate's city
 * and property flags and fills array. onPostExecute, on the UI thread, stores that list in
 * AppDelegate and then tells the forecast screen to refresh.
 */
package com.calbelio.smaabc.get;

import android.os.AsyncTask;

import com.calbelio.smaabc.model.Forecast;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.JSONParser;
import com.calbelio.smaabc.view_controllers.ForecastViewController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetForecast
 * Clase que se conecta via REST con el servicio del tiempo
 * para obtener el pronostico de los dias.
 */
public class GetForecast extends AsyncTask<String, Integer, String> {
	
	ArrayList<Forecast> array;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
				
		JSONParser jParser = new JSONParser();
		
		// si se selecciona ciudad se llama al servicio por ciudad.
		// caso contrario se llama al servicio por estacion
		String service= "/forecast.php?station=";
		// The city endpoint is used only when the city flag is on and the property flag is off.
		// With both flags set, the station endpoint wins, so params[0] must then be a station id.
		if(appDelegate.isCityForecast() && !appDelegate.isPropertyForecast()){
			service= "/forecast_city.php?city=";
		}
		
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getWeatherUrl())).append("/get").append(service).append(params[0]).toString();
		
		// tomar json
		JSONObject json = jParser.getJSONFromUrl(apiUrl);
		// array is created before the null check, so by onPostExecute it is a list, not null. A
		// null response leaves it empty, and a JSONException partway through keeps only the
		// entries parsed before the failure.
		array = new ArrayList<Forecast>();
		DateMethods dm = new DateMethods();

		if(json != null){
			try {
				// seteo de valores.
				JSONArray jsonArray = json.getJSONArray("Forecast");
				if(jsonArray != null){
					for(int i= 0; i < jsonArray.length(); ++i){
						JSONObject j = jsonArray.getJSONObject(i);
											
						Forecast forecast = new Forecast();
						
						// Only the weekday label from getWeekDay is stored; the raw date string is
						// not kept on the Forecast.
						String day = dm.getWeekDay(j.getString("date"));
						
						forecast.setDate(day);
						forecast.setTempMax(j.getDouble("maxTemp"));
						forecast.setTempMin(j.getDouble("minTemp"));
						forecast.setRelHumidity(j.getDouble("humidity"));
						forecast.setWindSpeed(j.getDouble("windSpeed"));
						forecast.setRainAmount(j.getDouble("precProb"));
				
						array.add(forecast);
					}
						
					return "finished";
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		//fallback
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		if(array!=null){
			// An empty list still passes this check and replaces the previously stored forecast.
			appDelegate.setArrayForecast(array);
		}
		
		ForecastViewController forecast = ForecastViewController.getForecastViewController();
		// The forecast screen may be gone when the response arrives; the data is stored anyway and
		// only the callback is skipped.
		if (forecast != null) {
		forecast.forecastLoaded();
		}
	}
}
