package ky.boatamps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.LinkedList;

/**
 * Adapter that shows one table's devices, one row each, with editable hour and minute fields. The
 * Context must be a Calculator or subclass, because changeItem casts it to call the totals
 * methods.
 */
public class CalcAdapter extends BaseAdapter
{
	//adapter data
	protected LinkedList<CalcData> fullList;
	protected Context context;
	protected CalcData cd;
	protected LinkedList<CalcData> otherPageData;
	protected String table;
	protected String blank = "-- Add Your Own --";
	
	
	/**
	 * Creates a new instance of CalcAdapter with the specified parameters.
	 * The adapter contains two Linked Lists.  The one passed in via the
	 * data parameter is the one that is used by the listview as a data 
	 * container.  The LinkeList passed in via the otherPageList parameter 
	 * is from the OTHER page. This is passed in to simplify the amp usage
	 * math and to display it within TextViews for the user to see.
	 * 
	 * @param data					the data for the list view to display.
	 * @param c						the current activity
	 * @param table				the table whose data is passed in
	 * @param otherPageList			the other data list used for math (not listview)
	 */
	public CalcAdapter(LinkedList<CalcData> data, Context c, String table, LinkedList<CalcData> otherPageList)
	{
		// the table var lets us know what table we are referencing for this instance of the list view.
		this.table = table;
		
		// the otherPageList allows us to pass in the data from the OTHER list page and use it here to throw back at 
		// it, doing the amp usage calculation.  We can then update the totals on the page we are logged onto.
		otherPageData = otherPageList;
		
		// The caller's list is kept, not copied, so fullList.set in changeItem also changes the
		// list the activity passed in.
		fullList = data;
		context = c;
	}
	
	
	/**
	 * The full data contained within the list.
	 * 
	 * @return integer representing the full amount of items in the list.
	 */
	public int getCount() 
	{
		return fullList.size();
	}
	
	
	/**
	 * Returns the current CalcData object from the list
	 * in the defined position in the list.
	 * 
	 * @param i		the position of the object to return
	 * @return		the CalcData object of the passed in position.
	 */
	public CalcData getItem(int i) 
	{
		return fullList.get(i);
	}
	
	
	/**
	 * The Item ID of the object we are currently focused on in the list.
	 * 
	 * @param position 		-  the current position of the object in the list.
	 * @return position 	-  the current position of hte object in list (same as param).
	 */
	public long getItemId(int position)
	{
		// Ids are just positions, so a row's id changes if items before it are added or removed.
		return position;
	}
	
	
	/**
	 * Simple method to (1) set the information to the most up to date information for a specific item in the list based on userinput.
	 * (2) guarantee that fullList and the underlying database are always the same, and up to date.  (3) Flag the pages for total amp usage
	 * needing updates (4) update the dislpay to show the new information (5) show a Toast to the user that says we were successful.
	 * 
	 * @param s 		the name of the device in the list being changed
	 * @param f			the amp usage of the device (taken straight from the CalcData object)
	 * @param h			the new hour usage for the device
	 * @param m			the new minute usage for the device
	 * @param position	the position of the device in the list
	 */
	private void changeItem(String s, float f, int h, float m, int position) 
	{
		// instanciate a new CalcData object to house our new data.
		cd = new CalcData(s, f, h, m);
		
		//take what is in our place in the list's position and replace it with our newly updated data.
		fullList.set(position, cd);
		
		// refresh the list display.
		notifyDataSetChanged();
		
		//grab our main activity and reset the amp usage math and rerun it.
		((Calculator)context).resetTotalAmpsUsed();
		
		//IMPORTANT:
		//	There are two lists that are on the Calculator and CalculatorSupplies activities.
		//	They are simply two identical LL's that hold CalcData objects and display them.
		//	The data needed for the amp usage math, is inside these two objects (hours used,
		// 	minutes used).  The main list is added into the total amp usage and the supplies
		//	list is subtracted from it.  The if checks to see if were on the main page (controlling
		//	the list in the calculator activity) and if so, it adds this list and subtracts the
		//	other one, otherwise it does the opposite.
		if (table.equals("main"))
		{
			((Calculator)context).calcUsage(fullList, true);
			((Calculator)context).calcUsage(otherPageData, false);
		} else {
			((Calculator)context).calcUsage(otherPageData, true);
			((Calculator)context).calcUsage(fullList, false);
		}
		
		//create an instance of out DB handler and tell it to update hours and minutes for the 
		// device in question, of the correct table.
		DBHandler db = new DBHandler(context);
		// cd is the edited object now stored in the list. It is written to the table named by
		// table only after the on-screen totals are redone.
		db.updateTimesForDeviceUsage(cd, table);
		db.close();
		
		Utils u = new Utils();
		u.toast(context, "Successful update.", 0, R.drawable.icon_check, 1000);
	}
	
	
	/**
	 * The opposite of changeItmes.  This resets all device hours and minutes to zero in the
	 * list. This is called via the options menu on the calculator activity, which resets
	 * the database times itself.
	 */
	protected void resetAllTimesInListToZero()
	{
		// reset times in list (calcdata object stored at each item location in LL).
		for (int x = 0; x < fullList.size(); x++)
		{
			// temp is the list's own object, so this edits the rows in place. The caller clears
			// the database first and then reloads the rows and totals from it.
			CalcData temp = fullList.get(x);
			temp.setHours(0);
			temp.setMinutes(0.00f);
		}
		
		Utils u = new Utils();
		u.toast(context, "Successful reset.", 0, R.drawable.icon_check, 1400);
	}
	
	
	/**
	 * Allows access to the ListView object on the page, listview inflates the layout
	 * and displays the CalcData items in the adapter in the list.  Then when the user
	 * presses the change button, it allows us access to the EditTexts to retrieve the 
	 * new hour and minute them user provides us with.  Then passes it on to changeItem
	 * to manage.
	 */
	@Override
	public View getView(final int position, View resultView, ViewGroup vg) 
	{
		// Final so the click listener can read the EditTexts of this same row, recycled or new.
		final View result;
		
		//inflate a new row only when there is no view to recycle.
		if (resultView == null) 
		{
			LayoutInflater li = LayoutInflater.from(vg.getContext());
			result = li.inflate(R.layout.calc_adapter, vg, false);
		} else {
			result = resultView;
		}

		//get the item position the list view is currently focused on inflating.
		final CalcData item = getItem(position);
		
		//find all textviews in the calc_adapter layout
		//used to simply display the information in the adapter.
		TextView tv1 = (TextView) result.findViewById(R.id.NameTV);
		// Rows are recycled, so every field is set again on each call. Otherwise a reused row
		// would show the previous item's values.
		EditText et1 = (EditText) result.findViewById(R.id.HourET);
		EditText et2 = (EditText) result.findViewById(R.id.MinuteET);
		
		//populate the textviews with the information our current item object holds.
		tv1.setText(item.getName() + " (" + Float.toString(item.getAmps()) + "AH)");
		et1.setText(String.valueOf(item.getHourUsage()));
		et2.setText(String.valueOf(item.getMinuteUsage()));

		//change the background color of the edit texts strickly for a cosmetic purpose.
		Drawable d = et1.getBackground();
		// SRC_ATOP tints only the drawn pixels of the background. Running it again on a recycled
		// row gives the same result.
		d.setColorFilter(Color.parseColor("#FFE7BA"), PorterDuff.Mode.SRC_ATOP);
		Drawable d2 = et2.getBackground();
		d2.setColorFilter(Color.parseColor("#FFE7BA"), PorterDuff.Mode.SRC_ATOP);
		
		//get access to our button from the adapter layout
        Button button = (Button) result.findViewById(R.id.changeButton);
        
        //set our button's onclick listener to do what we want it to do
        button.setOnClickListener(new View.OnClickListener() 
        {
            // The listener is replaced on each bind, so a click always uses the item and position
            // of the last bind.
            public void onClick(View v) 
            {
                EditText etHours = (EditText) result.findViewById(R.id.HourET);
                EditText etMinutes = (EditText) result.findViewById(R.id.MinuteET);
        
                int hrs = 0;
                Float mins = 0.0f;
                
                // if our length is over 0, then set the temp variables to the ones passed
                // in the edittext editview fields, otherwise they stay at 0.
                try
                {
                	if (etHours.getText().toString().length() > 0)
                	{
                		// Empty text leaves 0. Text that is not a whole number within int range,
                		// such as "1.5", is refused and the row shows its saved time again.
                		hrs = Integer.valueOf(etHours.getText().toString());
                	}
                	if (etMinutes.getText().toString().length() > 0)
                	{
                		// Minutes are not capped at 59. For example, 1 h and 90 min later counts as
                		// (60 + 90) / 60 = 2.5 h.
                		mins = Float.valueOf(etMinutes.getText().toString());
                	}
                } catch (NumberFormatException e)
                {
                	Utils u = new Utils();
                	u.toast(context, "Please enter a number.", Color.RED, R.drawable.exclaimation, 0);
                	notifyDataSetChanged();
                	return;
                }
                
                // PASS IN THE CORRECT VALUES.  
                // Item's name: item.getName()
                // Item's amps: item.getAmps()
                // Temp variable of HOUR: from etHours (default value = 0)
                // Temp variable of MINUTE: from etMinutes (default value = 0.0f)
                // Item's current POSITION: given from getView (position var)
                changeItem(item.getName(), item.getAmps(), hrs, mins, position);
            }
        });

		return result;
	}
}
