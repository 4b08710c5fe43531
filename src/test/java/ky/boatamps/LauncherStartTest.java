/*
 * Asks the package manager for the main launcher activities of the app's own package, builds each
 * through the full lifecycle and checks a few views of its screen. Simple class names go into a
 * TreeSet, so the expected list is in sorted order and a class listed twice counts once.
 */
package ky.boatamps;

import static ky.boatamps.Rows.row;
import static ky.boatamps.Rows.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: each launcher entry of the manifest, found as the launcher finds it, started,
 * with the first screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {

	@Test
	public void startsEveryLauncherEntry() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Set<String> started = new TreeSet<String>();
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			// An explicit copy of the launcher intent, naming the entry's class.
			Intent start = new Intent(main).setClassName(entry.activityInfo.packageName, entry.activityInfo.name);
			// The manifest name must be an Activity class on the test classpath; asSubclass throws
			// otherwise.
			Activity activity = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class), start)
					.setup().get();
			started.add(activity.getClass().getSimpleName());
			checkFirstScreen(activity);
		}
		assertEquals("[Calculator, Donate, Setup, TipsActivity]", started.toString());
	}

	private void checkFirstScreen(Activity activity) {
		if (activity instanceof Calculator) {
			assertEquals("100.0", text(activity, R.id.totalAmps));
			ListView list = Rows.list(activity);
			// Calculator rows show the name with its rating in Ah, sorted by name.
			assertEquals("Anchor Light (0.3AH)", text(row(list, 0), R.id.NameTV));
			assertEquals("Anchor Windlass (75.0AH)", text(row(list, 1), R.id.NameTV));
		} else if (activity instanceof Setup) {
			ListView list = Rows.list(activity);
			assertEquals("Anchor Light", text(row(list, 0), android.R.id.text1));
			// The add row comes last.
			assertEquals("-- Add Your Own --", text(row(list, list.getAdapter().getCount() - 1), android.R.id.text1));
		} else if (activity instanceof TipsActivity) {
			ListView list = (ListView) activity.findViewById(R.id.list);
			String[] headers = activity.getResources().getStringArray(R.array.tipsListHeaders);
			assertEquals(headers.length, list.getAdapter().getCount());
			// Each tips row is itself the TextView.
			assertEquals(headers[1], ((TextView) row(list, 1)).getText().toString());
		} else {
			for (int id : new int[] { R.id.buttonS, R.id.buttonM, R.id.buttonL })
				assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
		}
	}
}
