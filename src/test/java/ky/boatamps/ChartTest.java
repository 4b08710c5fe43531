/*
 * Tests of the usage pie and the line chart maker. openChart enters two loads, follows the pie
 * menu's intent into the chart activity and idles the main looper. Taps then reach the
 * GraphicalView as a down and an up at one point. The line chart test builds a GraphMaker directly
 * and reads the axis bounds on its renderer.
 */
package ky.boatamps;

import static ky.boatamps.Rows.change;
import static ky.boatamps.Rows.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	/** Radar 5 A for 1 h and Refrigerator 6 A for 2.5 h: 5 and 15 of 20 Ah. */
	private ChartViewActivity openChart() {
		Calculator calc = Robolectric.buildActivity(Calculator.class).setup().get();
		change(list(calc), "Radar", "1", "0");
		change(list(calc), "Refrigerator", "2", "30");
		shadowOf(calc).clickMenuItem(R.id.pie);
		Intent next = shadowOf(calc).getNextStartedActivity();
		assertEquals(ChartViewActivity.class.getName(), next.getComponent().getClassName());
		ChartViewActivity chart = Robolectric.buildActivity(ChartViewActivity.class, next).setup().get();
		// Posted setup work runs here, before the view's size is asserted.
		shadowOf(Looper.getMainLooper()).idle();
		return chart;
	}

	private void tap(GraphicalView view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// View posts the click from the up event, so the looper is idled before the toast is read.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pieShowsEachDeviceShareAndTellsTheTappedSlice() {
		ChartViewActivity chart = openChart();
		CategorySeries series = chart.chart.getSeries();
		assertEquals(2, series.getItemCount());
		// Shares, not amp hours: 5 and 15 of 20 Ah give 0.25 and 0.75, in either order.
		assertEquals(1.0, series.getValue(0) + series.getValue(1), 1e-6);
		assertEquals(0.25, Math.min(series.getValue(0), series.getValue(1)), 1e-6);

		GraphicalView view = (GraphicalView) ((LinearLayout) chart.findViewById(R.id.chart_layout)).getChildAt(0);
		assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
		float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f, r = Math.min(cx, cy) / 2;
		// The pie starts at 180 degrees, so slice 0 begins at nine o'clock and runs clockwise.
		tap(view, cx - r, cy - 2);
		DefaultRenderer renderer = chart.chart.getRenderer();
		// The first tap is at atan2(-2, -r), just over -180 degrees; less the 180 start and
		// wrapped into 0 to 360, that is just past 0, inside slice 0.
		assertTrue(renderer.getSeriesRendererAt(0).isHighlighted());
		assertTrue(!renderer.getSeriesRendererAt(1).isHighlighted());
		// Which device slice 0 holds is left open, so the expected toast follows its share.
		String first = series.getValue(0) < 0.5 ? "Radar usage = 25.00%" : "Refrigerator usage = 75.00%";
		assertEquals(first, ShadowToast.getTextOfLatestToast());

		tap(view, cx + r, cy - 2);
		assertTrue(renderer.getSeriesRendererAt(1).isHighlighted());
		assertTrue(!ShadowToast.getTextOfLatestToast().equals(first));

		// The corner lies outside the pie, so nothing is selected.
		tap(view, 1, 1);
		assertEquals("No chart element selected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lineChartFitsItsAxesToOneOrTwoSeries() {
		GraphMaker maker = new GraphMaker(RuntimeEnvironment.getApplication());
		maker.setTitles("Day", "Amps");
		// The asserts expect a top 15 percent above the largest value, 200 to 230, and a bottom 60
		// percent of the smallest below it, 10 to 4.
		maker.setElements(new ArrayList<Integer>(Arrays.asList(10, 200, 50)));
		GraphicalView view = maker.getView();
		XYMultipleSeriesRenderer renderer = (XYMultipleSeriesRenderer) maker.getRenderer();
		assertEquals(1, maker.dataset.getSeriesCount());
		assertEquals(-0.5, renderer.getXAxisMin(), 0);
		assertEquals(4, renderer.getXAxisMax(), 0);
		assertEquals(230, renderer.getYAxisMax(), 1e-9);
		assertEquals(4, renderer.getYAxisMin(), 1e-9);
		assertTrue(view != null);

		maker.setSecondElements(new ArrayList<Integer>(Arrays.asList(400, -20)));
		maker.getView();
		renderer = (XYMultipleSeriesRenderer) maker.getRenderer();
		assertEquals(2, maker.dataset.getSeriesCount());
		// Across both series the same rule gives 400 to 460 and -20 to -32.
		assertEquals(460, renderer.getYAxisMax(), 1e-9);
		assertEquals(-32, renderer.getYAxisMin(), 1e-9);
	}
}
