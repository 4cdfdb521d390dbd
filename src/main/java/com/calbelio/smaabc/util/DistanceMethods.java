package com.calbelio.smaabc.util;

/**
 * Distances between points on the earth.
 */
public class DistanceMethods {

	/** Mean radius of the earth in metres. */
	private static final double EARTH_RADIUS = 6371000;

	/**
	 * Great-circle distance in metres between two points given in degrees (haversine formula).
	 */
	public double distFrom(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
				* Math.sin(dLng / 2) * Math.sin(dLng / 2);
		// atan2 of sqrt(a) and sqrt(1 - a) stays defined even when rounding pushes a to 1. For
		// example, one degree of latitude gives about 111,195 m.
		return EARTH_RADIUS * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
