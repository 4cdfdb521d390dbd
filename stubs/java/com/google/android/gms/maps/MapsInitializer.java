/*
 * Stand-in for Google Play services' MapsInitializer: the map stand-in needs nothing set up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	private MapsInitializer() {
	}

	public static void initialize(Context context) {
	}
}
