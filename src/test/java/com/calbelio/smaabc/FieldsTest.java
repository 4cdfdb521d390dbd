/*
 * Exercises the field screens: adding a field to a farm, editing its name, maturity, location and
 * station, deleting it, and the name and date checks. Two tests cover the soil-type load: a form
 * opened while the types load is built once they arrive, and nothing is sent when they come back
 * empty. A last test checks the station lists when the region has three stations. Tests act on the
 * inherited farms screen, farmList, main and services, and read or set the shared AppDelegate
 * singleton directly. Sent values are read only after the screen has finished.
 */
package com.calbelio.smaabc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.view_controllers.AddFieldViewController;
import com.calbelio.smaabc.view_controllers.AddPropertyViewController;
import com.calbelio.smaabc.view_controllers.EditFieldLocationViewController;
import com.calbelio.smaabc.view_controllers.EditFieldViewController;
import com.calbelio.smaabc.view_controllers.EditPropertyViewController;
import com.calbelio.smaabc.view_controllers.SelectLocationViewController;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FieldsTest extends OnFarms {

	@Test
	public void addingAFieldToAFarm() throws Exception {
		// The add-field row under Santa Clara, the last row of the list
		List<String> rows = App.rows(farmList);
		// performItemClick with a null view and id 0 is enough for the list's click handler to get
		// the position of the last row.
		farmList.performItemClick(null, rows.size() - 1, 0);
		AddFieldViewController add = App.next(AddFieldViewController.class);
		ListView list = (ListView) add.findViewById(R.id.listview);
		App.type(list, 1, "West plot");
		// The season runs from 10 days ago to 100 days ahead.
		LocalDate planting = LocalDate.now().minusDays(10), harvest = LocalDate.now().plusDays(100);
		App.pickDate(list, 12, planting);
		App.pickDate(list, 14, harvest);
		App.tap(list, "Corn");
		App.tap(list, "Sandy");
		// Each tapped weekday is added to the days sent as dw, not switched for the other.
		App.tap(list, "Monday");
		App.tap(list, "Wednesday");
		shadowOf(add).clickMenuItem(R.id.action_save);
		App.waitFor(add::isFinishing);

		Map<String, String> sent = services.calls("set/field.php").get(0);
		// These are the values each key carries for this form; they are compared as sent, not
		// decoded.
		assertEquals(Arrays.asList("West plot", "32", "2", "3", "13", "Y", "203"), Arrays.asList(sent.get("name"), sent.get("property"),
				sent.get("crop"), sent.get("soil"), sent.get("dw"), sent.get("irrigated"), sent.get("station")));
		DateTimeFormatter world = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		// backOnFarms returns the farm list's rows as well as going back.
		rows = App.backOnFarms(services, farmList, 2);
		assertEquals(Arrays.asList("Santa Clara | Tibagi",
				"West plot | Commodity: Corn   Planting date: " + world.format(planting) + " | Harvest date: " + world.format(harvest) + "   Soil type: Sandy",
				"Add field"), rows.subList(rows.size() - 3, rows.size()));
		// Santa Clara's count goes from 0 to 1 field.
		App.waitFor(() -> App.farmMarkers(main).contains("Santa Clara: 1 field"));
	}

	@Test
	public void editingAFieldWithANewLocationAndStation() throws Exception {
		App.tap(farmList, "North plot");
		EditFieldViewController edit = App.next(EditFieldViewController.class);
		ListView list = (ListView) edit.findViewById(R.id.listview);
		// Row 1 of the edit form starts with the field's current name.
		assertEquals("North plot", App.rows(list).get(1));
		App.type(list, 1, "North plot #2");
		App.tap(list, "Late");

		// The location action opens a separate screen that lists the field's point and its nearby
		// stations.
		shadowOf(edit).clickMenuItem(R.id.action_location);
		EditFieldLocationViewController location = App.next(EditFieldLocationViewController.class);
		ListView stations = (ListView) location.findViewById(R.id.listview);
		// The row starting "Lat: -24.8" shows the current point; tapping it opens the map picker.
		App.tap(stations, "Lat: -24.8");
		SelectLocationViewController map = App.next(SelectLocationViewController.class);
		App.map(map).tapMap(new LatLng(-24.2, -49.9));
		App.back();
		// After the new point, row 3 is the nearest station, Arapoti at 5.2 miles.
		assertEquals("Arapoti | 5.2 miles", App.rows(stations).get(3));
		// Picking Piraí do Sul rather than the nearest station decides the station sent.
		App.tap(stations, "Piraí do Sul");
		// Saving here only hands the point and station back to the edit form; nothing reaches
		// edit/field.php until the edit form is saved.
		shadowOf(location).clickMenuItem(R.id.action_save);
		App.back();
		shadowOf(edit).clickMenuItem(R.id.action_save);
		App.waitFor(edit::isFinishing);

		Map<String, String> sent = services.calls("edit/field.php").get(0);
		// The unchanged dates go out month first, and dw is sent as "-" for this field.
		assertEquals(Arrays.asList("501", "North plot #2", "3", "-24.2", "-49.9", "205", "10/15/2026", "03/20/2027", "-"),
				Arrays.asList(sent.get("field"), sent.get("name"), sent.get("maturity"), sent.get("latitude"), sent.get("longitude"),
						sent.get("station"), sent.get("pdate"), sent.get("hdate"), sent.get("dw")));
		assertTrue(App.backOnFarms(services, farmList, 2).get(2).startsWith("North plot #2 | Commodity: Soybean"));
		// The first field of the first property in AppDelegate now holds station 205, so the local
		// copy follows the edit.
		assertEquals(Integer.valueOf(205), AppDelegate.getInstance().getArrayProperties().get(0).getFields().get(0).getStation());

		// Another field saved afterwards keeps its own location
		App.tap(farmList, "Orchard");
		edit = App.next(EditFieldViewController.class);
		// Saving Orchard without changes must send its own point and station, not those just
		// picked for North plot.
		shadowOf(edit).clickMenuItem(R.id.action_save);
		App.waitFor(edit::isFinishing);
		sent = services.calls("edit/field.php").get(1);
		assertEquals(Arrays.asList("502", "-24.82", "-50.05", "201"),
				Arrays.asList(sent.get("field"), sent.get("latitude"), sent.get("longitude"), sent.get("station")));
	}

	@Test
	public void deletingAField() throws Exception {
		App.tap(farmList, "Orchard");
		EditFieldViewController edit = App.next(EditFieldViewController.class);
		shadowOf(edit).clickMenuItem(R.id.action_delete);
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		// Only the positive button of the confirmation sends the delete.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor(edit::isFinishing);
		assertEquals("502", services.calls("delete/field.php").get(0).get("field"));
		assertFalse(String.join("\n", App.backOnFarms(services, farmList, 2)).contains("Orchard"));
		// Boa Vista's marker drops from 2 fields to 1.
		App.waitFor(() -> App.farmMarkers(main).contains("Boa Vista: 1 field"));
	}

	@Test
	public void aFieldNeedsANameAndBothDates() throws Exception {
		App.tap(farmList, "North plot");
		EditFieldViewController edit = App.next(EditFieldViewController.class);
		// An empty name is rejected before any request.
		App.type((ListView) edit.findViewById(R.id.listview), 1, "");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		assertEquals("Please type the field name.", App.dialogMessage());
		// The unsaved form is finished by hand so the farms list is in front again.
		edit.finish();
		App.back();

		App.tap(farmList, "Add field");
		AddFieldViewController add = App.next(AddFieldViewController.class);
		ListView list = (ListView) add.findViewById(R.id.listview);
		App.type(list, 1, "West plot");
		// Only the planting date is picked, so the date check fails.
		App.pickDate(list, 12, LocalDate.now().minusDays(10));
		shadowOf(add).clickMenuItem(R.id.action_save);
		assertEquals("Please select the planting and harvest dates.", App.dialogMessage());
		// Neither failed save reached edit/field.php or set/field.php.
		assertTrue(services.calls("edit/field.php").isEmpty() && services.calls("set/field.php").isEmpty());
	}

	@Test
	public void addFieldOpenedWhileTheSoilTypesLoadShowsItsFormWhenTheyArrive() throws Exception {
		// Marking the soil types as not loaded makes the add form wait for a new load before it
		// builds.
		AppDelegate.getInstance().setSoilTypesLoaded(false);
		App.tap(farmList, "Add field");
		AddFieldViewController add = App.next(AddFieldViewController.class);
		ListView list = (ListView) add.findViewById(R.id.listview);
		// The form is ready once get/soil_types.php has two calls and the list has an adapter.
		App.waitFor(() -> services.calls("get/soil_types.php").size() == 2 && list.getAdapter() != null);
		// The progress bar is gone once the form is shown.
		assertEquals(View.GONE, add.findViewById(R.id.progressBar).getVisibility());
		// Rows 15 to 18 are the soil header and the three types, in the order the data gives them.
		assertEquals(Arrays.asList("Soil type", "Clay", "Loam", "Sandy"), App.rows(list).subList(15, 19));
	}

	@Test
	public void savingBeforeTheFormArrivesSendsNothing() throws Exception {
		// The soil types come back empty, so neither form is built
		services.data().put("soils", new JSONArray());
		// With the flag cleared and an empty soil list, the add form has nothing to build from.
		AppDelegate.getInstance().setSoilTypesLoaded(false);
		App.tap(farmList, "Add field");
		AddFieldViewController add = App.next(AddFieldViewController.class);
		App.waitFor(() -> services.calls("get/soil_types.php").size() == 2);
		// Save on a form that was never built sends nothing and shows nothing that needs
		// dismissing.
		shadowOf(add).clickMenuItem(R.id.action_save);
		add.finish();
		App.back();

		App.tap(farmList, "North plot");
		EditFieldViewController edit = App.next(EditFieldViewController.class);
		// The edit form makes the third soil-type request and stays unbuilt as well.
		App.waitFor(() -> services.calls("get/soil_types.php").size() == 3);
		shadowOf(edit).clickMenuItem(R.id.action_save);
		// Neither save reached set/field.php or edit/field.php.
		assertTrue(services.calls("set/field.php").isEmpty() && services.calls("edit/field.php").isEmpty());
	}

	@Test
	public void aRegionWithThreeStationsListsThemAll() throws Exception {
		// Arapoti and Piraí do Sul close; the main screen reloads
		services.data().getJSONArray("stations").remove(4);
		// Index 4 is removed before index 3, so index 3 still points at the original fourth
		// station.
		services.data().getJSONArray("stations").remove(3);
		shadowOf(main).clickMenuItem(R.id.action_refresh);
		// The refresh is done once properties and fields have loaded twice and only three weather
		// readings are left.
		App.waitFor(() -> services.calls("get/properties_fields.php").size() == 2 && AppDelegate.getInstance().getArrayWeather().size() == 3);

		App.tap(farmList, "North plot");
		EditFieldViewController edit = App.next(EditFieldViewController.class);
		shadowOf(edit).clickMenuItem(R.id.action_location);
		EditFieldLocationViewController location = App.next(EditFieldLocationViewController.class);
		// The field's location screen lists the three remaining stations at rows 3 to 5, nearest
		// first.
		assertEquals(Arrays.asList("Castro | 0.9 miles", "Carambeí | 11.5 miles", "Tibagi | 31.6 miles"),
				App.rows((ListView) location.findViewById(R.id.listview)).subList(3, 6));
		location.finish();
		App.back();
		edit.finish();
		App.back();

		App.tap(farmList, "Santa Clara");
		EditPropertyViewController farm = App.next(EditPropertyViewController.class);
		// On the farm form the station rows start at index 5, again nearest first.
		assertEquals(Arrays.asList("Tibagi | 0.9 miles", "Castro | 30.8 miles", "Carambeí | 35.2 miles"),
				App.rows((ListView) farm.findViewById(R.id.listview)).subList(5, 8));
		farm.finish();
		App.back();

		shadowOf(farms).clickMenuItem(R.id.action_add);
		AddPropertyViewController newFarm = App.next(AddPropertyViewController.class);
		// Five fixed rows plus the three stations give 8 rows on a new farm form.
		assertEquals(8, App.rows((ListView) newFarm.findViewById(R.id.listview)).size());
	}
}
