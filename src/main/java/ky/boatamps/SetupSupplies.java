/*
 * Reuses the setup layout to edit the "supplies" table. It swaps the header text, shows the second
 * text view, hides the total-capacity row and binds a MainAmpListAdapter to the supplies map.
 */
package ky.boatamps;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.HashMap;

public class SetupSupplies extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup);
		TextView tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setText(R.string.supplyHeader);
		TextView tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setVisibility(View.VISIBLE);
		LinearLayout ll = (LinearLayout) findViewById(R.id.totalCapacity);
		// Capacity is only edited on Setup, so its row is hidden here.
		ll.setVisibility(View.GONE);
		
		DBHandler db = new DBHandler(this);
		HashMap<String, Float> map = db.getAllListedAmps("supplies");
		ListView list = (ListView) findViewById(R.id.listTV);
		MainAmpListAdapter adapter = new MainAmpListAdapter(map, this, "supplies");
		list.setAdapter(adapter);
		db.close();
	}

}
