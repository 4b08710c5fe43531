// Stand-in for the AChartEngine chart library: how one series or pie slice is drawn.
package org.achartengine.renderer;

import java.text.NumberFormat;

public class SimpleSeriesRenderer {
	private int color;
	private boolean highlighted;

	public void setColor(int color) {
		this.color = color;
	}

	public int getColor() {
		return color;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	/**
	 * Ignored here; AChartEngine formats value labels with it.
	 */
	public void setChartValuesFormat(NumberFormat format) {
	}
}
