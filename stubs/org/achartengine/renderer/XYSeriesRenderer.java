// Stand-in for the AChartEngine chart library: how one line of a line chart is drawn. Its
// settings are only stored.
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer extends SimpleSeriesRenderer {
	private PointStyle pointStyle;
	private boolean displayChartValues, fillPoints;
	private float lineWidth, chartValuesTextSize;

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}
}
