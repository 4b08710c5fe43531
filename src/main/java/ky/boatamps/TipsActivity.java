package ky.boatamps;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

/**
 * Lists tip headers, and tapping one opens its full text in a dialog. listHeaders and
 * fullTipsArray are matched by index, so both arrays must keep the same order and length.
 */
public class TipsActivity extends ActionBarActivity {

	private ListView lv;
	private String itemValue;
	private int pos;
	private String[] listHeaders;
	private String[] fullTipsArray;
	private Dialog dialogWindow;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tips);
		lv = (ListView) findViewById(R.id.list);
		dialogWindow = null;
		createList();
		
		// Restores the header and index saved in onSaveInstanceState, so a tip that was open when
		// the activity was recreated is shown again.
		if(savedInstanceState != null){
			pos = savedInstanceState.getInt("pos");
		    itemValue = savedInstanceState.getString("itemValue");
		    // Only reopen a tip if one had been selected
		    if (itemValue != null)
				dialogWindow = showInfo(pos, itemValue);
		}
		
	}
	
	protected void createList(){
		listHeaders = getResources().getStringArray(R.array.tipsListHeaders);
		fullTipsArray = getResources().getStringArray(R.array.tipsItems);
 
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
		android.R.layout.simple_list_item_1, android.R.id.text1, listHeaders);
		 
		lv.setAdapter(adapter);
 
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, 
			int position, long id) {
				
				// ListView Clicked item value
				itemValue = (String) lv.getItemAtPosition(position);
				// The index is kept along with the header because the tip body is looked up by
				// position.
				pos = position;
				dialogWindow = showInfo(pos, itemValue);
			}
		}); 
	}
	
	private Dialog showInfo(final int pos, String header){
		
		Dialog dialog = null;
		// This header is matched by its exact text and opens the calculator instead of a tip page.
		// Renaming it in the array changes that.
		if (header.equals("Calculate Loads")){
			dialog = loadCalcDialog();
		}
		else{
			dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
			dialog.setContentView(R.layout.scrollview_simple);
			dialog.setTitle(header);
			dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_bulb);
			ScrollView scroll = new ScrollView(this);
			scroll.setBackgroundColor(getResources().getColor(android.R.color.transparent));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
			scroll.setLayoutParams(params);

	 		WebView text = (WebView) dialog.findViewById(R.id.webView1);
	 		String sp = fullTipsArray[pos];
			// Tip bodies are HTML strings loaded into the web view as UTF-8.
			text.loadData(sp, "text/html", "utf-8");
			dialog.show();
		}
		// Closing the dialog clears the header, so it is not reopened when the activity is
		// recreated. The dismiss in onPause is no cancel and keeps it.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface d) {
				itemValue = null;
			}
		});
		
		return dialog;
	}
	
	private Dialog loadCalcDialog() {
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.input_calculator);
		dialog.setTitle("Set two values to calculate the third.");
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon_calc);
		dialog.show();
		
		Button resetButton = (Button)dialog.findViewById(R.id.ButtonReset);
		resetButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	resetCalc(dialog);        	
	        }
	    });
		
		Button calcButton = (Button)dialog.findViewById(R.id.ButtonCalc);
		calcButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	doCalc(dialog);
	        }
	    });
		return dialog;
	}
	
	/**
	 * Fills any field that is empty or zero from the other two: I = P / V, P = V * I, V = P / I.
	 * For example, 120 W at 12 V gives 10.0 A.
	 */
	public void doCalc(Dialog dialog){
		
		//Get the controls for the dialog so we can edit them
		EditText amps = (EditText) dialog.findViewById(R.id.ampsET);
	    EditText volts = (EditText) dialog.findViewById(R.id.voltsET);
	    EditText watts = (EditText) dialog.findViewById(R.id.wattsET);
	    
	    //Get the values
	    String ampString = amps.getText().toString(); 
	    String wattString = watts.getText().toString(); 
	    String voltsString = volts.getText().toString(); 
	    // Empty fields count as 0, which marks them as the value to compute. Text that is no
	    // number, such as ".", is refused.
	    float i = 0f;
	    float p = 0f;
	    float v = 0f;
	    try {
	    	if (ampString.length() > 0){
	      		i = Float.valueOf(ampString);
	    	}
	    	if (wattString.length() > 0){
	      		p = Float.valueOf(wattString);
	    	}
	    	if (voltsString.length() > 0){
	      		v = Float.valueOf(voltsString);
	    	}
	    } catch (NumberFormatException e) {
	    	Utils u = new Utils();
	    	u.toast(this, "Please enter a number.", Color.RED, R.drawable.exclaimation, 0);
	    	return;
	    }
	    
	    //Change stuff
	    if (i == 0)
	    {
	    	amps.setText(String.valueOf(p / v));
	    }
	    if (p == 0)
	    {
	    	watts.setText(String.valueOf(v * i));
	    }					    
	    if (v == 0)
	    {
	    	volts.setText(String.valueOf(p / i));
		}
	}
	
	/**
	 * Clears all three fields so a new pair of values can be entered.
	 */
	public void resetCalc(Dialog dialog){
		//Get the controls for the dialog so we can edit them
		EditText amps = (EditText) dialog.findViewById(R.id.ampsET);
        EditText volts = (EditText) dialog.findViewById(R.id.voltsET);
        EditText watts = (EditText) dialog.findViewById(R.id.wattsET);
        
        //Clear Stuff
        amps.setText("");
        volts.setText("");
        watts.setText("");
	}
	
	@Override 
	protected void onPause(){
		super.onPause();
		// Dismissing on pause keeps the open dialog from leaking its window.
		if (dialogWindow != null)
			dialogWindow.dismiss();
	}

	@Override 
	public void onSaveInstanceState(Bundle savedInstanceState) {
	  super.onSaveInstanceState(savedInstanceState);
	  // itemValue stays null until a tip is tapped, and is null again once it is closed. onCreate
	  // uses that to decide whether to reopen one.
	  savedInstanceState.putInt("pos", pos);
	  savedInstanceState.putString("itemValue", itemValue);
	} 

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.blank, menu);
		return true;
	}

}
