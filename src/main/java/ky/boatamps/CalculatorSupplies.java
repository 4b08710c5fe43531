package ky.boatamps;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

/**
 * Reuses all of Calculator's logic. Only getTable, the menu and the label visibility differ.
 * Returning "supplies" from getTable flips the branches in setPageTotals and CalcAdapter, so main
 * is still added and supplies still subtracted.
 */
public class CalculatorSupplies extends Calculator 
{
	/**
	 * This class inherits from the Calculator activity.  This is purposefully
	 * done so there is code reduction.  Because the code is pretty much identical
	 * all the way through to the workings of the calculator activity.  It does the
	 * same things.  The only reason we are even making this second activity is to 
	 * make our new list show up in a new activity so we don't clutter up our primary
	 * activity.
	 * 
	 * The main changes are the Database table that the activity talks too
	 * (getTable() method), the menu, and showing the supply label in the
	 * oncreate method.
	 */
	
	@Override
	protected void onCreate(Bundle b) 
	{
		// super.onCreate sets the layout and hides the label. It must run first, or findViewById
		// finds nothing and the label is hidden again.
		super.onCreate(b);
		
		//find the supplyLabelTV and show it since we on the supplies activity.
        final TextView tv =	(TextView) findViewById(R.id.supplyLabelTV);
        tv.setVisibility(View.VISIBLE);	
	}

	@Override
	protected String getTable()
	{
		return "supplies";
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.calculator_supplies, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		// Handle item selection
		switch (item.getItemId()) 
		{
			case R.id.pie:
				if (mainAmpHoursUsed <= 0)
				{
					Utils u = new Utils();
					u.toast(CalculatorSupplies.this, "You have no amp usage to draw a chart from.  Please add some device timings.", Color.RED, R.drawable.exclaimation, 2500);
				} else {
					Intent k = new Intent(CalculatorSupplies.this, ChartViewActivity.class);
					startActivity(k);
				}
				break;

			default:
				// Any other item falls through to Calculator's handler.
				return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
