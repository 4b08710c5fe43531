// Stand-in for the AChartEngine chart library: the shape of a line chart's points.
package org.achartengine.chart;

/**
 * Only DIAMOND here; AChartEngine's enum has more shapes.
 */
public enum PointStyle {
	DIAMOND
}
