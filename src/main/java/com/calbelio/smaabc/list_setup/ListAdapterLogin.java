/*
 * Renders a login form in which section titles, blank rows, text inputs and action rows each
 * inflate their own layout. Each text-input row is bound by its tag to the adapter's email or
 * password field. The field fills the box when the row is built, and a TextWatcher copies every
 * edit back, so the getters return what was typed last even after the row view is thrown away. The
 * kind checks in getView are separate ifs, not else-ifs, so an item reporting several kinds ends
 * with the view of the last matching check.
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
import android.widget.TextView;

import com.calbelio.smaabc.R;

import java.util.ArrayList;

/**
 * Form adapter for the login screen. The typed email and password live in this adapter, not in
 * the items, so they survive rows being rebuilt on scroll.
 */
public class ListAdapterLogin extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
    /**
     * Both fields start empty, so a fresh form shows only the hints until something is typed or
     * set.
     */
    private String email = "";
    private String password = "";

    public String getEmail() {
		return email;
	}

	/**
	 * Only rows built after this call show the new value, because getView copies the field into
	 * the box at build time; a box already on screen keeps its text.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public ListAdapterLogin(Context context, ArrayList<Item> items) {
            super(context, 0, items);
            this.items = items;
            vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            Item i = items.get(position);
            if (i != null) {
                    // When the item is null, or matches no kind, convertView is returned as
                    // passed.
                    if(i.isSection()){
                            ListSection s = (ListSection) i;
                            v = vi.inflate(R.layout.list_section, null);

                            TextView mainLabel = (TextView) v.findViewById(R.id.main_label);

                            mainLabel.setText(s.getTitle());

                    } if(i.isItemBlank()){
                    	v = vi.inflate(R.layout.list_item_blank, null);

                    } if(i.isItemInputText()){
                    	final ListItemInputText s = (ListItemInputText) i;
                        v = vi.inflate(R.layout.list_item_input_text, null);
                        // Declared final so the watcher below can read the box back on each edit.
                        final EditText textEdit = (EditText) v.findViewById(R.id.main_text);
                        textEdit.setHint(s.getPlaceHolder());
                        // Tag picks the backing field: 0 is email, 1 is password.
                        if (s.getTag() == 0) {
                        	textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                        	// The stored text is set before the watcher is attached, so filling
                        	// the box does not trigger a write-back.
                        	textEdit.setText(email);
                        } else {
                        	// Any tag other than 0 takes this branch and is bound to the password
                        	// field.
                        	textEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        	textEdit.setText(password);
                        }
                        textEdit.setGravity(Gravity.CENTER);
                        textEdit.addTextChangedListener(new TextWatcher() {

							@Override
							public void onTextChanged(CharSequence s, int start, int before, int count) {

							}

							@Override
							public void beforeTextChanged(CharSequence s, int start, int count, int after) {

							}

							// This runs after every change, including a programmatic setText made
							// once the watcher is attached, and each time it replaces the whole
							// field with the box's full text.
							@Override
							public void afterTextChanged(Editable e) {
								// The tag of the same item is checked again, so each box writes
								// back to the field it was filled from.
								if (s.getTag() == 0) {
									email = textEdit.getText().toString();
								} else {
									password = textEdit.getText().toString();
								}
							}
						});

                    } if(i.isItemAction()){
                    	ListItemAction s = (ListItemAction) i;
                        v = vi.inflate(R.layout.list_item_action, null);
                        TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
                        mainLabel.setText(s.getTitle());
                    }
            }
            return v;
    }
}
