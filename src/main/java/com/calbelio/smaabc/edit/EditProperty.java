/*
 * Sends an update for one property on a background thread and reports back to the edit-property
 * screen. onPreExecute caches the shared AppDelegate. doInBackground encodes six values into the
 * query string and stores the request's boolean answer in result. onPostExecute, on the UI thread,
 * calls propertyEdited or connectionError depending on that flag.
 */
package com.calbelio.smaabc.edit;

import android.net.Uri;
import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;
import com.calbelio.smaabc.view_controllers.EditPropertyViewController;

public class EditProperty extends AsyncTask<String, Integer, String> {

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	/**
	 * params is read by position as name, lat, lon, station, property, region, so callers must
	 * pass the values in exactly that order.
	 */
	@Override
	protected String doInBackground(String... params) {
		
		// Each value is URL-encoded; fewer than six params throws before any request.
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/edit/property.php?name=").append(Uri.encode(params[0]))
													.append("&lat=").append(Uri.encode(params[1])).append("&lon=").append(Uri.encode(params[2]))
													.append("&station=").append(Uri.encode(params[3])).append("&property=").append(Uri.encode(params[4]))
													.append("&region=").append(Uri.encode(params[5])).toString();
		
		// realizar petición
		GetResult editProperty = new GetResult();
		result = editProperty.getRESTFileContent(apiUrl, "-->PropertyUpdated<--");
		
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// this.result is the boolean field; the String parameter that shadows it is always
		// "finished".
		if(this.result){
			// propiedad editada, mostrar lista.
			EditPropertyViewController editPropertyController = EditPropertyViewController.getEditPropertyViewController();
			editPropertyController.propertyEdited();
		}else{
			// no se pudo conectar.
			EditPropertyViewController editPropertyController = EditPropertyViewController.getEditPropertyViewController();
			editPropertyController.connectionError();
		}
		
		
		
	}
}
