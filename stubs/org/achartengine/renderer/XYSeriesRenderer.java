// Stand-in for the AChartEngine chart library: how one line of a line chart is drawn. Its
// settings are ignored.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	/**
	 * These setters do nothing here; AChartEngine's renderer keeps each.
	 */
	public void setPointStyle(PointStyle style) {
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float width) {
	}

	public void setChartValuesTextSize(float size) {
	}
}
