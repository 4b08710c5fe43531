/*
 * Backs an editable list of named amp values from one database table. The constructor sorts the
 * map and appends a placeholder row, and mData mirrors the map's entries for the list positions.
 * Each row's button reads the edited name and amps and calls changeItem. changeItem validates the
 * name, rewrites the map, rebuilds mData, redraws the list and writes the change to the table
 * named at construction.
 */
package ky.boatamps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Map;

public class MainAmpListAdapter extends BaseAdapter{
	
	/**
	 * Holds the entries of map in display order. It is rebuilt from map whenever map changes, so
	 * position lookups stay in step.
	 */
	protected final ArrayList mData;
	protected Map<String, Float> map;
	protected String table;
	protected Context context;
	protected String blank = "-- Add Your Own --";
	
	public MainAmpListAdapter(Map<String, Float> unsortedMap, Context context, String table){
		this.table = table;
		this.map = Utils.sortByComparator(unsortedMap);
		this.context = context;
		// Removing and then re-adding the placeholder keeps exactly one such row, with 0 amps,
		// whatever the stored map held for that key.
		map.remove(blank);
		map.put(blank, 0f);
		mData = new ArrayList();
        mData.addAll(map.entrySet());
    }

  	public int getCount() {
        return mData.size();
    }

    public Map.Entry<String, Float> getItem(int position) {
        return (Map.Entry) mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public void changeItem(int position, String oldKey, String newKey, Float newFloat){
    	// Utils.cleanInput signals a rejected name with the string "FAIL". notifyDataSetChanged
    	// redraws the rows so the edited field shows the saved value again.
    	String s = Utils.cleanInput(newKey);
    	if (s.equals("FAIL")){
        	 Utils u = new Utils();
             u.toast(context, "Item can not be blank.  Please enter a name.", Color.RED, R.drawable.exclaimation, 0);
             notifyDataSetChanged();
         }
    	else{
    		// Capitalizes the first letter, so "pump" becomes "Pump"; the duplicate check below
    		// uses this capitalized form.
    		s = s.substring(0, 1).toUpperCase() + s.substring(1);
    		// Keeping the same name is allowed, so only the amps value can change. Renaming onto
    		// another existing key is refused.
    		if(!(oldKey.equals(s)) && map.containsKey(s)){
        		Utils u = new Utils();
                u.toast(context, "You already have an item named '" + s +  "'.  Please enter a different name.", Color.RED, R.drawable.exclaimation, 0);
                notifyDataSetChanged();
            } 
            else{
            	map.remove(oldKey);
            	// The placeholder is taken out before sorting and put back afterwards, so it is
            	// added after the sorted items rather than sorted among them.
            	map.remove(blank);
            	map.put(s, newFloat);
            	map = Utils.sortByComparator(map);
            	map.put(blank, 0f);
            	
            	mData.clear();
            	mData.addAll(map.entrySet());
            	notifyDataSetChanged();
            	
            	DBHandler db = new DBHandler(context);
            	// Editing the placeholder row creates a new record; any other row updates the
            	// record keyed by oldKey.
            	if (oldKey.equals(blank))
            		db.updateBoatAmps(table, oldKey, s, newFloat, "new");
            	else
            		db.updateBoatAmps(table, oldKey, s, newFloat, "update");
            	db.close();	
            	
            	Utils u = new Utils();
            	u.toast(context, "Successful update.", 0, R.drawable.icon_check, 1000);
            }
    	}    	
    }
    
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View result;
        if (convertView == null) {
        	result = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_amp_list_adapter, parent, false);
        } else {
            result = convertView;
        }
        final Map.Entry<String, Float> item = getItem(position);
        
        EditText et1 = (EditText) result.findViewById(android.R.id.text1);
        EditText et2 = (EditText) result.findViewById(android.R.id.text2);
        et1.setText(item.getKey());
        et2.setText(Float.toString(item.getValue()));
        // The placeholder row is tinted white and real items get another tint, so the add row
        // stands apart.
        if (item.getKey().equals(blank)){
        	et1.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        	et2.getBackground().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        }        	
        else{
        	et1.getBackground().setColorFilter(Color.parseColor("#FFE7BA"), PorterDuff.Mode.SRC_ATOP);
        	et2.getBackground().setColorFilter(Color.parseColor("#FFE7BA"), PorterDuff.Mode.SRC_ATOP);
        }        	
        
        Button button = (Button) result.findViewById(R.id.changeButton);
        // The listener captures item and position from this bind, so changeItem receives the key
        // this row was bound to as oldKey, not the current field text.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Read the edited values from the row, not from the button
            	EditText etKey = (EditText) result.findViewById(android.R.id.text1);
                EditText etValue = (EditText) result.findViewById(android.R.id.text2);
                String name = etKey.getText().toString();
                Float amps = 0f;
                // An empty amps field is saved as 0. Text that is no number, such as ".", is
                // refused and the row shows its saved values again.
                if (etValue.getText().toString().length() > 0){
                	try {
                		amps = Float.valueOf(etValue.getText().toString());
                	} catch (NumberFormatException e) {
                		Utils u = new Utils();
                		u.toast(context, "Please enter a number.", Color.RED, R.drawable.exclaimation, 0);
                		notifyDataSetChanged();
                		return;
                	}
                }
                changeItem(position, item.getKey(), name, amps);
            }});

        return result;
    }
}
