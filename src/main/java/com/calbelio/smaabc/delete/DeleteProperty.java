/*
 * Sends a delete request for one property on a background thread and reports back to the
 * edit-property screen. onPreExecute caches the shared AppDelegate. doInBackground appends the
 * value in params[0] to the base URL and stores the request's boolean answer in result.
 * onPostExecute, on the UI thread, calls propertyDeleted when that flag is true and
 * connectionError otherwise.
 */
package com.calbelio.smaabc.delete;

import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;
import com.calbelio.smaabc.view_controllers.EditPropertyViewController;

public class DeleteProperty extends AsyncTask<String, Integer, String> {

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/delete/property.php?property=").append(params[0]).toString();
		
		// realizar petición
		GetResult deleteProperty = new GetResult();
		result = deleteProperty.getRESTFileContent(apiUrl, "-->PropertyDeleted<--");
		
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// Any false answer, whatever its cause, is reported as a connection error; the shadowing
		// String parameter is always "finished".
		if(this.result){
			// propiedad eliminada, mostrar lista.
			EditPropertyViewController editPropertyController = EditPropertyViewController.getEditPropertyViewController();
			editPropertyController.propertyDeleted();
		}else{
			// no se pudo conectar.
			EditPropertyViewController editPropertyController = EditPropertyViewController.getEditPropertyViewController();
			editPropertyController.connectionError();
		}
		
		
		
	}
}
