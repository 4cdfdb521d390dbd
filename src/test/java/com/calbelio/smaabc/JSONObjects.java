/*
 * Finds a region object in the services data by id and returns the array's own element, so tests
 * can change its fields in place; an unknown id fails the test.
 */
package com.calbelio.smaabc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import webservices.WebServices;

/** Rows of the stand-in's data, for tests that change them. */
final class JSONObjects {

	private JSONObjects() {
	}

	static JSONObject region(WebServices services, int id) throws JSONException {
		JSONArray regions = services.data().getJSONArray("regions");
		for (int i = 0; i < regions.length(); i++) {
			if (regions.getJSONObject(i).getInt("id") == id) return regions.getJSONObject(i);
		}
		throw new AssertionError("no region " + id);
	}
}
