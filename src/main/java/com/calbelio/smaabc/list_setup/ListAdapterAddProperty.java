/*
 * Renders the add-property form: a name box, a location row, and station rows showing each
 * station's description and distance. Station rows find their data by index in the station list
 * held by the AppDelegate singleton. The location row shows the temporary coordinates stored there
 * once a location is chosen. The typed name and the chosen station id are kept in this adapter and
 * read back through its getters.
 */
package com.calbelio.smaabc.list_setup;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbelio.smaabc.R;
import com.calbelio.smaabc.model.StationList;
import com.calbelio.smaabc.util.AppDelegate;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ListAdapterAddProperty extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
    /**
     * Starts null, so the name box shows empty text until setName is called or the user types.
     */
    private String name;
    /**
     * Station id of the chosen station, compared with each station row's tag; it must be set
     * before station rows are drawn.
     */
    private Integer stationSelected;
    
    Context mContext;
    AppDelegate appDelegate;
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getStationSelected() {
		return stationSelected;
	}

	public void setStationSelected(Integer stationSelected) {
		this.stationSelected = stationSelected;
	}

	public ListAdapterAddProperty(Context context, ArrayList<Item> items) {
            super(context, 0, items);
            mContext = context;
            // Fetched once here; station rows and location rows read from it on each draw.
            appDelegate = AppDelegate.getInstance();
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            Item i = items.get(position);
            if (i != null) {
                    if(i.isSection()){
                            ListSection s = (ListSection) i;
                            v = vi.inflate(R.layout.list_section, null);
                            
                            TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

                            mainLabel.setText(s.getTitle());
                            
                    } if(i.isItemBlank()){
                    	v = vi.inflate(R.layout.list_item_blank, null);
                    	
                    } if(i.isItemInputText()){
                    	ListItemInputText s = (ListItemInputText) i;
                        v = vi.inflate(R.layout.list_item_input_text, null);
                        final EditText textEdit = (EditText) v.findViewById(R.id.main_text);
                        textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        textEdit.setHint(s.getPlaceHolder());
                        // Set before the watcher is added so that restoring the name doesn't fire
                        // it; every input row in this form writes to the same name field.
                        textEdit.setText(name);
                        textEdit.setGravity(Gravity.CENTER);
                        textEdit.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable s) {
								name = textEdit.getText().toString();
							}
						});
                        
                    } if(i.isItemOption()){
                    	ListItemTextOption s = (ListItemTextOption) i;
                        v = vi.inflate(R.layout.list_item_text_option, null);
                        TextView mainText = (TextView) v.findViewById(R.id.main_label);
                        TextView secondText = (TextView) v.findViewById(R.id.second_label);
                        ImageView selectedImage = (ImageView)v.findViewById(R.id.disclosure_indicator);
                        
                        selectedImage.setVisibility(View.GONE);
                        
                        // The row holds only an index into the station list. Its tag is
                        // overwritten with that station's id, so the comparison below, and
                        // anything that reads the tag later, works with station ids.
                        StationList sl = appDelegate.getStationList().get(s.getIndex());
                        s.setTag(sl.getStationId());
                        
                        mainText.setText(sl.getDescription());
                        
                        // At most one decimal, e.g. 3.46 shows as "3.5" and 2.0 as "2", followed
                        // by the localized miles word.
                        DecimalFormat df = new DecimalFormat("#.#");
                        secondText.setText(df.format(sl.getDistance()) + " " + 	
                        		mContext.getResources().getString(R.string.miles));
                        
                        if(stationSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
                        
                    } if(i.isItemSelectLocation()){
                    	ListItemSelectLocation s = (ListItemSelectLocation) i;
                    	v = vi.inflate(R.layout.list_item_select_location, null);
                    	TextView mainText = (TextView) v.findViewById(R.id.main_text);
                    	// Up to five decimals with trailing zeros dropped, e.g. 36.123456 shows as
                    	// "36.12346".
                    	DecimalFormat df = new DecimalFormat("#.#####");
                    	// Shows the temporary coordinates once a location has been selected;
                    	// otherwise the row shows its own prompt text.
                    	if(appDelegate.isLocationSelected()){
                    		mainText.setText(	mContext.getResources().getString(R.string.lat) + ": " +
                    				df.format(appDelegate.getTempFieldLatitude()) + "   " +
                    				mContext.getResources().getString(R.string.lon) + ": " + 
                    				df.format(appDelegate.getTempFieldLongitude()) );
                    	} else {
                    		mainText.setText(s.getText());
                    	}
                    }
            }
            return v;
    }
}
