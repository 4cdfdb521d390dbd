package com.calbelio.smaabc.view_controllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.get.GetNotifications;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterNotifications;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemSubtitle;
import com.calbelio.smaabc.list_setup.ListItemText;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.Notification;
import com.calbelio.smaabc.util.AppDelegate;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Clase controladora de la pantalla de Notnificaciones. Esta clase
 * crea la lista
 */
public class NotificationsViewController extends ActionBarActivity {

	/** Contexto de la aplicación */
	Context mContext;
	
	/** Instancia del delegate de la aplicación desde donde se obtienen los datos */
	AppDelegate appDelegate;
	
	/** Instancia de la vista de la lista */
	ListView listView;
	
	/** Adaptador del Notifications ListView */
	ListAdapterNotifications adapter;
	
	/** Instancia estática de la pantlla */
	private static NotificationsViewController notificationsViewController;

	/** Instancia de lista de items que se cargará en la lista */
	ArrayList<Item> items = new ArrayList<Item>();
	
	/** Indicador de progreso */
	ProgressBar progress;

	/**
	 * Orientation is locked once from the pixel size at creation, landscape only when width
	 * exceeds height.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_notifications);
		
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
	
		// Setear variables de la pantlla:
		notificationsViewController = this;

		// Título del Action Bar:
		setTitle(mContext.getString(R.string.action_notifications));
		
		// Indicador de progreso:
		progress = (ProgressBar) findViewById(R.id.progressBar);
		
		// Clase de vista de la lista:
		listView = (ListView) findViewById(R.id.listview);
				
		// Obtener las notificaciones del usuario
		getNotifications();
	}

	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (notificationsViewController == this) notificationsViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Método estático que retorna el View Controller
	 * 
	 * @return returna el View Controller
	 */
	public static NotificationsViewController getNotificationsViewController() {
		// Null before this screen is created and after it is destroyed, so callers must check.
		return notificationsViewController;
	}

	/**
	 * Método estático que setea el View Controller
	 * 
	 * @param notificationsViewController
	 *            Instancia del View Controller
	 */
	public static void setNotificationsViewController(
			NotificationsViewController notificationsViewController) {
		NotificationsViewController.notificationsViewController = notificationsViewController;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// No menu is inflated; only the Up button acts, through onOptionsItemSelected.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean handled = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		default:
			break;
		}

		if (!handled) {
			handled = super.onOptionsItemSelected(item);
		}

		return handled;

	}
	
	/**
	 * Método que se llama para pedir las notificaciones al servidor
	 * */
	public void getNotifications(){
		
		// Limpiar la lista para insertar los valores nuevos:
		items.clear();
		// adapter is null on the first call from onCreate. The request below needs a signed-in
		// user, since getUser_2() and its id are dereferenced without a check.
		if (adapter != null) {
			adapter.clear();
		}
		
		// Mostrar el indicador de progreso:
		progress.setVisibility(ProgressBar.VISIBLE);
		
		// Obtener las notificaciones
	    new GetNotifications().execute(appDelegate.getUser_2().getUserId().toString(), appDelegate.getDeviceToken());
	}
	
	/**
	 * Método que se llama cuando se acaban de cargar las notificaciones
	 * */
	public void notificationsLoaded() {
		
		// Estado del indicador de progreso:
		progress.setVisibility(ProgressBar.GONE);
		
		// Hacer el Setup de la pantalla:
		setupList();
	}
	
	/**
	 * Método que llena la lista y la crea cuando inicia la pantalla
	 * */
	public void setupList() {
		
		// Fechas insertadas en la lista:
		ArrayList<String> dates = new ArrayList<String>();
		
		// Variables auxiliares para la creaciñon de la lista:
		String previous = "";
		// With previous empty, the first notification with a non-empty date always opens a date
		// section, which in turn forces its parent header.
		int previousSystem = 0;
		Boolean newDate = false;

		// Llamar a una vista auxoliar (para crear el footer):
		LayoutInflater mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View footerView = mInflater.inflate(R.layout.list_item_text_bottom, null, false);
		final TextView mainLabel = (TextView) footerView
				.findViewById(R.id.main_label);

		// Tamaño y color del label del footer:
		mainLabel.setTextSize(14);
		mainLabel.setTextColor(Color.GRAY);
		mainLabel.setTypeface(null, Typeface.NORMAL);

		// Recorrer las notificaciones:
		boolean connection = false;
		// Grouping assumes the notifications arrive ordered by date and then by parent. A date or
		// parent that reappears later gets a second header.
		for (int i = 0; i < appDelegate.getArrayNotifications().size(); i++) {
			// Notificaciñon empleada en la iteración:
			Notification n = appDelegate.getArrayNotifications().get(i);
			
			// Aún no se cargó una nueva fecha:
			newDate = false;
			
			// Set on the first pass, so an empty list gets no footer and no count.
			connection = true;
			
			if (!n.getDate().equals(previous)) {
				// Añadir una fecha al ArrayList:
				dates.add(n.getDate());
				
				// Guardar como anterior a la fecha actual:
				previous = n.getDate();
				
				// Añadir como item de sección el texto de la fecha:
				items.add(new ListSection(n.getDate().toUpperCase(Locale.US)));
				
				// Ya se cargó una nueva fecha:
				newDate = true;
			}
			
			// A parent header starts whenever the parent changes or a new date begins, so the same
			// parent under two dates is listed twice. The blank row only separates groups within
			// one date, since a date section already separates them otherwise.
			if (previousSystem != n.getFather() || newDate) {
				// Si no hay una nueva fecha, añadir un blanco al inico después
				// de la cabecera del sistema principal (las notificaciones
				// padre):
				if (!newDate) {
					items.add(new ListItemBlank());
				}
				// i is the position of this notification in the delegate's array, not in items.
				items.add(new ListItemText(n.getFatherName(), 0, i));
				previousSystem = n.getFather();
			}

			items.add(new ListItemSubtitle(n.getChildName(), n.getDescription(), 0, 0));

		}
		
		// Añadir el número de notificaciones al final de la lista:
		if (connection) {
			// Exactly one notification uses the singular string, e.g. "1 " followed by
			// notification_listed. A count of 0 never reaches here.
			if (appDelegate.getArrayNotifications().size() == 1) {
				mainLabel
						.setText(appDelegate.getArrayNotifications().size() + " "
								+ getResources().getString(R.string.notification_listed));
			} else {
				mainLabel
						.setText(appDelegate.getArrayNotifications().size() + " "
								+ getResources().getString(R.string.notifications_listed));
			}
			// The footer is attached before setAdapter, because older Android versions reject
			// addFooterView once an adapter is set.
			listView.addFooterView(footerView);
		}

		// Inicializar el adapter:
		adapter = new ListAdapterNotifications(mContext, items);
		
		// Configurar la lista con el adapter:
		listView.setAdapter(adapter);
	}
}
