// Stand-in for the AChartEngine chart library: how a line chart is drawn. The axis ranges are
// kept for reading back; the cosmetic settings are ignored.
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	/**
	 * Unset bounds read 0 here; AChartEngine treats them as unset and fits the data.
	 */
	private double xAxisMin, xAxisMax, yAxisMin, yAxisMax;

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public double getXAxisMin() {
		return xAxisMin;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public double getXAxisMax() {
		return xAxisMax;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	public double getYAxisMin() {
		return yAxisMin;
	}

	public void setYAxisMax(double max) {
		yAxisMax = max;
	}

	public double getYAxisMax() {
		return yAxisMax;
	}

	/**
	 * This and the setters below do nothing, unlike AChartEngine's.
	 */
	public void setXTitle(String title) {
	}

	public void setYTitle(String title) {
	}

	public void setPanEnabled(boolean enabled) {
	}

	public void setXLabelsColor(int color) {
	}

	public void setYLabelsColor(int scale, int color) {
	}

	public void setYLabelsAngle(float angle) {
	}

	public void setAxesColor(int color) {
	}

	public void setAxisTitleTextSize(float size) {
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setMargins(int[] margins) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void setYLabelsPadding(float padding) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setGridColor(int color) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setBarSpacing(double spacing) {
	}
}
