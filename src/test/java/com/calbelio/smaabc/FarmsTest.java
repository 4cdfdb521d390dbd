/*
 * Drives the farm screens end to end under Robolectric: adding a farm with a location picked on
 * the map and then its first field, renaming and moving a farm to another station before deleting
 * it, and the checks that block a save without a name or location. Each test acts through App
 * helpers on the inherited farms screen, farmList, main and services. It then reads back what
 * services recorded for each endpoint, a list with one map of parameters per call, and what the
 * farm list and the farm markers show once App.backOnFarms returns. Each screen is fetched with
 * App.next right after the action that opens it.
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

import com.calbelio.smaabc.view_controllers.AddFieldViewController;
import com.calbelio.smaabc.view_controllers.AddPropertyViewController;
import com.calbelio.smaabc.view_controllers.EditPropertyViewController;
import com.calbelio.smaabc.view_controllers.SelectLocationViewController;
import com.google.android.gms.maps.model.LatLng;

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
public class FarmsTest extends OnFarms {

	@Test
	public void addingAFarmGoesOnIntoItsFirstFieldAndBothReachTheStandIn() throws Exception {
		// The add action on the farms screen opens AddPropertyViewController, which App.next
		// returns so its list can be driven.
		shadowOf(farms).clickMenuItem(R.id.action_add);
		AddPropertyViewController add = App.next(AddPropertyViewController.class);
		ListView list = (ListView) add.findViewById(R.id.listview);
		// Row 1 of the form's list holds the editable name.
		App.type(list, 1, "Rio Verde & Filhos");
		App.tap(list, "Tap to select a location");
		SelectLocationViewController location = App.next(SelectLocationViewController.class);
		// A single tap on the map is enough: the picker finishes by itself, as the next assertion
		// shows, and App.back returns to the form.
		App.map(location).tapMap(new LatLng(-24.50, -50.38));
		assertTrue(location.isFinishing());
		App.back();
		// The four stations nearest the point, the nearest chosen until the user picks another
		assertEquals(Arrays.asList("Tibagi | 2 miles", "Piraí do Sul | 27.1 miles", "Castro | 30.7 miles", "Carambeí | 35.7 miles"),
				App.rows(list).subList(5, 9));
		// The disclosure indicator on the first station row marks it as the current choice before
		// any tap.
		assertEquals(View.VISIBLE, App.row(list, 5).findViewById(R.id.disclosure_indicator).getVisibility());
		// Picking Castro overrides the nearest station, so the station sent with the farm is the
		// one for Castro.
		App.tap(list, "Castro");
		// Saving the farm does not return to the list but opens the add-field form for the new
		// farm.
		shadowOf(add).clickMenuItem(R.id.action_save);

		AddFieldViewController field = App.next(AddFieldViewController.class);
		ListView fieldList = (ListView) field.findViewById(R.id.listview);
		App.type(fieldList, 1, "East plot #2");
		// Dates relative to today give a season from 30 days ago to 60 days ahead.
		LocalDate planting = LocalDate.now().minusDays(30), harvest = LocalDate.now().plusDays(60);
		// Rows 12 and 14 of the field form are the planting and harvest date pickers.
		App.pickDate(fieldList, 12, planting);
		App.pickDate(fieldList, 14, harvest);
		App.tap(fieldList, "Peach");
		App.tap(fieldList, "Rainfed");
		shadowOf(field).clickMenuItem(R.id.action_save);
		// Saving the field closes both the field form and the farm form, so the test waits for
		// both before it reads the calls.
		App.waitFor(() -> field.isFinishing() && add.isFinishing());

		Map<String, String> property = services.calls("set/property.php").get(0);
		assertEquals("Rio Verde & Filhos", property.get("name"));
		assertEquals("201", property.get("station"));
		// The tapped -24.50 goes out as "-24.5", the shortest form of the number.
		assertEquals("-24.5", property.get("lat"));
		Map<String, String> sent = services.calls("set/field.php").get(0);
		// The dates are sent month first, while the farm list shows them day first, as the
		// formatter further down shows.
		DateTimeFormatter us = DateTimeFormatter.ofPattern("MM/dd/yyyy");
		assertEquals(Arrays.asList("East plot #2", us.format(planting), us.format(harvest), "4", "N", "1000"),
				Arrays.asList(sent.get("name"), sent.get("pdate"), sent.get("hdate"), sent.get("crop"), sent.get("irrigated"), sent.get("property")));

		App.backOnFarms(services, farmList, 2);
		DateTimeFormatter world = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		// The new farm is listed last: its own row, then its field, then the "Add field" row.
		List<String> rows = App.rows(farmList);
		assertEquals(Arrays.asList("Rio Verde & Filhos | Castro",
				"East plot #2 | Commodity: Peach   Planting date: " + world.format(planting) + " | Harvest date: " + world.format(harvest) + "   Soil type: Clay",
				"Add field"), rows.subList(rows.size() - 3, rows.size()));
		// The farm marker's snippet uses the singular "1 field".
		App.waitFor(() -> App.farmMarkers(main).contains("Rio Verde & Filhos: 1 field"));
	}

	@Test
	public void editingAndDeletingAFarmChangeTheStandIn() throws Exception {
		App.tap(farmList, "Santa Clara");
		EditPropertyViewController edit = App.next(EditPropertyViewController.class);
		ListView list = (ListView) edit.findViewById(R.id.listview);
		App.type(list, 1, "Santa Clara & Filhos");
		// Tapping another station row replaces the farm's station.
		App.tap(list, "Piraí do Sul");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		// The rename reaches edit/property.php only after the screen has finished.
		App.waitFor(edit::isFinishing);
		assertEquals("Santa Clara & Filhos", services.calls("edit/property.php").get(0).get("name"));
		App.backOnFarms(services, farmList, 2);
		assertTrue(App.rows(farmList).contains("Santa Clara & Filhos | Piraí do Sul"));
		// With no fields the snippet reads "0 fields", plural for zero.
		App.waitFor(() -> App.farmMarkers(main).contains("Santa Clara & Filhos: 0 fields"));

		App.tap(farmList, "Santa Clara & Filhos");
		EditPropertyViewController delete = App.next(EditPropertyViewController.class);
		shadowOf(delete).clickMenuItem(R.id.action_delete);
		// Delete does nothing until the confirmation dialog is answered.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to delete this farm?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.waitFor(delete::isFinishing);
		App.backOnFarms(services, farmList, 3);
		// Joining all rows makes any row that still mentions Santa Clara fail the check.
		assertFalse(String.join("\n", App.rows(farmList)).contains("Santa Clara"));
		// Only Boa Vista's marker is left, with its count of 2 fields unchanged.
		assertEquals(Arrays.asList("Boa Vista: 2 fields"), App.farmMarkers(main));
	}

	@Test
	public void aFarmNeedsANameAndALocation() throws Exception {
		shadowOf(farms).clickMenuItem(R.id.action_add);
		AddPropertyViewController add = App.next(AddPropertyViewController.class);
		ListView list = (ListView) add.findViewById(R.id.listview);
		// With an empty form the name is checked first, so the location message appears only once
		// a name is typed.
		shadowOf(add).clickMenuItem(R.id.action_save);
		assertEquals("Please type the farm name.", App.dialogMessage());
		App.type(list, 1, "Rio Verde");
		shadowOf(add).clickMenuItem(R.id.action_save);
		assertEquals("Select a location", App.dialogMessage());
		// The form is never saved, so it is finished by hand and App.back returns to the farms
		// screen.
		add.finish();
		App.back();

		App.tap(farmList, "Boa Vista");
		EditPropertyViewController edit = App.next(EditPropertyViewController.class);
		// Clearing the name on the edit form gives the same message as on the add form.
		App.type((ListView) edit.findViewById(R.id.listview), 1, "");
		shadowOf(edit).clickMenuItem(R.id.action_save);
		assertEquals("Please type the farm name.", App.dialogMessage());
		// No failed save sent a request to either endpoint.
		assertTrue(services.calls("set/property.php").isEmpty() && services.calls("edit/property.php").isEmpty());
	}
}
