/*
 * Keeps the app's SQLite data: a table of power-drawing devices and a table of charging sources,
 * each row holding a name, an amp figure and an hours-and-minutes usage pair, plus a one-column
 * table for the battery capacity. onCreate builds all three tables and seeds them with preset
 * devices, preset sources and a capacity of 100. onUpgrade drops the tables and reruns onCreate,
 * so raising DATABASE_VERSION erases every saved edit. Readers take the draw or supplies table
 * name and rely on the column order _id, name, amps, hoursUsed, minutesUsed for their cursor
 * indexes. Each writer opens the writable database and closes it when done.
 */
package ky.boatamps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

/*******************************************************************************************
 * Helper class for processing of all the draw data is stored. At first execution of this
 * class, the familiar draw devices and their hourly draws are loaded.  The onUpgrade method
 * drops the "main", "supplies" and "storage" tables and creates them again.
 *******************************************************************************************/
public class DBHandler extends SQLiteOpenHelper
{
	//Database table names
	public static final String TABLE_DRAW = "main";
	public static final String TABLE_SUPPLIES = "supplies";
	/**
	 * Holds one row with a single amps column; getBatteryCapacity returns 0 unless exactly one row
	 * is present.
	 */
	public static final String TABLE_BATTERY = "storage";

	//Database fields
	private static final String DATABASE_NAME = 		"boatamps.db";
	/**
	 * A change here makes the framework call onUpgrade, which wipes and reseeds all three tables.
	 */
	private static final int DATABASE_VERSION = 		2;
	private static final String KEY_ID = 				"_id";
	private static final String KEY_NAME = 				"name";
	private static final String KEY_AMPS = 				"amps";
	private static final String KEY_HOURS_USED = 		"hoursUsed";
	private static final String KEY_MINUTES_USED = 		"minutesUsed";

	protected Context context;

	public DBHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context=context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {

		//################# DRAW DEVICES ##########################
        //creating table 
		String CREATE_DRAW_TABLE = "CREATE TABLE "+TABLE_DRAW+"("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
				+ KEY_NAME + " TEXT,"
				+ KEY_AMPS + " INTEGER,"
				+ KEY_HOURS_USED + " INTEGER,"
				+ KEY_MINUTES_USED + " INTEGER)";
        
		Log.d("CREATE MAIN TABLE STRING: " , CREATE_DRAW_TABLE);
		
        db.execSQL(CREATE_DRAW_TABLE);
       
        //insert commands for draw devices
        ContentValues initialValues = new ContentValues();
        
    	// Each key is a device name and each value its amp draw as text; a repeated name would
    	// replace the earlier entry, so each name yields one row.
    	initialValues.put("Bilge Pump", "2.5");
    	initialValues.put("Navigation Lights", "0.5");
    	initialValues.put("Fresh Water Pump", "4.0");
    	initialValues.put("Live Well Pump", "7.0");
    	initialValues.put("Refrigerator", "6.0");
    	initialValues.put("Ice Maker", "6.0");
    	initialValues.put("Macerator", "9.0");
    	initialValues.put("Electric Head", "20.0");
    	initialValues.put("Anchor Windlass", "75.0");
    	initialValues.put("Interior Lighting", "1.0");
    	initialValues.put("Spot Light", "8.0");
    	initialValues.put("Steamer Light", "3.0");
    	initialValues.put("Anchor Light", "0.3");
    	initialValues.put("Radar", "5.0");
    	initialValues.put("GPS", "0.8");
    	initialValues.put("Chart Plotter", "3.2");
    	initialValues.put("Depth Sounder ", "0.5");
    	initialValues.put("Wind Instrument", "0.5");
    	initialValues.put("Loran", "0.7");
    	initialValues.put("VHF Transmit", "6.0");
    	initialValues.put("VHF Standby / Receive", "0.5");
    	initialValues.put("SSB - Transmit", "3.0");
    	initialValues.put("SSB receive", "2.5");
    	initialValues.put("Autopilot", "5.0");
    	initialValues.put("Stereo", "0.5");
    	initialValues.put("Fan", "0.9");
    	initialValues.put("Distribution Panel", "0.1");
    	initialValues.put("Watermaker", "6.0");
    	initialValues.put("Gas Alarm", "0.6");
    	initialValues.put("Laptop Computer", "8.0");
    	initialValues.put("Instrument Lights", "0.5");
    	initialValues.put("Inverter", "150");
   		initialValues.put("Starter", "200");
   		initialValues.put("Power Winch", "175");
    	
    	         
	    	  // valueSet yields the entries in the map's own order, not the order written above;
	    	  // both readers query ORDER BY name, so insertion order does not matter.
	    	  Set s=initialValues.valueSet();
	    	    Iterator it = s.iterator();  
	    	    String ROW;
	    	    while(it.hasNext()){
	    	    	Map.Entry entry = (Map.Entry) it.next();
	    	    	// The amps text goes into an INTEGER column, and SQLite's type affinity stores
	    	    	// '2.5' as the real 2.5 and '150' as the integer 150, so getFloat later reads
	    	    	// back the fraction. hoursUsed and minutesUsed are left NULL.
	    	    	ROW="INSERT INTO " + TABLE_DRAW + " (" + KEY_NAME + ", " + KEY_AMPS 
	    	    								+ ") Values ('" + entry.getKey() + "', '" + entry.getValue() + "')";
	    	    	db.execSQL(ROW);
	    	    	Log.w("INSERT STMT", ""+ROW);
	    	    }

	    	    
	    	    //################# SUPPLY DEVICES ##########################
			    //creating table 
				String CREATE_SUPPLIES_TABLE = "CREATE TABLE "+TABLE_SUPPLIES+"("
		                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
						+ KEY_NAME + " TEXT,"
						+ KEY_AMPS + " INTEGER,"
						+ KEY_HOURS_USED + " INTEGER,"
						+ KEY_MINUTES_USED + " INTEGER)";
		        
				Log.d("CREATE SUPPLIES TABLE STRING: " , CREATE_SUPPLIES_TABLE);
				
		        db.execSQL(CREATE_SUPPLIES_TABLE);
		       
		        //insert commands for supply devices
		        initialValues.clear();
		        
		    	initialValues.put("Engine Alternator", "35");
		    	initialValues.put("Solar Panels", "5.0");
		    	initialValues.put("Wind Generator", "5.0");
		    	initialValues.put("Hyrdo Generator", "10.0");
		    	
		    	         
			    	  s=initialValues.valueSet();
			    	    it = s.iterator();  
			    	    while(it.hasNext()){
			    	    	Map.Entry entry = (Map.Entry) it.next();
			    	    	ROW="INSERT INTO " + TABLE_SUPPLIES + " (" + KEY_NAME + ", " + KEY_AMPS 
			    	    								+ ") Values ('" + entry.getKey() + "', '" + entry.getValue() + "')";
			    	    	db.execSQL(ROW);
			    	    	Log.w("INSERT STMT2", ""+ROW);
			    	    }
			    	    
			    	    
			    	    //################# STORAGE TABLE ##########################
					    //creating table 
						String CREATE_BATTERY_TABLE = "CREATE TABLE "+TABLE_BATTERY + "("
				                + KEY_AMPS + " INTEGER)";
				        
						Log.d("CREATE BATTERY TABLE STRING: " , CREATE_BATTERY_TABLE);
						
				        db.execSQL(CREATE_BATTERY_TABLE);
				       // The capacity table has no id or name column and starts with one row of
				       // 100, which updateTotalCapacity later overwrites in place.
				       String rawQuery = "INSERT INTO "+TABLE_BATTERY+" VALUES('100')";
				      db.execSQL(rawQuery);
	}
	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_DRAW);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_SUPPLIES);
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_BATTERY);
		onCreate(db);
	}
	
	/**
	 * Maps each row's name to its amps for the given table. Under SELECT * columns 1 and 2 are
	 * name and amps, so the table must have the draw or supplies layout. The HashMap drops the
	 * ORDER BY ordering, a name appearing twice keeps the later row's value, and an empty table
	 * gives an empty map.
	 */
	public HashMap<String, Float> getAllListedAmps(String table) {
		// Select All Query
        String selectQuery = "SELECT  * FROM " + table +" ORDER BY name";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        HashMap<String, Float> everything = new HashMap<String, Float>();
        if (cursor !=null && cursor.moveToFirst()) {
        	do {
        		//KEY_NAME  and  KEY_AMPS
                everything.put(cursor.getString(1), cursor.getFloat(2));
            } while (cursor.moveToNext());
        }
		
        cursor.close();
        return everything;
        
	}
	
	/**
	 * Writes a name and amps pair to the given table. When updateOrNew equals "new" a fresh row is
	 * inserted with NULL usage times; any other value renames and re-rates every row whose name
	 * equals oldKey, and with no match nothing changes. updateOrNew must not be null.
	 */
	public void updateBoatAmps(String table, String oldKey, String newKey, Float newAmps, String updateOrNew){
		 SQLiteDatabase dbb = this.getWritableDatabase();
	        ContentValues values = new ContentValues();
	        values.put(KEY_NAME, newKey);
	        values.put(KEY_AMPS, newAmps);
	        // insert a new row or update the existing one
	        if (updateOrNew.equals("new")){
	        	dbb.insert(table, null, values);
	        }
	        else{
	        	dbb.update(table, values, KEY_NAME + "=?", new String[] { oldKey });
	        }
	        // close db connection
	        dbb.close();
	        return;
	}
	
	
	/**
	 * Builds one CalcData per row, in name order, from name, amps, hoursUsed read as an int and
	 * minutesUsed read as a float. Rows whose amps is 0 are left out, so a device rated 0 never
	 * reaches the list.
	 */
	public LinkedList<CalcData> getCompleteData(String table) {
		// Select All Query
        String selectQuery = "SELECT  * FROM " + table + " ORDER BY name";
        Cursor cursor = this.getReadableDatabase().rawQuery(selectQuery, null);
        LinkedList<CalcData> fullList = new LinkedList<CalcData>();
        
        if (cursor !=null && cursor.moveToFirst()) {
        	do {
        		if(cursor.getFloat(2) != 0){
        			CalcData cd = new CalcData(cursor.getString(1), cursor.getFloat(2), cursor.getInt(3), cursor.getFloat(4));
        			fullList.add(cd);
        		}
            } while (cursor.moveToNext());
        }
		
        cursor.close();
        return fullList;
        
	}
	
	/**
	 * Stores the device's hour and minute usage on each row whose name matches cd's name; rows are
	 * matched by name, not by _id.
	 */
	public void updateTimesForDeviceUsage(CalcData cd, String table){
		 SQLiteDatabase db = this.getWritableDatabase();
		 Log.e("DB", "table = " + table);
	        ContentValues values = new ContentValues();
	        values.put(KEY_HOURS_USED, cd.getHourUsage());
	        values.put(KEY_MINUTES_USED, cd.getMinuteUsage());
	        // update row in the given table
	        db.update(table, values, KEY_NAME + "=?", new String[] { cd.getName() });

	        // close db connection
	        db.close();
	}
	
	public void resetAllTimesForDeviceUsage(){
		 SQLiteDatabase db = this.getWritableDatabase();

	        ContentValues values = new ContentValues();
	        // The text "0" lands in INTEGER columns and is stored as the integer 0. The null where
	        // clauses below update every row of both tables, while the storage table is left as it
	        // is.
	        values.put(KEY_HOURS_USED, "0");
	        values.put(KEY_MINUTES_USED, "0");
	        
	        // reset rows in draw and supplies tables
	        db.update(TABLE_DRAW, values, null,null);
		    db.update(TABLE_SUPPLIES, values, null,null);

	        // close db connection
	        db.close();
		
	}
	
	/**
	 * Returns 0 unless the storage table holds exactly one row. getFloat keeps any fraction, e.g. a
	 * stored 105.5 is returned as 105.5.
	 */
	public float getBatteryCapacity(){
		float amp = 0;
		String countQuery = "SELECT  * FROM " + TABLE_BATTERY;
        Cursor c = this.getReadableDatabase().rawQuery(countQuery, null);
 
        if (c.getCount() == 1){
            c.moveToFirst();
            amp=  c.getFloat(0);
            
        }
        c.close();
		return amp;
		
	}
	
	/**
	 * Sets amps on every row of the storage table. Because onCreate seeds one row, this keeps the
	 * single row that getBatteryCapacity expects; an empty table would stay empty.
	 */
	public void updateTotalCapacity(float capacity){
		 SQLiteDatabase db = this.getWritableDatabase();

	        ContentValues values = new ContentValues();
	        values.put(KEY_AMPS, capacity);
	        
	        // update row in battery table
	        db.update(TABLE_BATTERY, values, null,null);
		  
	        // close db connection
	        db.close();
		
	}
}
