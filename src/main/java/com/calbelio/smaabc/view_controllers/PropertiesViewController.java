package com.calbelio.smaabc.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterProperties;
import com.calbelio.smaabc.list_setup.ListItemAction;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemField;
import com.calbelio.smaabc.list_setup.ListItemSubtitleImage;
import com.calbelio.smaabc.model.Field;
import com.calbelio.smaabc.model.Property;
import com.calbelio.smaabc.util.AppDelegate;
import com.google.android.gms.maps.GoogleMap;

import java.util.ArrayList;

/**
 * Clase controladora de la pantalla de Propiedades (granjas y sus campos).
 * Esta clase crea la lista.
 */
public class PropertiesViewController extends ActionBarActivity {

	/** Contexto de la aplicación */
	Context mContext;

	/** Instancia del delegate de la aplicación desde donde se obtienen los datos */
	AppDelegate appDelegate;

	/** Instancia de la vista de la lista */
	ListView listView;

	/** Adaptador de la lista */
	ListAdapterProperties adapter;

	/** Instancia estática de la pantlla de Propiedades */
	private static PropertiesViewController propertiesViewController;

	/** Instancia de lista de items que se cargará en la lista */
	ArrayList<Item> items = new ArrayList<Item>();

	/** Instancia para la vista superior de estado */
	TextView topBarText;

	/**
	 * Variable que guarda el estado de búsqueda de datos mientras la app pide
	 * al servidor información
	 */
	boolean gettingData;

	/**
	 * Instancia de la ventana de diálogo que se presenta mientras se piden los
	 * datos al servidor
	 */
	ProgressDialog pg;

	/** Barra de menú superior */
	Menu mainMenu;

	/** Instancia del mapa de Google Maps® */
	GoogleMap map;

	/** Indicador de progreso */
	ProgressBar progress;

	/**
	 * Orientation is locked once from the pixel size at creation, landscape only when width
	 * exceeds height.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_properties);

		// Contexto actual:
		mContext = this;

		// Determinar si será o no landscape:
		float wi = mContext.getResources().getDisplayMetrics().widthPixels;
		float he = mContext.getResources().getDisplayMetrics().heightPixels;
		if (wi > he) {
			// TABLET LANDSCAPE
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			// TABLET & PHONE PORTRAIT
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		// Crear el back botton.
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		// Instancia del delegate:
		appDelegate = AppDelegate.getInstance();

		// Setear variables de la pantlla de Propiedades:
		propertiesViewController = this;

		// Título del Action Bar:
		setTitle(mContext.getResources().getString(R.string.action_farms));

		// Clase de vista de la lista:
		listView = (ListView) findViewById(R.id.listview);

		// Indicador de progreso:
		progress = (ProgressBar) findViewById(R.id.progressBar);

		// Mensaje Superior:
		topBarText = (TextView) findViewById(R.id.top_bar_text);
		topBarText.setText(mContext.getResources().getString(
				R.string.tap_edit));

		// Funcionalidad al tocar un item:
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent;

				// Decir que no se está agregando una propiedad:
				appDelegate.setAddingNewProperty(false);
				// Positions past the items, such as a header or footer row, are ignored.
				if (position < items.size()) {
					Item i = items.get(position);
					if (i.isItemField()) {
						ListItemField l = (ListItemField) i;
						// The property and field indexes stored in the row are used as positions
						// in getArrayProperties() and getFields(). They resolve the right item
						// only while each getIndex() matches its place in those lists.
						Property p = appDelegate.getArrayProperties().get(
								l.getPropertyIndex());
						appDelegate.setPropertySelected(p);
						appDelegate.setFieldSelected(p.getFields().get(
								l.getFieldIndex()));
						intent = new Intent(mContext,
								EditFieldViewController.class);
						mContext.startActivity(intent);
					}
					if (i.isItemAction()) {
						ListItemAction l = (ListItemAction) i;
						// An action row's tag holds the property index set in setupList.
						Property p = appDelegate.getArrayProperties().get(
								l.getTag());
						appDelegate.setPropertySelected(p);
						intent = new Intent(mContext,
								AddFieldViewController.class);
						mContext.startActivity(intent);
					}
					if (i.isItemSubtitleImage()) {
						ListItemSubtitleImage l = (ListItemSubtitleImage) i;
						Property p = appDelegate.getArrayProperties().get(
								l.getPropertyIndex());
						appDelegate.setPropertySelected(p);
						intent = new Intent(mContext,
								EditPropertyViewController.class);
						mContext.startActivity(intent);
					}
				}
			}
		});

		// Configurar la lista:
		setupList();
	}

	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (propertiesViewController == this) propertiesViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Método estático que retorna el Properties View Controller
	 * 
	 * @return returna el Properties View Controller
	 */
	public static PropertiesViewController getPropertyViewController() {
		// Null before this screen is created and after it is destroyed, so callers must check.
		return propertiesViewController;
	}

	/**
	 * Método estático que setea el Properties View Controller
	 * 
	 * @param propertiesViewController
	 *            Instancia del Properties View Controller
	 */
	public static void setPropertyViewController(PropertiesViewController propertiesViewController) {
		PropertiesViewController.propertiesViewController = propertiesViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.add, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;
		int id = item.getItemId();

		Intent intent;

		if (id == android.R.id.home) {
			finish();
			handled = true;
		}
		// handled stays false here, so the tap is also passed to super.
		if (id == R.id.action_add) {
			// Ir a la vista de Agregar un ídem:
			intent = new Intent(mContext, AddPropertyViewController.class);
			mContext.startActivity(intent);
		}

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;

	}

	/**
	 * Método que se llama mientras se obtienen las propiedades del usuario
	 * */
	public void gettingProperties() {

		// Limpiar la lista para insertar los valores nuevos:
		cleanListAdapter();

		// Rows are cleared before the spinner shows, so stale properties are not shown during a
		// reload.
		progress.setVisibility(ProgressBar.VISIBLE);

	}

	/**
	 * Método que se activa cuando se acaban de cargar las propiedades del
	 * servidor
	 * */
	public void propertiesLoaded() {
		setupList();
	}

	/**
	 * Método que llena la lista y la crea cuando inicia la pantalla
	 * */
	public void setupList() {

		// Hides the spinner that gettingProperties showed. This method also runs from onCreate.
		progress.setVisibility(ProgressBar.GONE);

		// Limpiar la lista antes de insertar nuevos valores:
		cleanListAdapter();

		// Textos insertados en la lista:
		String commodityString = mContext.getResources().getString(
				R.string.commodity);
		String plantingDateString = mContext.getResources().getString(
				R.string.planting_date);
		String harvesDateString = mContext.getResources().getString(
				R.string.harvest_date);
		String soilTypeString = mContext.getResources().getString(
				R.string.soil_type);

		// Recorrer todas las propiedades descargadas del servidor:
		for (int i = 0; i < appDelegate.getArrayProperties().size(); i++) {
			// Instancia auxiliar de propiedad:
			Property p = appDelegate.getArrayProperties().get(i);

			// Each property becomes a blank row, its header row, one row per field, then an
			// add-field action tagged with the property index.
			items.add(new ListItemBlank());
			items.add(new ListItemSubtitleImage(p.getDescription(), p
					.getStationName(), 0, 0, p.getIndex(), 0, 0));

			// Recorrer los campos de cada propiedad:
			for (int j = 0; j < p.getFields().size(); j++) {

				// Instancia auxiliar de Campo:
				Field f = p.getFields().get(j);

				// The row receives the harvested state as "Y" or "N".
				String isHarvested = "N";
				if (f.isHarvested()) isHarvested = "Y";

				// Each line joins a label, a space and the value, with three spaces between pairs,
				// e.g. commodity label + " " + commodity + "   " + planting-date label + " " +
				// date.
				items.add(new ListItemField(f.getDescription(),
						commodityString + " " + f.getCommodity() + "   "
								+ plantingDateString + " "
								+ f.getPlantingdate(), harvesDateString + " "
								+ f.getHarvestDate() + "   " + soilTypeString
								+ " " + f.getSoilType(), isHarvested, p
								.getIndex(), f.getIndex()));

			}

			// Agregar 'Adicionar área'
			items.add(new ListItemAction(mContext.getResources().getString(
					R.string.add_field), p.getIndex()));
		}

		// Cambiar la información del estado:
		if (appDelegate.getArrayProperties().size() == 0) {
			// With no properties, the top bar switches from the edit hint to the no_farms text.
			topBarText.setText(mContext.getResources()
					.getString(R.string.no_farms));
		} else {
			topBarText.setText(mContext.getResources()
					.getString(R.string.tap_edit));
		}

		// A new adapter is built on every call rather than refreshing the old one.
		adapter = new ListAdapterProperties(mContext, items);
		listView.setAdapter(adapter);
	}

	/**
	 * Método que limpia el adapter de ListItems
	 * */
	public void cleanListAdapter() {
		// Works before the first setupList, when adapter is still null.
		items.clear();
		if (adapter != null) {
			adapter.clear();
		}
	}

	/**
	 * Every return here clears the adding flag, so a finished or abandoned add does not carry
	 * over.
	 */
	@Override
	protected void onResume() {

		// Decir que no se está agregando nada (posterior a estar agregando
		// propiedades):
		appDelegate.setAddingNewProperty(false);

		super.onResume();
	}

}
