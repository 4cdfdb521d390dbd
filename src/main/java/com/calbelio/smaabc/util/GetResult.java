package com.calbelio.smaabc.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls a web service and tells whether its answer holds the expected marker.
 */
public class GetResult {

	/**
	 * The worker writes this field and the caller reads it after join. join orders the two, so the
	 * read sees the worker's write.
	 */
	boolean result;

	/**
	 * GETs the url and answers true only when the call succeeds and the body holds the marker.
	 * Callers run it on the main thread, where Android forbids network I/O, so the call itself
	 * runs on a thread of its own and this one waits for it.
	 */
	public boolean getRESTFileContent(final String url, final String marker) {
		// Reset first, so a true left over from an earlier call never leaks into this one.
		result = false;
		Thread call = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					result = read(url).contains(marker);
				} catch (IOException e) {
					// A failed call leaves result false.
					e.printStackTrace();
				}
			}
		});
		call.start();
		try {
			call.join();
		} catch (InterruptedException e) {
			// If interrupted, the wait ends early and whatever result holds so far is returned
			// while the worker may still run. The interrupt flag is restored for the caller.
			Thread.currentThread().interrupt();
		}
		return result;
	}

	/**
	 * GETs the url and returns its body; any answer but HTTP 200 throws.
	 */
	static String read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			// getResponseCode opens the connection, so both timeouts must be set before this line.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the server declares.
			return body.toString("UTF-8");
		} finally {
			// This runs both on success and when a throw leaves the method.
			connection.disconnect();
		}
	}
}
