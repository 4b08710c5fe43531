// Stand-in for the AChartEngine chart library: how a chart is drawn, with one renderer a series
// or slice. Cosmetic settings are ignored.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private float startAngle;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public void setStartAngle(float startAngle) {
		this.startAngle = startAngle;
	}

	public float getStartAngle() {
		return startAngle;
	}

	/**
	 * This and the setters below do nothing here, while AChartEngine's renderer stores each
	 * setting for drawing.
	 */
	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setDisplayValues(boolean display) {
	}

	public void setClickEnabled(boolean enabled) {
	}

	public void setLabelsTextSize(float size) {
	}

	public void setLegendTextSize(float size) {
	}

	public void setLabelsColor(int color) {
	}
}
