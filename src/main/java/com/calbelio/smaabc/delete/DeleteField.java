/*
 * Sends a delete request for one field on a background thread and reports the outcome to the
 * edit-field screen. onPreExecute caches the shared AppDelegate. doInBackground appends params[0]
 * to the base URL and keeps the request's boolean answer in result. onPostExecute, back on the UI
 * thread, turns that flag into fieldDeleted or connectionError.
 */
package com.calbelio.smaabc.delete;

import android.os.AsyncTask;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.GetResult;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;

public class DeleteField extends AsyncTask<String, Integer, String> {

	boolean result;
	AppDelegate appDelegate;
	
	@Override
	protected void onPreExecute() {
	
		appDelegate = AppDelegate.getInstance(); //handler de datos generales
		
		super.onPreExecute();
	}
	
	@Override
	protected String doInBackground(String... params) {
		
		String apiUrl = new StringBuilder(String.valueOf(appDelegate.getDefaultUrl())).append("/delete/field.php?field=").append(params[0]).toString();
		
		// realizar petición
		GetResult deleteField = new GetResult();
		result = deleteField.getRESTFileContent(apiUrl, "-->FieldDeleted<--");
		
		return "finished";		
	}

	@Override
	protected void onPostExecute(String result) {

		// this.result is the boolean field; the String parameter that shadows it is always
		// "finished".
		if(this.result){
			// campo eliminado, mostrar lista.
			EditFieldViewController editFieldController = EditFieldViewController.getEditFieldViewController();
			editFieldController.fieldDeleted();
		}else{
			// no se pudo conectar.
			EditFieldViewController editFieldController = EditFieldViewController.getEditFieldViewController();
			editFieldController.connectionError();
		}
		
		
		
	}
}
