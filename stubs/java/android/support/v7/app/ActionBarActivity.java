/*
 * Stand-in for the appcompat-v7 library's ActionBarActivity, which Maven Central does not serve.
 * It is support-v4's FragmentActivity with getSupportActionBar(), handed on to the platform action bar.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {

	public ActionBar getSupportActionBar() {
		// Never null, unlike appcompat's.
		return new ActionBar(getActionBar());
	}
}
