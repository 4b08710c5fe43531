/*
 * Activity that sells three consumable donation items through the in-app billing helper. onCreate
 * builds the helper and starts setup; on success the setup callback queries the inventory, and the
 * inventory listener writes the three prices onto the buttons and hides the contacting message. A
 * button launches a purchase flow under RC_REQUEST, onActivityResult hands the outcome back to the
 * helper, and the purchase listener thanks the user and consumes the item so it can be bought
 * again. Each callback returns at once when mHelper is null, which is the state onDestroy leaves
 * after disposing the helper.
 */
package ky.boatamps;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ky.boatamps.iabutils.IabHelper;
import ky.boatamps.iabutils.IabResult;
import ky.boatamps.iabutils.Inventory;
import ky.boatamps.iabutils.Purchase;

public class Donate extends ActionBarActivity {

	//in-app billing objects
	private IabHelper mHelper;
	static final String TAG = "Billing";
	/**
	 * Product ids queried for prices and passed to the purchase flow; a purchase whose SKU matches
	 * none of them is neither thanked nor consumed.
	 */
	static final String SKU_L = "lowest";
	static final String SKU_M = "medium";
	static final String SKU_LG = "large";
	
	
	/**
	 * Each button shows this text when the inventory lacks details for SKU_L.
	 */
	private String lowestPrice = "Unavailable", mediumPrice = "Unavailable", largePrice = "Unavailable";
	private Button buttonS, buttonM, buttonL;
	 private Context context;
	 private Utils u = new Utils();
	
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 120468;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_donate);
		this.context = this;
	
		
	
		// public license key, stored in two parts
		String base64EncodedPublicKey1 = "YOUR_BASE64_PUBLIC_KEY_PART_1";
		String base64EncodedPublicKey2 = "YOUR_BASE64_PUBLIC_KEY_PART_2";
		// The helper receives the two key parts joined in order.
		mHelper = new IabHelper(this, base64EncodedPublicKey1 + base64EncodedPublicKey2);
		
		mHelper.enableDebugLogging(true);
		 startSetup();        
	     }


		private void startSetup() {
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
		   public void onIabSetupFinished(IabResult result) {
		      // On failure the activity is finished, and the isSuccess check further down keeps
		      // the inventory query from running.
		      if (!result.isSuccess()) {
		         // Oh noes, there was a problem.
		          Log.d("HEY", "Problem setting up In-app Billing: " + result);
		          u.toast(context, "Sorry, in-app payment system is not functional.  Please try again later.", Color.RED, R.drawable.exclaimation, 3500);
		          finish();
		      }else{
		    	  Log.d("HEY", "NO PROBLEM~!: " + result);
		      }
		      
		      // the helper may have been disposed of in the meantime
		      if (mHelper == null) return;
		      
		      List<String> moreSkus = new ArrayList<String>();
		      moreSkus.add(SKU_L);
		      moreSkus.add(SKU_M);
		      moreSkus.add(SKU_LG);
		      
		      
		      
		      if (result.isSuccess()) {
		         
			         // Passing true asks for item details as well as owned items, and those
			         // details supply the prices.
			         mHelper.queryInventoryAsync(true, moreSkus, mGotInventoryListener);
		      }
		   }
		   });
		   }
	
	  @Override
	   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	      Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
	      if (mHelper == null) return;
	                	      
	      // The helper claims only the results of its own purchase flow; anything else falls
	      // through to the default handling.
	      if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
	          super.onActivityResult(requestCode, resultCode, data);
	      }
	      else {
	         Log.d(TAG, "onActivityResult handled by IABUtil.");
	      }
	   }
	  
	//Listener that's called when we finish querying the items and subscriptions we own
	   IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
	      public void onQueryInventoryFinished(IabResult result, Inventory inventory) {     
			   
		      Log.d(TAG, "Query inventory finished.");
		      if (mHelper == null) return;
		      
		      // Is it a failure?
		     if (result.isFailure()) {
		    	 // A failed query only logs, so the buttons keep their layout text and the
		    	 // contacting message stays shown; a missing inventory closes the screen instead.
		    	 Log.e(TAG, "Failed to query inventory: " + result);
			      return;
		      }else if(inventory == null){
		    	  u.toast(context, "Sorry, in-app payment inventory system is not functional.  Please try again later.", Color.RED, R.drawable.exclaimation, 3500);
		    	  finish();
		    	  return;
		      }
		     
		      Log.d(TAG, "Query inventory was successful.");
			      // When SKU_L has details the three prices are read; otherwise each button gets
			      // "Unavailable".
			      if(inventory.getSkuDetails(SKU_L) != null){
			    	  lowestPrice = inventory.getSkuDetails(SKU_L).getPrice();
					mediumPrice = inventory.getSkuDetails(SKU_M).getPrice();
					largePrice = inventory.getSkuDetails(SKU_LG).getPrice();

				}
			    
			      //show the prices on the buttons
						buttonS = (Button) findViewById(R.id.buttonS);
						buttonS.setText(lowestPrice);
						buttonM = (Button) findViewById(R.id.buttonM);
						buttonM.setText(mediumPrice);
						buttonL = (Button) findViewById(R.id.buttonL);
						buttonL.setText(largePrice);
						//hide the "contacting" message
						TextView contacting = (TextView) findViewById(R.id.contactingGoogleTV);	
						contacting.setVisibility(View.GONE);
						
						
		     return;
		   
	      }
	      
	      
	   };
	   
	   
	   /**
	    * Click handler for the small button: swaps the main screen for the wait screen, then
	    * starts the purchase with an empty payload. The outcome arrives through onActivityResult
	    * and then mPurchaseFinishedListener.
	    */
	   public void donateSmall(View view){
		  Log.d(TAG, "Buy small button clicked.");
		  
		  setWaitScreen(true);
		   String payload = "";
		   
		   Log.d(TAG, "Launching purchase flow for small.");
		   mHelper.launchPurchaseFlow(this, SKU_L, RC_REQUEST, 
		      mPurchaseFinishedListener, payload);
		   
	   }
	   
	   /**
	    * Same flow as donateSmall, for the SKU_M item.
	    */
	   public void donateMedium(View view){
			Log.d(TAG, "Buy medium button clicked.");
			setWaitScreen(true);
			String payload = "";
			   
			Log.d(TAG, "Launching purchase flow for medium.");
			   mHelper.launchPurchaseFlow(this, SKU_M, RC_REQUEST, 
			      mPurchaseFinishedListener, payload);
		   }
	   
	   /**
	    * Same flow as donateSmall, for the SKU_LG item.
	    */
	   public void donateLarge(View view){
		   Log.d(TAG, "Buy large button clicked.");
			   
			   setWaitScreen(true);
			   String payload = "";
			   
			   Log.d(TAG, "Launching purchase flow for large.");
			   mHelper.launchPurchaseFlow(this, SKU_LG, RC_REQUEST, 
			      mPurchaseFinishedListener, payload);
	   }
	   
	   
	   //Listener that's called when we finish a purchase
	   IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	      public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
	      {
	         Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
	         
	         
	         // if we were disposed of in the meantime, quit.
	         if (mHelper == null) return;
	         
	         // On a failed result or a failed payload check the user sees an error toast and the
	         // method returns before consuming anything.
	         if (result.isFailure()) {
	            u.toast(context, "Error purchasing: " + result, Color.RED, R.drawable.exclaimation, 2500);
	            return;
	         }
	         if (!verifyDeveloperPayload(purchase)) {
	        	 u.toast(context, "Error purchasing. Authenticity verification failed.", Color.RED, R.drawable.exclaimation, 2500);
	            return;
	         }

	         Log.d(TAG, "Purchase successful.");
	         
	         if (purchase.getSku().equals(SKU_L) || purchase.getSku().equals(SKU_M)||purchase.getSku().equals(SKU_LG)) 
	         {
	            // bought one of the donation items
	            u.toast(context, "Thank you very much for your support.  I sincerely hope the app serves you well.", Color.GREEN, R.drawable.icon_check, 4500);
	    		
	    		// Consuming the purchase lets the same item be bought again; the outcome reaches
	    		// mConsumeFinishedListener.
	    		mHelper.consumeAsync(purchase, mConsumeFinishedListener);         
	            // Brings the main screen back once the purchase has been handed over for
	            // consumption.
	            setWaitScreen(false);
	         }
	      }
	   };
	   
	   
	   // developer payload is not checked
	   boolean verifyDeveloperPayload(Purchase p) {
		   return true;
	   }
	   
	   //show wait screen
	   void setWaitScreen(boolean set) {
		   // Shows exactly one of the main and wait views: true shows the wait view, false the
		   // main one.
		   findViewById(R.id.screenMain).setVisibility(set ? View.GONE : View.VISIBLE);
		   findViewById(R.id.screenWait).setVisibility(set ? View.VISIBLE : View.GONE);
		}
	   
	   //listener called when consumption of a bought item finishes
	   IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	      public void onConsumeFinished(Purchase purchase, IabResult result) {
	         Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
	            
	         if (mHelper == null) return;
	         // A failed consumption is only reported to the user; nothing retries it.
	         if (!result.isSuccess()) {
	        	 u.toast(context, "Error while consuming your purchase: " + result, Color.RED, R.drawable.exclaimation, 3500);
	         }
	      }
	   };
	   
	   @Override
	   public void onDestroy() {
		      super.onDestroy();
		      // Setting the helper to null after dispose is what makes callbacks still pending
		      // return early.
		      if (mHelper != null) { mHelper.dispose(); mHelper = null;  }
	   }


		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.blank, menu);
			// Returning true lets the menu inflated from the blank resource be shown.
			return true;
		}
	
	
}
