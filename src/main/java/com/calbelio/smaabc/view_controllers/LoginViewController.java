package com.calbelio.smaabc.view_controllers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.R;
import com.calbelio.smaabc.get.GetUser;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterLogin;
import com.calbelio.smaabc.list_setup.ListItemAction;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemInputText;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.set.SetToken;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DateMethods;
import com.calbelio.smaabc.util.Md5Encrypt;
import com.calbelio.smaabc.util.Messages;
import com.calbelio.smaabc.util.SavePreferences;

import java.util.ArrayList;

/**
 * Clase controladora de la pantalla de Login. Esta clase crea la lista
 */
public class LoginViewController extends ActionBarActivity {

	/** Contexto de la aplicación */
	Context mContext;

	/** Instancia del delegate de la aplicación desde donde se obtienen los datos */
	AppDelegate appDelegate;

	/** Instancia de la vista de la lista */
	ListView listView;

	/** Adaptador de la lista */
	ListAdapterLogin adapter;

	/** Instancia estática de la pantlla de Login */
	private static LoginViewController loginViewController;

	/** Instancia del gestor de preferencias */
	SavePreferences savePreferences = new SavePreferences();

	/** Instancia para obtener métodos de fecha */
	DateMethods dm = new DateMethods();

	/** Instancia de lista de items que se cargará en la lista */
	ArrayList<Item> items = new ArrayList<Item>();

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

	/**
	 * Orientation is locked once from the pixel size at creation: 1280x800 gives landscape and
	 * 720x1280 gives portrait. A square screen counts as portrait.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_login);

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

		// Instancia del delegate:
		appDelegate = AppDelegate.getInstance();

		// Setear variables de la pantlla de Login:
		loginViewController = this;

		// Título del Action Bar:
		setTitle(mContext.getResources().getString(R.string.app_name));

		// Clase de vista de la lista:
		listView = (ListView) findViewById(R.id.listview);

		// Llamar a la funciñon que configurará la lista:
		setupList();
	}

	@Override
	protected void onDestroy() {
		// Releases the static handle, unless a newer screen of this kind already holds it.
		if (loginViewController == this) loginViewController = null;
		super.onDestroy();
	}
	
	/**
	 * Método estático que retorna el Login View Controller
	 * 
	 * @return returna el Login View Controller
	 */
	public static LoginViewController getLoginViewController() {
		// Null before any login screen is created and after the current one is destroyed, so
		// callers must check.
		return loginViewController;
	}

	/**
	 * Método estático que setea el Login View Controller
	 * 
	 * @param loginViewController
	 *            Instancia del Login View Controller
	 */
	public static void setLoginViewController(
			LoginViewController loginViewController) {
		LoginViewController.loginViewController = loginViewController;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Only ids not matched below are passed on to super.
		boolean handled = false;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			handled = true;
			break;
		case R.id.action_sign_in:
			// gettingData blocks a second request while one is in flight. It is cleared in
			// userLoaded, or when local validation fails.
			if (!gettingData) {
				getUser_2();
			}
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
	 * Método que llena la lista y la crea cuando inicia la pantalla
	 */
	public void setupList() {

		// Limpiar los items de la lista:
		items.clear();

		// Agregar los items a la lista:
		items.add(new ListSection(getResources().getString(
				R.string.agroclimate_account)));
		items.add(new ListItemInputText("",
				getResources().getString(R.string.placeholder_email), 0));
		items.add(new ListItemInputText("",
				getResources().getString(R.string.placeholder_password), 1));
		items.add(new ListItemBlank());
		items.add(new ListItemAction(getResources().getString(
				R.string.enter_sma_credentials), 4));

		// Inicializar el adaptador:
		adapter = new ListAdapterLogin(mContext, items);

		// Obtener el email del usuario de las preferencias y hacer el setup:
		String email = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("user_email", "");
		// A stored email shorter than four characters, or none at all, is treated as absent and
		// nothing is prefilled.
		if (email.length() > 3) {
			adapter.setEmail(email);
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getConnectionError());
		}

		// Cargar el ListAdapter a la lista:
		listView.setAdapter(adapter);
	}

	/**
	 * Método que busca el usuario en el servidor
	 * */
	public void getUser_2() {

		// Decir que se comenzó a pedir datos al servidor:
		gettingData = true;

		// Obtener el correo electrónico y el password de los campos de texto:
		String email = adapter.getEmail();
		String password = adapter.getPassword();

		// Verificar si el correo electrónico y el password son válidos:
		if (email.length() > 0) {
			if (password.length() > 0) {

				// Mostrar el indicador  de progreso y el progress bar:
				setProgressBarIndeterminateVisibility(true);

				Md5Encrypt m = new Md5Encrypt();

				pg = ProgressDialog.show(mContext, null, mContext
						.getResources().getString(R.string.loading));
				pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				pg.show();

				// Acceder al servidor y obtener los datos del usuario:
				new GetUser().execute(adapter.getEmail(),
						m.md5(adapter.getPassword()));

			} else {
				// Reset here as well, so a rejected empty field does not leave the sign-in action
				// blocked.
				gettingData = false;
				Messages message = new Messages(mContext);
				message.showMessage(mContext, message.getTypeValidPassword());
			}
		} else {
			gettingData = false;
			Messages message = new Messages(mContext);
			message.showMessage(mContext, message.getTypeValidEmail());
		}
	}

	/**
	 * Método llamado cuando se acaba de cargar el usuario desde el servidor
	 * 
	 * @param connected
	 *            boolean que indica si hubo conexión con el servidor
	 * */
	public void userLoaded(boolean connected) {

		// Decir que terminó de pedir datos al servidor:
		gettingData = false;

		// Cerrar la ventana de progreso:
		if (pg != null) {
			// pg is null if userLoaded runs before any request has shown the dialog.
			pg.dismiss();
		}

		// Validar si en el servidor existe el usuario:
		if (appDelegate.getUser_2() != null) {

			// Validar si el usuario existe en agroclimate y recibir el siguiente
			// error si no existe:
			if (appDelegate.getUser_2().getValid().startsWith("Y")) {

				// Guardar el id del usuario, el correo electrónico,y el
				// password si el usuario está registrado correctamente:
				savePreferences.SavePreferencesInteger("user_id",
						appDelegate.getUser_2().getUserId(), mContext);
				savePreferences.SavePreferencesString("user_email",
						appDelegate.getUser_2().getEmail(), mContext);
				savePreferences.SavePreferencesString("user_password",
						appDelegate.getUser_2().getPassword(), mContext);

				// Agregar el token al usuario:
				SetToken set = new SetToken();
				// The device token is registered under the user id only after the credentials are
				// stored.
				set.set(appDelegate.getDeviceToken(), appDelegate.getUser_2()
						.getUserId());

				// Validar el estado de la compra:
				if (appDelegate.getUser_2().getPurchaseStatus()
						.startsWith("SMA_E_S")) {
					// Mensaje de Suscripción Vencida:
					Messages messagePS = new Messages(mContext);
					messagePS.showMessage(mContext,
							messagePS.getSmaSubscriptionExpired());
				}

				// Only a purchase status equal to "V" loads the regions and closes this screen.
				// Any other status, including the expired one above, leaves the user on the login
				// screen.
				if (appDelegate.getUser_2().getPurchaseStatus().equals("V")) {
					// Cargar las regiones en el Main Activity:
					MainActivity.getMainActivity().getRegions();

					// Cerrar esta pantalla (la del Login):
					finish();
				}

			} else if (appDelegate.getUser_2().getValid().startsWith("N_SMA")) {
				// Si no existe, mostrar un error:
				Messages messageNSMADNE = new Messages(mContext);
				messageNSMADNE.showMessage(mContext,
						messageNSMADNE.getUserNotValid());
			} else {
				// Si no existe, mostrar un error:
				Messages messageDNE = new Messages(mContext);
				messageDNE.showMessage(mContext, messageDNE.getUserNotValid());
			}

		} else {
			// With no user object, a reply that reached the server means the credentials did not
			// match; otherwise the connection failed.
			Messages messageDNM = new Messages(mContext);
			if (connected) {
				messageDNM.showMessage(mContext,
						messageDNM.getEmailOrPasswordDoesNotMatch());
			} else {
				messageDNM.showMessage(mContext, messageDNM.getConnectionError());
			}

		}
	}

	/**
	 * Back sends the whole task to the background instead of finishing, so this screen cannot be
	 * dismissed to reveal the activity beneath it without signing in.
	 */
	@Override
	public void onBackPressed() {
		moveTaskToBack(true);
	}

	/**
	 * Runs on every return to this screen, so these messages can show again each time while the
	 * cached user keeps the same status. A valid value of "N_SMA" also starts with "N", so it
	 * matches the first half of the test below.
	 */
	@Override
	protected void onResume() {

		// Validar la compra del usuario:
		if (appDelegate.getUser_2() != null) {
			if (appDelegate.getUser_2().getPurchaseStatus()
					.startsWith("SMA_E_S")) {
				// Mensaje de Suscripción Vencida:
				Messages messagePS = new Messages(mContext);
				messagePS.showMessage(mContext,
						messagePS.getSmaSubscriptionExpired());
			}

			if (appDelegate.getUser_2().getValid().startsWith("N")
					&& appDelegate.getUser_2().getPurchaseStatus()
							.startsWith("N")) {
				// Si no existe, mostrar un error:
				Messages messageNSMADNE = new Messages(mContext);
				messageNSMADNE.showMessage(mContext,
						messageNSMADNE.getUserNotValid());
			}

		}

		super.onResume();
	}

}
