// Stand-in for the AChartEngine chart library: the chart point that a touch selected.
package org.achartengine.model;

public class SeriesSelection {
	private final int pointIndex;
	private final double value;

	/**
	 * No series index or x value here, unlike AChartEngine's selection.
	 */
	public SeriesSelection(int pointIndex, double value) {
		this.pointIndex = pointIndex;
		this.value = value;
	}

	public int getPointIndex() {
		return pointIndex;
	}

	public double getValue() {
		return value;
	}
}
