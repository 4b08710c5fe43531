// Stand-in for the AChartEngine chart library: how a line chart is drawn. The axis ranges are
// kept for reading back; the cosmetic settings are only stored.
package org.achartengine.renderer;

import android.graphics.Paint;

public class XYMultipleSeriesRenderer extends DefaultRenderer {
	private double xAxisMin, xAxisMax, yAxisMin, yAxisMax, barSpacing;
	private String xTitle, yTitle;
	private boolean panEnabled, showGrid, showLegend;
	private int xLabelsColor, yLabelsColor, axesColor, gridColor;
	private float yLabelsAngle, axisTitleTextSize, chartTitleTextSize, yLabelsPadding;
	private int[] margins;
	private Paint.Align yLabelsAlign;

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

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setPanEnabled(boolean enabled) {
		panEnabled = enabled;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setYLabelsColor(int scale, int color) {
		yLabelsColor = color;
	}

	public void setYLabelsAngle(float angle) {
		yLabelsAngle = angle;
	}

	public void setAxesColor(int color) {
		axesColor = color;
	}

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
		chartTitleTextSize = size;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setYLabelsPadding(float padding) {
		yLabelsPadding = padding;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setGridColor(int color) {
		gridColor = color;
	}

	public void setShowLegend(boolean show) {
		showLegend = show;
	}

	public void setBarSpacing(double spacing) {
		barSpacing = spacing;
	}
}
