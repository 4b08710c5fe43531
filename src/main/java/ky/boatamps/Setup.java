/*
 * Shows the amp list for the "main" table and the battery capacity. The user edits list entries
 * through MainAmpListAdapter and saves a new capacity with updateTotalCapacity. The menu opens a
 * help dialog or the supplies screen; the open dialog is kept in dialogWindow so onPause can
 * dismiss it.
 */
package ky.boatamps;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

public class Setup extends ActionBarActivity {

	private Dialog dialogWindow;
	private EditText et;
	private float totalAmps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		et = (EditText) findViewById(R.id.totalAmps);
		dialogWindow = null;
		
		// One DBHandler serves both reads. It is closed once the adapter holds its map and the
		// capacity has been copied into the field.
		DBHandler db = new DBHandler(this);
		HashMap<String, Float> map = db.getAllListedAmps("main");
		ListView list = (ListView) findViewById(R.id.listTV);
		MainAmpListAdapter adapter = new MainAmpListAdapter(map, this, "main");
		list.setAdapter(adapter);
		totalAmps = db.getBatteryCapacity();
		db.close();
		et.setText(String.valueOf(totalAmps));
	}
		
	/**
	 * Takes a View so it can be bound as a click handler. It writes the parsed field value through
	 * DBHandler.updateTotalCapacity and confirms with a toast.
	 */
	public void updateTotalCapacity(View v){
		DBHandler db = new DBHandler(this);
    	// The field text is parsed as a float and stored as the new total. Text that is no
    	// number, such as an empty field, is refused.
    	float amps;
    	try {
    		amps = Float.parseFloat(et.getText().toString());
    	} catch (NumberFormatException e) {
    		Utils u = new Utils();
    		u.toast(this, "Please enter a number.", Color.RED, R.drawable.exclaimation, 0);
    		return;
    	}
    	db.updateTotalCapacity(amps);
    	db.close();
    	
    	Utils u = new Utils();
    	u.toast(this, "Successful update.", 0, R.drawable.icon_check, 1000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.setup, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		boolean handled = true;
		int id = item.getItemId();
		if (id == R.id.help){
			dialogWindow = doScrollHelp();
		}
		else if (id == R.id.plus){
			Intent i = new Intent(this, SetupSupplies.class);
			startActivity(i);
		}
		else
			handled = super.onOptionsItemSelected(item);
			
		return handled;
	}
	
	 private Dialog doScrollHelp(){
		 Dialog dialog = new Dialog(this);
		 dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		 dialog.setContentView(R.layout.scrollview);
		 dialog.setTitle(R.string.dialogScrollHelp);
		 dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_help);
		 ScrollView scroll = new ScrollView(this);
		 scroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		 ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		 scroll.setLayoutParams(params);
		 
		 // The text views are looked up on the dialog after setContentView, since they exist only
		 // in that inflated layout.
		 TextView text1 = (TextView) dialog.findViewById(R.id.text1);
		 text1.setText(R.string.setupHelp1);
		 TextView text2 = (TextView) dialog.findViewById(R.id.text2);
		 text2.setText(R.string.setupHelp2);
		 TextView text3 = (TextView) dialog.findViewById(R.id.text3);
		 text3.setText(R.string.setupHelp3);
		 TextView text4 = (TextView) dialog.findViewById(R.id.text4);
		 text4.setText(R.string.setupHelp4);

		 dialog.show();
		 return dialog;
		}
	 
	 @Override 
	 protected void onPause(){
		 super.onPause();
		 // dialogWindow stays null until help is first opened, hence the check.
		 if (dialogWindow != null)
			 dialogWindow.dismiss();
	 }
}
