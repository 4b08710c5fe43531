/*
 * Helpers the screens share: a toast whose view is a padded TextView with an optional colour and
 * left icon, a name-ordered copy of a name-to-amps map, and a trim check of typed names. Only
 * toast needs an instance; the other two are static and keep no state.
 */
package ky.boatamps;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Shared helpers: the app's coloured toast with an icon, the name order of the lists, and the
 * check of a typed name.
 */
public class Utils {

	/**
	 * Shows message in a toast. A color or icon of 0 keeps the default text colour or shows no
	 * icon; millis over the short toast's 2000 ms gives the long toast.
	 */
	public void toast(Context context, String message, int color, int icon, int millis){
		Toast toast = Toast.makeText(context, message, millis > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
		TextView tv = new TextView(context);
		tv.setText(message);
		tv.setPadding(16, 16, 16, 16);
		if (color != 0)
			tv.setTextColor(color);
		tv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		toast.setView(tv);
		toast.show();
	}

	/**
	 * Returns a new insertion-ordered map of the entries sorted by name, so entries put after it
	 * go last.
	 */
	public static Map<String, Float> sortByComparator(Map<String, Float> unsortMap){
		// TreeMap sorts by the case-sensitive String.compareTo, so "Zinc" precedes "anchor"; a
		// null key throws.
		return new LinkedHashMap<String, Float>(new TreeMap<String, Float>(unsortMap));
	}

	/**
	 * Returns the name trimmed of surrounding white space, or "FAIL" when nothing is left.
	 */
	public static String cleanInput(String input){
		// A null input throws NullPointerException here.
		String s = input.trim();
		return s.length() == 0 ? "FAIL" : s;
	}
}
