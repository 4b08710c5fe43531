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
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Shows one table's devices and the battery totals. ampHoursUsed is a running sum that calcUsage
 * adds to and subtracts from, and mainAmpHoursUsed sums only what it adds. Subclasses choose the
 * table through getTable().
 */
public class Calculator extends ActionBarActivity {

	private CalcAdapter adapter;
	private int hours = 0;
	private float mins = 0.0f;
	protected float ampHoursUsed = 0.0f;
	protected float mainAmpHoursUsed = 0.0f;
	private float totalAmps = 0f;
	private float totalHoursUseThisDevice = 0;
	
	 // need these to reference for screen updating ability.  :)
    private TextView capacityTV;
    private TextView usedTV;
    private TextView remainingTV;
    private TextView percentTV;

    private Dialog dialogWindow;
    
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calculator);
		
        // initialize my TextViews
        capacityTV = (TextView) findViewById(R.id.totalAmps);
        usedTV = (TextView) findViewById(R.id.usedAmps);
        remainingTV = (TextView) findViewById(R.id.remainingAmps);
        percentTV = (TextView) findViewById(R.id.percentUsedAmps);  
        
        //find the supplyLabelTV and hide it since we are on the main calc activity.
        final TextView tv =	(TextView) findViewById(R.id.supplyLabelTV);
        tv.setVisibility(View.GONE);
        
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		
		// Must run before setPageTotals. calcUsage adds onto ampHoursUsed, so without the reset
		// every resume would stack the totals again.
		resetTotalAmpsUsed();
		setPageTotals();
		
	}
	

	protected void setPageTotals()
	{
		//create db handler so we can go get data
		DBHandler db = new DBHandler(this);
		
		// the table this activity displays
		String table = getTable();
		
		// get full data from db (name-amps)
		LinkedList<CalcData> cdLL = db.getCompleteData(table);	
		
		// this is total battery capacity...duh.
		totalAmps = db.getBatteryCapacity();
		// totalAmps must be set before calcUsage, which uses it for the remaining and percent
		// fields.
		capacityTV.setText(String.valueOf(totalAmps));
		
		
		LinkedList<CalcData> tempLL;
		
		// The other table is loaded too, because the totals always need both lists.
		if (table.equals("main"))
		{
			tempLL = db.getCompleteData("supplies");
		} else {
			tempLL = db.getCompleteData("main");
		}
		
		// this method does the math and the screen displaying
		// all in one :)
		if (table.equals("main"))
		{
			// Main is always added and supplies always subtracted, whichever page is open. For
			// example, main 5 A for 2 h gives 10 Ah, supplies 2 A for 3 h gives 6 Ah, so used is 4
			// Ah.
			calcUsage(cdLL, true);
			calcUsage(tempLL, false);
		} else {
			calcUsage(cdLL, false);
			calcUsage(tempLL, true);
		}
		
		// Closed before the adapter is built. The adapter opens its own DBHandler for each edit.
		db.close();
		
		//call the listview and populate it using the calcadapter class
		ListView list = (ListView) findViewById(R.id.listTV);
		adapter = new CalcAdapter(cdLL, this, table, tempLL);
		list.setAdapter(adapter);
	}
	
	//overridden in the supply class so it can use its own table.
	protected String getTable()
	{
		return "main";
	}
	
	/**
	 * Call before each fresh pair of calcUsage calls. Otherwise the sum keeps its old value.
	 */
	protected void resetTotalAmpsUsed()
	{
		hours = 0;
		mins = 0.0f;
		ampHoursUsed = 0.0f;
		mainAmpHoursUsed = 0.0f;
		totalHoursUseThisDevice = 0.0f;
	}
	
	/**
	 * Adds (operator true) or subtracts (false) amps times hours for each device into
	 * ampHoursUsed. The TextViews are updated after each call, so the display is only final after
	 * the second list.
	 */
	public void calcUsage(LinkedList<CalcData> cdLL, boolean operator)
	{
		for (int x = 0; x < cdLL.size(); x++)
		{
			CalcData cd = cdLL.get(x);
			hours = cd.getHourUsage();
			mins = cd.getMinuteUsage();
			
			//convert minutes to an equal fraction of hours
			// example: 60 minutes == 1 hour
			// 40 minutes == .66 hours
			// 10 minutes == 0.16 hours and so on.
			totalHoursUseThisDevice =  (hours*60) + mins;
			totalHoursUseThisDevice = totalHoursUseThisDevice / 60;
			
			if (operator)
			{
				ampHoursUsed += (cd.getAmps() * totalHoursUseThisDevice);
				mainAmpHoursUsed += (cd.getAmps() * totalHoursUseThisDevice);
			} else {
				ampHoursUsed -= (cd.getAmps() * totalHoursUseThisDevice);
			}
		}
		
		float ampsLeft = (totalAmps - ampHoursUsed);
	
        usedTV.setText(String.valueOf(ampHoursUsed));
        remainingTV.setText(String.valueOf(ampsLeft));
        
        // Percent is used over capacity. For example, capacity 100 and used 25 leave 75, so 100 -
        // 75 = 25. Float division means a zero capacity with nonzero usage shows an infinite value
        // instead of throwing.
        if(ampHoursUsed == 0)
        {
        	percentTV.setText("0");
        } else {
        	percentTV.setText(String.valueOf( 100f - (ampsLeft/totalAmps*100f) ));
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.calculator, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		switch (item.getItemId()) 
		{
			case R.id.reset:

				DBHandler db = new DBHandler(Calculator.this);
				db.resetAllTimesForDeviceUsage();
				db.close();
				// The database is cleared first, then the list objects, then the totals and both
				// lists are read again from the database, as onResume does.
				adapter.resetAllTimesInListToZero();
				resetTotalAmpsUsed();
				setPageTotals();
				break;
				
			case R.id.plus:
				Intent i = new Intent(Calculator.this, CalculatorSupplies.class);
				startActivity(i);
				break;
				
			case R.id.help:
				dialogWindow = doScrollHelp();
				break;
				
			case R.id.pie:
				// The chart shows main devices only, so it needs main usage, whatever the supplies
				// give back.
				if (mainAmpHoursUsed <= 0)
				{
					Utils u = new Utils();
					u.toast(Calculator.this, "You have no amp usage to draw a chart from.  Please add some device timings.", Color.RED, R.drawable.exclaimation, 2500);
				} else {
					Intent k = new Intent(Calculator.this, ChartViewActivity.class);
					startActivity(k);
				}
				break;
			
			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
	
	/**
	 * method to create the help dialog window.
	 */
	private Dialog doScrollHelp()
	{	
		Dialog dialog = new Dialog(Calculator.this);
		
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.scrollview);
		dialog.setTitle(R.string.dialogScrollHelpCalc);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_help);
		ScrollView scroll = new ScrollView(Calculator.this);
		scroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		scroll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		TextView text1 = (TextView) dialog.findViewById(R.id.text1);
		text1.setText(R.string.calcHelp1);
		TextView text2 = (TextView) dialog.findViewById(R.id.text2);
		text2.setText(R.string.calcHelp2);
		TextView text3 = (TextView) dialog.findViewById(R.id.text3);
		text3.setText(R.string.calcHelp3);
		TextView text4 = (TextView) dialog.findViewById(R.id.text4);
		text4.setText(R.string.calcHelp4);
		TextView text5 = (TextView) dialog.findViewById(R.id.text5);
		text5.setText(R.string.calcHelp5);
	
		dialog.show();
		
		return dialog;
		
	}
	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// dialogWindow holds the last help dialog. Dismissing it on pause keeps it from outliving
		// the activity's window.
		if (dialogWindow != null)
		{
			dialogWindow.dismiss();
		}
	}
	
}
