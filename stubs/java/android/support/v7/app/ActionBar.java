/*
 * Stand-in for the appcompat-v7 library's ActionBar, which Maven Central does not serve.
 * Each call is handed on to the platform action bar of the activity.
 */
package android.support.v7.app;

public class ActionBar {

	private final android.app.ActionBar bar;

	ActionBar(android.app.ActionBar bar) {
		this.bar = bar;
	}

	public void setDisplayHomeAsUpEnabled(boolean enabled) {
		if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setDisplayShowHomeEnabled(boolean enabled) {
		if (bar != null) bar.setDisplayShowHomeEnabled(enabled);
	}

	public void setDisplayShowTitleEnabled(boolean enabled) {
		if (bar != null) bar.setDisplayShowTitleEnabled(enabled);
	}

	public void setDisplayUseLogoEnabled(boolean enabled) {
		if (bar != null) bar.setDisplayUseLogoEnabled(enabled);
	}
}
