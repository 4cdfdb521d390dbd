package com.calbelio.smaabc.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Reads a web service's answer as a JSON object.
 */
public class JSONParser {

	/**
	 * GETs the url and parses the body as a JSON object; null on any failure.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			// A body that is valid JSON but not an object, such as an array, throws JSONException
			// and so also gives null.
			return new JSONObject(GetResult.read(url));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
