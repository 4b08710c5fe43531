package ky.boatamps;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.achartengine.model.SeriesSelection;

/**
 * Pie chart of each main-table device's share of the main-table amp-hours. Supplies are not read.
 */
public class ChartViewActivity extends ActionBarActivity 
{
	protected HashMap<String, Float> deviceAndPercent;
	protected LinearLayout chart_container;
	protected GraphMaker chart;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chart_view);

		inputData();
	}

	
	/**
	 * This method is a lot like the Calculator's setPageTotals method.  But
	 * with some extra work that is needed to create the chart.  The Calculator
	 * only opens this activity when its mainAmpHoursUsed is above zero.
	 */
	protected void inputData()
	{
		DBHandler db = new DBHandler(ChartViewActivity.this);
		// Only "main" is read, so the shares ignore the supplies table.
		LinkedList<CalcData> cdLL = db.getCompleteData("main");
		db.close();
		
		//define our ampHour usage variable that will be used as
		//the denominator for percent use calculation
		float ampHoursUsed = 0.0f;
		
		/////created ampHoursUsed by looping through device and getting amp-usage	
		for (int x = 0; x < cdLL.size(); x++)
		{
			CalcData cd = cdLL.get(x);
			int hours = cd.getHourUsage();
			float mins = cd.getMinuteUsage();

			//convert minutes to an equal fraction of hours
			// example: 60 minutes == 1 hour
			// 40 minutes == .66 hours
			// 10 minutes == 0.16 hours and so on.
			float totalHoursUseThisDevice = (hours*60) + mins;
			totalHoursUseThisDevice = totalHoursUseThisDevice / 60;
			// For example, 5 A for 1 h 30 min gives 5 × (90 / 60) = 7.5 Ah.
			ampHoursUsed += (cd.getAmps() * totalHoursUseThisDevice);
		}
		
		//create deviceAndPercent HashMap object
		deviceAndPercent = new HashMap<String, Float>();

		//loop through the list again... :/
		for (int x = 0; x < cdLL.size(); x++)
		{
			// The second pass divides each device by the total from the first pass. This relies on
			// that total being nonzero.
			CalcData cd = cdLL.get(x);
			
			int hours = cd.getHourUsage();
			float mins = cd.getMinuteUsage();
		
			float totalHoursUseThisDevice = (hours*60) + mins;
			totalHoursUseThisDevice = totalHoursUseThisDevice / 60;
			
			//this is the amp-hours used by this device.
			float ampHoursUsedHere = (cd.getAmps() * totalHoursUseThisDevice);
			
			//divide the amp used by the device by the total used
			float used = ampHoursUsedHere / ampHoursUsed;
			
			//only chart devices that have some usage.
			if (used != 0)
			{
				// Shares are fractions, not percents. For example, 7.5 of 30 Ah gives 0.25. Keys
				// are device names, so a repeated name keeps only the last device's share.
				deviceAndPercent.put(cd.getName(), used);
			}
		}
		
		//makeGenericChat from the map we just made.
		makeGenericChart(deviceAndPercent);
	} 

	
	/**
	 * Create our myPie chart. 
	 * 
	 * @param deviceAndPercent	the list of devices and their percent
	 * 							usage, that we are charting
	 */
	protected void makeGenericChart(final HashMap<String, Float> deviceAndPercent)
	{	
		// if our chart container is there (not null) then it blows away the views that were
		// there before a new chart is generated.
		if (chart_container != null)
		{
			// Clears any earlier chart so a rebuilt chart is not added beside the old one.
			chart_container.removeAllViews();
		} 
		
		
		//find this on the activity_chart_view.xml page and give it to us so we can
		// put the graph in it.
		chart_container = (LinearLayout) findViewById(R.id.chart_layout);

		
		//creates the pie chart from the map and the titles passed into it.
		//GraphMaker takes care of the rest and knows what to do with what we pass it.
		chart = new GraphMakerPie(ChartViewActivity.this);	
		chart.setTitles("Device and Percent of Draw", "DD");
		chart.setElementsPie(deviceAndPercent);
			
        	//get the view of our freshly formed graph.
        	final GraphicalView gView = chart.getView();
        	
        	
    		//place our newChart into the layout container.
        	chart_container.addView(gView);
        	        	        	
        	
            //set onclicklistener on our chart, showing the usage of the touched slice.
            gView.setOnClickListener(new View.OnClickListener() 
            {
                @Override
            	public void onClick(View arg0) 
                {
                    // This is the slice at the last touch point. It is null when the touch missed
                    // every slice.
                    final  SeriesSelection series_select = gView.getCurrentSeriesAndPoint();
                	final Utils u = new Utils();
                            
                	if (series_select != null)
                	{
                		// getItemCount returns .size()
                		for (int i = 0; i < chart.getSeries().getItemCount(); i++) 
                		{
                			//grab the current rendering we are working on and set it to true or false.
                			//true = will highlight the selected segment.
                			chart.getRenderer().getSeriesRendererAt(i).setHighlighted(i == series_select.getPointIndex());
                		}
                		
                		// redraw so the highlighted segment shows.
                		gView.repaint();
      
                        //we already have the percent value of the selected item. we need the name label.
                		String deviceName = "";
                		int slice = 0;
          
                        //loop through the map to find the name that belongs to the selected slice.
        				for (Map.Entry<String, Float> entry : deviceAndPercent.entrySet())
        				{
        				    //the slices were made in this map's order, so the entry at the slice's index
        					//holds the proper device name, even where two shares are equal.
        				    if (slice++ == series_select.getPointIndex())
        				    {
        				    	deviceName = entry.getKey();
        				    	break;
        				    }
        				}
                        				
        				//create string using the information we compiled during our looping 
        				//and throws it to the toast popup to show the user.
        				// The value is the stored fraction, for example 0.25, times 100.
         				String s = deviceName + " usage = " + String.format("%.2f", series_select.getValue()*100) + "%";  
        				u.toast(getBaseContext(), s, 0, 0, 2400);
        				                
                	} else {
                		u.toast(getBaseContext(), "No chart element selected", Color.RED, 0, 2000);
                	}
                }
            });

	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{		
		// Handle item selection
		switch (item.getItemId()) 
		{
	        case R.id.pie:
	        	Intent i = new Intent(ChartViewActivity.this, ChartViewActivity.class);
	    		startActivity(i);
	            break;

	        default:
	        	return super.onOptionsItemSelected(item);
		}
		return true;
	}
}
