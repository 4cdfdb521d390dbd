/*
 * Stand-in for Google Play services' Marker: a marker the map holds, with its id, position,
 * title, snippet, icon and flat flag.
 */
package com.google.android.gms.maps.model;

public class Marker {

	private final String id;
	private final LatLng position;
	private final String title;
	private final BitmapDescriptor icon;
	private String snippet;
	private boolean flat;

	public Marker(String id, MarkerOptions options) {
		this.id = id;
		this.position = options.position;
		this.title = options.title;
		this.snippet = options.snippet;
		this.icon = options.icon;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public BitmapDescriptor getIcon() {
		return icon;
	}

	public boolean isFlat() {
		return flat;
	}

	public void setFlat(boolean flat) {
		this.flat = flat;
	}
}
