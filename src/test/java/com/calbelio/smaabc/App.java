package com.calbelio.smaabc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.method.PasswordTransformationMethod;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.Md5Encrypt;
import com.calbelio.smaabc.view_controllers.LoginViewController;
import com.calbelio.smaabc.view_controllers.PropertiesViewController;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;

import webservices.WebServices;

/**
 * Runs the app as its users run it: the web-services stand-in on this machine, the screens
 * started from the intents the app sends, and the main looper turned until the answers arrive.
 */
public final class App {

	public static final String EMAIL = "farmer@example.com";
	public static final String PASSWORD = "harvest";

	private static WebServices services;
	private static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<ActivityController<? extends Activity>>();

	private App() {
	}

	/** The stand-in, started once per sandbox, and the app's servers pointed at it. */
	public static WebServices services() throws Exception {
		if (services == null) {
			// Port 0 lets the system choose a free port. The instance is then reused by every
			// later test in this sandbox.
			services = WebServices.start(0);
		}
		// This is set on every call, so the property points at the live instance even when it is
		// reused.
		System.setProperty("smaabc.webservices", services.url());
		return services;
	}

	/** A fresh start: the stand-in's data reloaded and the app's static state cleared. */
	public static WebServices reset() throws Exception {
		WebServices s = services();
		s.reset();
		restart();
		return s;
	}

	/** Clears what a new process would not hold: the app's static state. */
	public static void restart() throws Exception {
		// The AppDelegate singleton is cleared through reflection, so no state from an earlier
		// test carries over.
		Field instance = AppDelegate.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		for (String screen : new String[] {"MainActivity", "view_controllers.LoginViewController",
				"view_controllers.PropertiesViewController", "view_controllers.AddPropertyViewController",
				"view_controllers.AddFieldViewController", "view_controllers.EditFieldViewController",
				"view_controllers.EditPropertyViewController", "view_controllers.DetailViewController",
				"view_controllers.FieldDataViewController", "view_controllers.ForecastViewController",
				"view_controllers.NotificationsViewController"}) {
			Class<?> c = Class.forName("com.calbelio.smaabc." + screen);
			for (Field f : c.getDeclaredFields()) {
				// Only static fields whose type is the screen class itself are cleared; other
				// statics keep their values.
				if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
	}

	/** Starts the app as the launcher does. */
	public static MainActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.calbelio.smaabc");
		// Screens from an earlier launch are dropped from the stack without being destroyed.
		stack.clear();
		return push(Robolectric.buildActivity(MainActivity.class, intent));
	}

	private static <T extends Activity> T push(ActivityController<T> screen) {
		// setup drives the screen through create, start and resume until it is visible.
		stack.push(screen.setup());
		return screen.get();
	}

	private static void dropFinished() {
		// Only finished screens at the top are popped. A finished screen lying under a live one
		// stays on the stack.
		while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
			stack.pop().pause().stop().destroy();
		}
	}

	/** Back on the screen below once the top ones have finished, as the system brings it back. */
	public static Activity back() {
		dropFinished();
		// If every screen has finished, peek returns null and this call throws.
		return stack.peek().restart().start().resume().get();
	}

	/**
	 * Starts the app with the stand-in's user saved and paid, as the start after a login does,
	 * and waits until the main screen has loaded.
	 */
	public static MainActivity launchLoggedIn(WebServices services) throws Exception {
		loggedIn(services);
		MainActivity main = launch();
		// Waits for the soil types and, when forecasts come per city, for the cities as well.
		waitFor(() -> AppDelegate.getInstance().isSoilTypesLoaded()
				&& (!AppDelegate.getInstance().isCityForecast() || AppDelegate.getInstance().isCitiesLoaded()));
		return main;
	}

	/** The stand-in's user paid, and saved as a login saves it. */
	public static void loggedIn(WebServices services) throws Exception {
		services.markPaid(EMAIL);
		// The password is saved as its MD5 hex, the form a login saves.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("user_id", 7)
				.putString("user_email", EMAIL).putString("user_password", new Md5Encrypt().md5(PASSWORD)).commit();
	}

	public static GoogleMap map(FragmentActivity screen) {
		return ((SupportMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	/** Opens Farms from the main menu. */
	public static PropertiesViewController openFarms(MainActivity main) {
		shadowOf(main).clickMenuItem(R.id.action_farms);
		return next(PropertiesViewController.class);
	}

	/** Back on Farms once the screens above it closed, with the farms loaded for the given time. */
	public static List<String> backOnFarms(WebServices services, ListView farms, int loads) {
		back();
		// loads is the running total of property loads since reset, not the count for this return.
		waitFor(() -> services.calls("get/properties_fields.php").size() == loads && farms.getAdapter().getCount() > 0);
		return rows(farms);
	}

	/** The farms' markers on the main map, as "name: snippet". */
	public static List<String> farmMarkers(MainActivity main) {
		List<String> list = new ArrayList<String>();
		// Only flat markers count as farms; every other marker is skipped.
		for (Marker m : map(main).getMarkers()) if (m.isFlat()) list.add(m.getTitle() + ": " + m.getSnippet());
		return list;
	}

	/** Starts the screen that the app asked for last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> screen) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// This consumes the started intent. A missing intent or the wrong screen fails the test.
		if (intent == null || !intent.getComponent().getClassName().equals(screen.getName())) {
			throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
		}
		dropFinished();
		// The screen below is paused and stopped, as the system does before a new screen comes up.
		if (!stack.isEmpty()) stack.peek().pause().stop();
		return push(Robolectric.buildActivity(screen, intent));
	}

	/** Types the email and password into the Login rows and taps Sign in. */
	public static void signIn(LoginViewController login, String email, String password) {
		ListView list = (ListView) login.findViewById(R.id.listview);
		// Rows 1 and 2 hold the email and password boxes, so the wait lasts until both are laid
		// out.
		waitFor(() -> list.getChildCount() > 2);
		((EditText) list.getChildAt(1).findViewById(R.id.main_text)).setText(email);
		((EditText) list.getChildAt(2).findViewById(R.id.main_text)).setText(password);
		shadowOf(login).clickMenuItem(R.id.action_sign_in);
	}

	/** The row a list shows at a position, made afresh by its adapter, with its listeners. */
	public static View row(ListView list, int position) {
		// The row is built on a fresh view, with convertView null, so the list's own child views
		// are left alone. Text typed into a fresh login row still reaches the adapter through that
		// row's watcher.
		return list.getAdapter().getView(position, null, list);
	}

	/** Types into the text box of a list's row. */
	public static void type(ListView list, int position, String text) {
		((EditText) row(list, position).findViewById(R.id.main_text)).setText(text);
	}

	/** Taps the first row of a list whose texts start with the given text. */
	public static void tap(ListView list, String text) {
		List<String> rows = rows(list);
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).startsWith(text)) {
				// The click passes a freshly built row, not the view the list is showing.
				list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
				return;
			}
		}
		throw new AssertionError("no row " + text + " in " + rows);
	}

	/** Picks a date in the date picker that a tap on a list's date row opens. */
	public static void pickDate(ListView list, int position, java.time.LocalDate date) {
		row(list, position).findViewById(R.id.main_text).performClick();
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at 0 and LocalDate months at 1, so March, which is 3, becomes 2.
		picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs the dialog's callback before this method returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Turns the main looper until the condition holds, while the stand-in answers. */
	public static void waitFor(BooleanSupplier condition) {
		// The deadline is 15 s. The condition is checked before the deadline, so a success on the
		// final pass still counts.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) return;
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The message of the dialog shown last, or null. */
	public static String dialogMessage() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Returns null when no dialog was shown or the last one is no longer showing.
		if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) return null;
		return shadowOf(dialog).getMessage().toString();
	}

	/** The texts of each row a list shows, joined with " | " inside a row. */
	public static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(texts(row(list, i)));
		}
		return rows;
	}

	public static String texts(View view) {
		List<String> texts = new ArrayList<String>();
		collect(view, texts);
		return String.join(" | ", texts);
	}

	private static void collect(View view, List<String> texts) {
		// GONE views are skipped, but INVISIBLE ones are still collected.
		if (view == null || view.getVisibility() == View.GONE) return;
		if (view instanceof TextView) {
			CharSequence t = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Password text is masked with one bullet per character, so "harvest" shows as seven
			// bullets.
			if (((TextView) view).getTransformationMethod() instanceof PasswordTransformationMethod) t = t.toString().replaceAll(".", "•");
			// An empty box falls back to its hint in brackets, such as "[Email]"; a box with
			// neither text nor hint adds nothing.
			if (t.length() > 0) texts.add(t.toString());
			else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
