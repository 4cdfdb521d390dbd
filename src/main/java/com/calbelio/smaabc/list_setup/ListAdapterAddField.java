/*
 * Renders the add-field form rows and keeps the user's entries in adapter fields, so the entries
 * survive rows being redrawn. Text rows copy typed text into name, pdate or hdate according to
 * their tag. Date rows open a date picker through the AddFieldViewController singleton. Option
 * rows show a check mark when their tag matches the current selection for their group. Callers
 * read and set the entries and selections through the getters and setters.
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
import com.calbelio.smaabc.view_controllers.AddFieldViewController;

import java.util.ArrayList;

public class ListAdapterAddField extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
    /**
     * Entries start empty, so text rows show their hint until something is typed or set.
     */
    private String name = "";
    private String pdate = "";
    private String hdate = "";
    private String crop = "";
    /**
     * Selected tag for each single-choice group. Option rows of a group compare against these with
     * equals, so each must be set before a row of that group is drawn.
     */
    private Integer commoditySelected;
    private Integer maturitySelected;
    private Integer soilSelected;
    private Integer irrigationSelected;
    /**
     * Tags of all checked notification options; unlike the other groups, this one allows several
     * at once.
     */
    ArrayList<Integer> notificationDays = new ArrayList<Integer>();
    
    public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPdate() {
		return pdate;
	}

	public void setPdate(String pdate) {
		this.pdate = pdate;
	}

	public String getHdate() {
		return hdate;
	}

	public void setHdate(String hdate) {
		this.hdate = hdate;
	}

	public String getCrop() {
		return crop;
	}

	public void setCrop(String crop) {
		this.crop = crop;
	}
	
	public Integer getCommoditySelected() {
		return commoditySelected;
	}
	
	public void setCommoditySelected(Integer commoditySelected) {
		this.commoditySelected = commoditySelected;
	}
	
	public Integer getMaturitySelected() {
		return maturitySelected;
	}

	public void setMaturitySelected(Integer maturitySelected) {
		this.maturitySelected = maturitySelected;
	}

	public Integer getSoilSelected() {
		return soilSelected;
	}

	public void setSoilSelected(Integer soilSelected) {
		this.soilSelected = soilSelected;
	}

	public Integer getIrrigationSelected() {
		return irrigationSelected;
	}

	public void setIrrigationSelected(Integer irrigationSelected) {
		this.irrigationSelected = irrigationSelected;
	}

	/**
	 * Returns the field itself, not a copy, so changes the caller makes to it are seen on the next
	 * redraw.
	 */
	public ArrayList<Integer> getNotificationDays() {
		return notificationDays;
	}

	public void setNotificationDays(ArrayList<Integer> notificationDays) {
		this.notificationDays = notificationDays;
	}
	
	public ListAdapterAddField(Context context, ArrayList<Item> items) {
            super(context, 0, items);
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
                    	// Declared final so the listeners below can read the row's tag.
                    	final ListItemInputText s = (ListItemInputText) i;
                        v = vi.inflate(R.layout.list_item_input_text, null);
                        final EditText textEdit = (EditText) v.findViewById(R.id.main_text);
                        textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
                        textEdit.setHint(s.getPlaceHolder());
                        // Tag 0 edits name, 1 edits pdate and 2 edits hdate; any other tag leaves
                        // the box empty, and whatever is typed into it is not stored.
                        switch (s.getTag()) {
							case 0:
								textEdit.setText(name);
								break;
							case 1:
								// A date box can't take focus, so the keyboard never opens and a
								// tap goes to the click listener, which asks the controller for a
								// picker for this tag.
								textEdit.setFocusable(false);
								textEdit.setOnClickListener(new View.OnClickListener() {                    
			                         @Override
			                         public void onClick(View v) {
			                        	 
			                        	 AddFieldViewController add = 
			                         		 AddFieldViewController.getAddFieldViewController();
			                        	 add.openDatePicker(s.getTag());
			                         }
			                 	});
								textEdit.setText(pdate);
								break;
							case 2:
								textEdit.setFocusable(false);
								textEdit.setOnClickListener(new View.OnClickListener() {                    
		                         @Override
		                         public void onClick(View v) {
		                        	 
		                        	 AddFieldViewController add = 
		                         		 AddFieldViewController.getAddFieldViewController();
		                        	 add.openDatePicker(s.getTag());
		                         }
		                 });
								textEdit.setText(hdate);
								break;

						}
                        textEdit.setGravity(Gravity.CENTER);
                        // Attached after setText so that filling in the stored value doesn't
                        // trigger it; each call inflates a new view, so watchers never pile up on
                        // one EditText.
                        textEdit.addTextChangedListener(new TextWatcher() {
							
							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {
								
							}
							
							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {
								
							}
							
							@Override
							public void afterTextChanged(Editable e) {
								
								// The Editable is named e so that s here still means the row item,
								// whose tag picks the field that receives the text.
								switch (s.getTag()) {
								case 0:
									name = textEdit.getText().toString();
									break;
								case 1:
									pdate = textEdit.getText().toString();
									break;
								case 2:
									hdate = textEdit.getText().toString();
									break;

								}
							}
						});
                        
                    } if(i.isItemOption()){
                    	ListItemTextOption s = (ListItemTextOption) i;
                        v = vi.inflate(R.layout.list_item_text_option, null);
                        TextView mainText = (TextView) v.findViewById(R.id.main_label);
                        TextView secondText = (TextView) v.findViewById(R.id.second_label);
                        ImageView selectedImage = (ImageView)v.findViewById(R.id.disclosure_indicator);
                        // The mark is hidden by default and shown below only for a selected row;
                        // the subtitle is never used in this form.
                        selectedImage.setVisibility(View.GONE);
                        mainText.setText(s.getTitle());
                        secondText.setVisibility(View.GONE);
                        // Type picks the selection group: types 1 to 4 compare the row's tag with
                        // one stored selection, and type 5 checks the notification list. For
                        // example, with notificationDays holding 3 and 7, a type 5 row tagged 7
                        // shows its check mark and one tagged 5 does not.
                        switch (s.getType()) {
						case 1:
							if(commoditySelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
							break;
						case 2:
							if(maturitySelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
							break;
						case 3:
							if(soilSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
							break;
						case 4:
							if(irrigationSelected.equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
							break;
						case 5:
							for (int j = 0; j < notificationDays.size(); j++) {
								if(notificationDays.get(j).equals(s.getTag())) selectedImage.setVisibility(View.VISIBLE);
							}
							break;

						}
                        
                    }
            }
            return v;
    }
}
