/*
 * Stand-in for Google Play services' BitmapDescriptor: the image of a marker, here the drawable
 * resource it was made from.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	private final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	public int getResourceId() {
		return resourceId;
	}
}
