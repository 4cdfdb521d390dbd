/*
 * Sends an update for one field on a background thread and reports the outcome to the edit-field
 * screen. onPreExecute caches the shared AppDelegate. doInBackground encodes twelve values into
 * the query string and stores the request's boolean answer in result. onPostExecute, on the UI
 * thread, calls fieldEdited or connectionError depending on that flag.
 */
package com.calbelio.smaabc.edit;

import android.net.Uri;
import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;

public class EditField extends AsyncTask<String, Integer, String> {

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	/**
	 * params is read by position: name, pdate, hdate, crop, soil, dw, field, irrigated, maturity,
	 * latitude, longitude, station. With fewer than twelve entries the indexing throws before any
	 * request is made.
	 */
	@Override
	protected String doInBackground(String... params) {
		
		// Each value is URL-encoded, so a name holding '&' or '=' stays one parameter.
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/edit/field.php?name=").append(Uri.encode(params[0]))
				.append("&pdate=").append(Uri.encode(params[1])).append("&hdate=").append(Uri.encode(params[2])).append("&crop=").append(Uri.encode(params[3]))
				.append("&soil=").append(Uri.encode(params[4])).append("&dw=").append(Uri.encode(params[5])).append("&field=").append(Uri.encode(params[6]))
				.append("&irrigated=").append(Uri.encode(params[7])).append("&maturity=").append(Uri.encode(params[8])).append("&latitude=").append(Uri.encode(params[9]))
				.append("&longitude=").append(Uri.encode(params[10])).append("&station=").append(Uri.encode(params[11])).toString();
		
		// realizar petición
		GetResult editField = new GetResult();
		// Only this boolean is carried to onPostExecute; the response body is not kept by this
		// class.
		result = editField.getRESTFileContent(apiUrl, "-->FieldUpdated<--");
		
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// The String parameter shadows the boolean field and is always "finished", so the outcome
		// must be read through this.result.
		if(this.result){
			// campo editado, mostrar lista.
			EditFieldViewController editFieldController = EditFieldViewController.getEditFieldViewController();
			editFieldController.fieldEdited();
		}else{
			// no se pudo conectar.
			EditFieldViewController editFieldController = EditFieldViewController.getEditFieldViewController();
			editFieldController.connectionError();
		}
		
		
		
	}
}
