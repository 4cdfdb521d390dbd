/*
 * Lets the user change the selected property's name, location and weather station, or delete it,
 * by handing the values to background tasks. onCreate copies the property from the shared
 * AppDelegate and puts its coordinates in the delegate's temporary fields. It then ranks the
 * weather stations by distance from those coordinates and builds the list rows from the ranking.
 * On save or delete a shared progress dialog is shown until propertyEdited, propertyDeleted or
 * connectionError closes it. The first two refresh the other property screens and close this one.
 */
package com.calbelio.smaabc.view_controllers;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.MainActivity;
import com.calbelio.smaabc.R;
import com.calbelio.smaabc.delete.DeleteProperty;
import com.calbelio.smaabc.edit.EditProperty;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterEditProperty;
import com.calbelio.smaabc.list_setup.ListItemInputText;
import com.calbelio.smaabc.list_setup.ListItemSelectLocation;
import com.calbelio.smaabc.list_setup.ListItemTextOption;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.model.Weather;
import com.calbelio.smaabc.util.AppDelegate;
import com.calbelio.smaabc.util.DistanceMethods;
import com.calbelio.smaabc.util.Messages;
import com.google.android.gms.maps.GoogleMap;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class EditPropertyViewController extends ActionBarActivity {

    /**
     * Set in onCreate so the background tasks can reach the live screen, and cleared in
     * onDestroy.
     */
    private static EditPropertyViewController editPropertyViewController;

    /**
     * Shared singleton holding the selected property, the temporary coordinates, the weather
     * entries and the ranked station list.
     */
    AppDelegate appDelegate;

    Context mContext;
    Menu mainMenu;

    /**
     * Backing rows for the adapter, so a click position indexes straight into this list.
     */
    ArrayList<Item> items = new ArrayList<Item>();

    ListView listView;
    String name;
    /**
     * Id of the chosen station, compared with StationList ids when stations are ranked.
     */
    Integer stationSelected;
    ListAdapterEditProperty adapter;
    /**
     * One progress dialog shared by save and delete, and dismissed by whichever callback runs.
     */
    ProgressDialog pg;
    boolean savingData;

    TextView topBarText;

    GoogleMap map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_edit_property);

        mContext = this;

        // Locks the screen to the shape it opened in, for example 1920 by 1080 pixels gives
        // landscape, so turning the device does not rotate it.
        final float width = mContext.getResources().getDisplayMetrics().widthPixels;
        final float height = mContext.getResources().getDisplayMetrics().heightPixels;

        if(width > height){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        appDelegate = AppDelegate.getInstance();

        // Publishes this instance through the static handle, replacing any older one.
        EditPropertyViewController.setEditPropertyViewController(this);

        setTitle(mContext.getResources().getString(R.string.action_edit_property));

        listView = (ListView) findViewById(R.id.listview);

        topBarText = (TextView) findViewById(R.id.top_bar_text);
        topBarText.setText(mContext.getResources().getString(R.string.edit_property_information));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Ignores clicks on any position past the end of the row list.
                if(position < items.size()){

                    Item item = items.get(position);

                    if(item.isItemSelectLocation()){
                        Intent intent = new Intent(mContext,SelectLocationViewController.class);
                        mContext.startActivity(intent);
                    }

                    if(item.isItemOption()){
                        ListItemTextOption option = (ListItemTextOption) item;
                        // The option's tag becomes the selected station, the same field that is
                        // compared with station ids elsewhere.
                        stationSelected = option.getTag();

                        // The adapter keeps its own copy of the selection and must be told of it
                        // and redrawn before the change shows.
                        adapter.setStationSelected(stationSelected);

                        adapter.notifyDataSetChanged();

                    }
                }
            }
        });

        // The name and station start from the stored property and are later read back from the
        // adapter.
        name = appDelegate.getPropertySelected().getDescription();
        stationSelected = appDelegate.getPropertySelected().getStation();

        // Setting this flag makes onResume re-rank the stations.
        appDelegate.setLocationSelected(true);
        // Seeds the temporary coordinates with the stored ones, so ranking and a save without a
        // new location both use the current position.
        appDelegate.setTempFieldLatitude(appDelegate.getPropertySelected().getLatitude());
        appDelegate.setTempFieldLongitude(appDelegate.getPropertySelected().getLongitude());

        // Ranking must come first, because setupList reads the sorted station list and the
        // possibly replaced stationSelected.
        this.getClosestStations();

        this.setupList();
    }

    @Override
    protected void onDestroy() {
        // Releases the static handle, unless a newer screen of this kind already holds it.
        if (editPropertyViewController == this) editPropertyViewController = null;
        super.onDestroy();
    }

    public static EditPropertyViewController getEditPropertyViewController() {
        return editPropertyViewController;
    }

    public static void setEditPropertyViewController(EditPropertyViewController editPropertyViewController) {
        EditPropertyViewController.editPropertyViewController = editPropertyViewController;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_property, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            // Leaving by Up clears the delegate's save-new-station flag and closes without sending
            // anything.
            appDelegate.setShouldSaveNewStationAndCoordinate(false);
            finish();
            return true;
        }

        if (id == R.id.action_save) {

            this.editProperty();
        }

        if (id == R.id.action_delete) {

            this.deleteProperty();
        }

        return super.onOptionsItemSelected(item);
    }

    public void editProperty(){

        savingData = true;
        Integer propertyId = appDelegate.getPropertySelected().getPropertyId();

        // Edits to the name row and the station rows live in the adapter, so the current values
        // are taken from there.
        name = adapter.getName();
        stationSelected = adapter.getStationSelected();
        // Coordinates come from the temporary fields, which hold the stored position unless
        // something updated them after onCreate.
        Double lat = appDelegate.getTempFieldLatitude();
        Double lon = appDelegate.getTempFieldLongitude();

        // An empty name sends nothing and shows the farm-name message instead.
        if(name.length() > 0 ){

            pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
            pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pg.show();

            // Rounds to at most six decimals, and the replace turns a locale's comma into a dot.
            // For example -34.6037221 gives "-34.603722", and "-34,603722" under a comma locale
            // becomes the same.
            DecimalFormat df = new DecimalFormat("#.######");

            // EditProperty encodes each value. The argument order is name, lat, lon, station,
            // property id, region.
            new EditProperty().execute(name,df.format(lat).replace(",", "."),df.format(lon).replace(",", "."),stationSelected.toString(),propertyId.toString(),appDelegate.getUser_2().getRegion().toString());

        }else{

            Messages message = new Messages(mContext);
            message.showMessage(mContext,message.getTypePropertyName());

        }
    }

    public void deleteProperty(){

        // Asks for confirmation first, and only the positive button starts the delete request.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        alert.setMessage(mContext.getResources().getString(R.string.are_you_sure_delete_property));
        alert.setIcon(R.drawable.ic_launcher);

        alert.setPositiveButton(mContext.getResources().getString(R.string.delete_property), new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                savingData = true;

                pg = ProgressDialog.show(mContext, null, mContext.getResources().getString(R.string.loading));
                pg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pg.show();

                new DeleteProperty().execute(appDelegate.getPropertySelected().getPropertyId().toString());

            }
        });

        // The cancel handler does nothing, and the dialog just closes.
        alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        });
        alert.setTitle(mContext.getResources().getString(R.string.warning));
        alert.setIcon(mContext.getResources().getDrawable(R.drawable.ic_launcher));
        alert.show();
    }

    /**
     * Stops the saving state, dismisses the dialog if one was shown, refreshes the other screens
     * and closes this one.
     */
    public void propertyEdited(){

        savingData = false;

        // Guards against a callback arriving when no dialog was created.
        if(pg != null){
            pg.dismiss();
        }

        this.updateData();

        this.finish();
    }

    public void propertyDeleted(){

        savingData = false;

        if(pg != null){
            pg.dismiss();
        }

        this.updateData();

        this.finish();
    }

    /**
     * Asks the other property screens to reload, through their static handles, so they show the
     * change.
     */
    public void updateData(){

        // Each handle is null when that screen is not alive, and then it is skipped.
        MainActivity main = MainActivity.getMainActivity();
        if(main != null){
            main.getProperties();
        }
        PropertiesViewController propertiesViewController = PropertiesViewController.getPropertyViewController();

        if(propertiesViewController != null){
            propertiesViewController.gettingProperties();
        }
    }

    /**
     * Dismisses the dialog and shows the connection message but leaves this screen open, so the
     * user can try again.
     */
    public void connectionError(){

        if(pg != null){
            pg.dismiss();
        }

        Messages message = new Messages(mContext);
        message.showMessage(mContext,message.getConnectionError());
    }

    /**
     * Rebuilds the rows in a fixed order. Position 0 is the name header, 1 the name input, 2 the
     * location header, 3 the location picker and 4 the station header, with the stations from
     * position 5 on.
     */
    public void setupList(){

        this.cleanListAdapter();

        // The trailing integers passed to the row constructors are read only by the adapter.
        items.add(new ListSection(mContext.getResources().getString((R.string.section_name))));
        items.add(new ListItemInputText(name, mContext.getResources().getString(R.string.placeholder_name), 0));
        items.add(new ListSection(mContext.getResources().getString((R.string.location))));
        items.add(new ListItemSelectLocation(this.getResources().getString(R.string.placeholder_location), 0));
        items.add(new ListSection(mContext.getResources().getString((R.string.select_station))));

        // Shows one decimal. For example a distance of 12.34 is shown as "12.3" followed by the
        // miles label.
        DecimalFormat df = new DecimalFormat("#.#");

        // Up to four stations, fewer when the region has fewer; getClosestStations checks the same.
        for(int i = 0; i < Math.min(4, appDelegate.getStationList().size()); i ++){
            StationList station = appDelegate.getStationList().get(i);
            items.add(new ListItemTextOption(station.getDescription(),df.format(station.getDistance()) + " " + mContext.getResources().getString(R.string.miles), station.getStationId(), 1, i));
        }

        // Builds a fresh adapter over the rows and then gives it the current selection and name.
        adapter = new ListAdapterEditProperty(mContext,items);

        adapter.setStationSelected(stationSelected);
        adapter.setName(name);

        listView.setAdapter(adapter);

    }

    /**
     * Empties both the row list and the adapter before setupList adds rows again.
     */
    public void cleanListAdapter(){
        this.items.clear();
        if (this.adapter != null) {
            this.adapter.clear();
        }
    }

    /**
     * Builds one StationList per weather entry with its distance from the temporary coordinates,
     * sorts them nearest first, and keeps stationSelected only if it is among the four nearest.
     */
    public void getClosestStations(){

        ArrayList<StationList> stationList = new ArrayList<StationList>();

        DistanceMethods distanceMethods = new DistanceMethods();

        double distance = 0.0;

        boolean isNear = false;

        for(int i = 0;i < appDelegate.getArrayWeather().size(); i++){

            Weather weather = appDelegate.getArrayWeather().get(i);

            // For example a distance of 5000 meters is stored as about 3.107 miles, which
            // setupList shows as 3.1.
            distance = distanceMethods.distFrom(appDelegate.getTempFieldLatitude(),appDelegate.getTempFieldLongitude(),weather.getStation().getLatitude(),weather.getStation().getLongitude());

            StationList newStation = new StationList();
            newStation.setStationId(weather.getStationId());
            newStation.setDescription(weather.getStation().getName());
            // meters to miles
            newStation.setDistance((float) (distance*0.000621371));
            // Keeps the entry's position in the weather array, which is lost from the order once
            // the list is sorted.
            newStation.setIndex(i);
            stationList.add(newStation);

        }
        // Sorts the list through the delegate's getter, the same way setupList and the check below
        // read it.
        appDelegate.setStationList(stationList);

        Collections.sort(appDelegate.getStationList(), new CustomComparator());


        // The same four-station window that setupList shows, so the selection always matches a
        // visible row.
        for(int i = 0;i < Math.min(4, appDelegate.getStationList().size()); i++){
            StationList station = appDelegate.getStationList().get(i);
            if(stationSelected.equals(station.getStationId())){
                isNear = true;
            }
        }

        // A station outside the shown window is replaced by the nearest one.
        if(!isNear){
            stationSelected =  appDelegate.getStationList().get(0).getStationId();
        }
        // The adapter is still null during onCreate's first call, and setupList then hands it the
        // selection.
        if (adapter != null) {
            adapter.setStationSelected(stationSelected);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Sorts by distance in ascending order, so the nearest station comes first.
     */
    public class CustomComparator implements Comparator<StationList> {
        @Override
        public int compare(StationList o1, StationList o2) {
            return Float.compare(o1.getDistance(), o2.getDistance());
        }
    }

    /**
     * Also runs right after onCreate, when the adapter already exists, so the stations are ranked
     * again then.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if(adapter != null){

            // Re-ranks only while the location flag is set, which onCreate sets.
            if(appDelegate.isLocationSelected()){
                this.getClosestStations();
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the soft keyboard when a tap ends outside the text field that had focus.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Focus is taken before dispatch, so the check applies only when an EditText was focused
        // as the touch arrived.
        View v = getCurrentFocus();
        boolean ret = super.dispatchTouchEvent(ev);

        if (v instanceof EditText) {
            View w = getCurrentFocus();
            int scrcoords[] = new int[2];
            w.getLocationOnScreen(scrcoords);
            // Converts the raw screen point into the field's parent coordinates. For example, with
            // a left edge of 20 in the parent, a screen x of 100 and a touch at raw x 90, x is 10,
            // which is left of the field.
            float x = ev.getRawX() + w.getLeft() - scrcoords[0];
            float y = ev.getRawY() + w.getTop() - scrcoords[1];

            // Acts only when the finger is lifted, so a drag that starts inside the field does not
            // close the keyboard early.
            if (ev.getAction() == MotionEvent.ACTION_UP
                    && (x < w.getLeft() || x >= w.getRight()
                    || y < w.getTop() || y > w.getBottom())) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getCurrentFocus()
                        .getWindowToken(), 0);
            }
        }

        return ret;
    }

}
