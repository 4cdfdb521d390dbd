package com.calbelio.smaabc.view_controllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.list_setup.Item;
import com.calbelio.smaabc.list_setup.ListAdapterAbout;
import com.calbelio.smaabc.list_setup.ListItemAction;
import com.calbelio.smaabc.list_setup.ListItemBlank;
import com.calbelio.smaabc.list_setup.ListItemSubtitleImage;
import com.calbelio.smaabc.list_setup.ListItemText;
import com.calbelio.smaabc.list_setup.ListSection;
import com.calbelio.smaabc.util.AppDelegate;

import java.util.ArrayList;

public class AboutViewController extends ActionBarActivity {


    /**
     * Shared instance whose selected region supplies row labels and logos in setupList; click
     * handling reads the region's URLs again at click time.
     */
    AppDelegate appDelegate;
    ListView listView;
    /**
     * Holds only the body rows, not the header or footer views, which is why click positions are
     * offset against it.
     */
    ArrayList<Item> items = new ArrayList<>();
    ListAdapterAbout adapter;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_about);
        mContext = this;

        // lock the orientation to the current screen shape
        float wi = mContext.getResources().getDisplayMetrics().widthPixels;
        float he = mContext.getResources().getDisplayMetrics().heightPixels;
        // For example, a 1080x1920 display gives wi < he and locks portrait; a square display also
        // falls through to portrait.
        if(wi > he) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else{
            this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // home back
        final ActionBar actionBar = getSupportActionBar();
        // With the up arrow on, pressing it sends android.R.id.home, which onOptionsItemSelected
        // turns into finish().
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);

        appDelegate = AppDelegate.getInstance();
        setTitle(mContext.getString(R.string.action_about));

        listView = (ListView)findViewById(R.id.listview);

        // The listener looks items up only when a click happens, so registering it before
        // setupList fills the list is fine.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list has one header view, so click positions are shifted by one: position 0
                // is the description header and item n sits at position n + 1. A click on the
                // footer yields position items.size() + 1 and, like the header, opens nothing.
                if(position > 0 && position <= items.size()) {
                    Item i = items.get(position - 1);

                    if (i.isItemAction()) {
                        String url = mContext.getResources().getString(R.string.calbelio_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }

                    if (i.isItemSubtitleImage()) {
                        ListItemSubtitleImage l = (ListItemSubtitleImage) i;
                        String url = "";
                        // The tag is the last constructor argument given in setupList: 1 is the
                        // cooperative, 2 the app maker, 3 the weather data source and 4 the
                        // forecast source.
                        switch (l.getTag()) {
                            case 1:
                                url = appDelegate.getRegionSelected().getWebsite();
                                break;
                            case 2:
                                url = mContext.getResources().getString(R.string.calbelio_url);
                                break;
                            case 3:
                                url = appDelegate.getRegionSelected().getWeatherDatatSourceWebSite();
                                break;
                            case 4:
                                url = appDelegate.getRegionSelected().getForecastSourceWebSite();
                                break;
                        }
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    }

                    // The only text row is the contact entry added near the end of setupList.
                    if(i.isItemText()){
                        Intent intent = new Intent(mContext, ContactViewController.class);
                        startActivity(intent);
                    }
                }
            }
        });

        setupList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        // Only the home (up) item is handled here; every other item goes to the superclass.
        switch (item.getItemId()) {

            case android.R.id.home:
                finish();
                status = true;
                break;

            default:
                status = super.onOptionsItemSelected(item);
        }
        return status;
    }



    /**
     * onCreate calls this once. Each call clears and rebuilds items but adds another header and
     * footer view to the ListView.
     */
    public void setupList(){
        items.clear();

        // Header
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.list_item_description, null, false);
        // Description
        TextView textView = (TextView)view.findViewById(R.id.main_label);
        textView.setText(Html.fromHtml(getResources().getString(R.string.about_description)));
        // The header and footer are added before setAdapter, since older Android versions accept
        // addHeaderView only before an adapter is set.
        listView.addHeaderView(view);

        items.add(new ListItemBlank());
        items.add(new ListItemAction(getResources().getString(R.string.calbelio_website), 1));

        items.add(new ListSection(getResources().getString(R.string.realization)));
        Integer drawableCoop = 0;
        Integer drawableWeatherSource = 0;
        Integer drawableForecastSource = 0;

        // The region id chooses the three logos. Any other id leaves all three at 0, which is not
        // a valid resource id.
        switch (appDelegate.getRegionSelected().getRegionId()){
            case 1:
                drawableCoop = R.drawable.fecoprod;
                drawableWeatherSource = R.drawable.fecoprod;
                drawableForecastSource = R.drawable.inpe;
                break;
            case 2:
                drawableCoop = R.drawable.abc2;
                drawableWeatherSource = R.drawable.sma;
                drawableForecastSource = R.drawable.inpe;
                break;
            case 3:
                drawableCoop = R.drawable.sprp;
                drawableWeatherSource = R.drawable.sprp;
                drawableForecastSource = R.drawable.inpe;
                break;
        }

        items.add(new ListItemSubtitleImage(appDelegate.getRegionSelected().getCooperative(), appDelegate.getRegionSelected().getWebsite().replace("http://",""), drawableCoop, 3, null, null, 1));
        items.add(new ListItemSubtitleImage(getResources().getString(R.string.calbelio), getResources().getString(R.string.calbelio_website), R.drawable.calbelio_logo, 4, null, null, 2));

        items.add(new ListSection(getResources().getString(R.string.weather_data_source)));
        // Tag 3 makes a click open the same weather data source website that is shown here as the
        // subtitle.
        items.add(new ListItemSubtitleImage(appDelegate.getRegionSelected().getWeatherDatatSource(), appDelegate.getRegionSelected().getWeatherDatatSourceWebSite().replace("http://",""), drawableWeatherSource, 7, null, null, 3));
        // Tag 4 makes a click open the forecast source website.
        items.add(new ListItemSubtitleImage(appDelegate.getRegionSelected().getForecastSource(), appDelegate.getRegionSelected().getForecastSourceWebSite().replace("http://",""), drawableForecastSource, 8, null, null, 4));

        items.add(new ListItemBlank());
        // The only ListItemText row, so the click listener's isItemText branch opens the contact
        // screen.
        items.add(new ListItemText(getResources().getString(R.string.action_contact), 12, null));

        // Footer Section
        LayoutInflater inflater1 = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater1.inflate(R.layout.list_item_text_bottom, null, false);

        TextView textViewBottom = (TextView) v.findViewById(R.id.main_label);

        // setTextSize with a bare number uses scaled pixels (sp), so the footer text follows the
        // user's font size setting.
        textViewBottom.setTextSize(14);
        textViewBottom.setTextColor(Color.GRAY);
        textViewBottom.setTypeface(null, Typeface.NORMAL);
        textViewBottom.setText(getResources().getString(R.string.calbelio_copyright));

        listView.addFooterView(v);

        // The adapter gets the same items instance the click listener indexes into, so list
        // positions and items stay in step.
        adapter = new ListAdapterAbout(mContext, items);
        listView.setAdapter(adapter);
    }


}
