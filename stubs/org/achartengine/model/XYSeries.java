// Stand-in for the AChartEngine chart library: one line of a line chart. Line charts are not
// drawn here, so its points are not kept.
package org.achartengine.model;

public class XYSeries {

	public XYSeries(String title) {
	}

	/**
	 * The point is discarded here; AChartEngine's series stores it.
	 */
	public void add(double x, double y) {
	}
}
