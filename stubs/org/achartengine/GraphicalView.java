// Stand-in for the AChartEngine chart library: the view of a chart. It draws a pie's slices and
// finds the slice under the last touch; a line chart is not drawn.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {

	private final CategorySeries series;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean touched;
	private float touchX, touchY;

	/**
	 * Takes the series and renderer, where AChartEngine's view takes a built chart.
	 */
	GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
		super(context);
		this.series = series;
		this.renderer = renderer;
	}

	/**
	 * Only records the touch point; AChartEngine's view also passes touches to its pan and zoom
	 * handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touched = true;
			touchX = event.getX();
			touchY = event.getY();
		}
		return super.onTouchEvent(event);
	}

	public void repaint() {
		invalidate();
	}

	private float radius() {
		return Math.min(getWidth(), getHeight()) * 0.4f;
	}

	private double total() {
		double total = 0;
		for (int i = 0; i < series.getItemCount(); i++)
			total += series.getValue(i);
		return total;
	}

	/** The pie slice under the last touch, or null when there is none. */
	public SeriesSelection getCurrentSeriesAndPoint() {
		if (series == null || !touched)
			return null;
		float dx = touchX - getWidth() / 2f, dy = touchY - getHeight() / 2f;
		if (dx * dx + dy * dy > radius() * radius())
			return null;
		// Angles run clockwise from three o'clock, as the slices are drawn.
		double angle = Math.toDegrees(Math.atan2(dy, dx)) - renderer.getStartAngle();
		angle = ((angle % 360) + 360) % 360;
		double total = total(), end = 0;
		for (int i = 0; i < series.getItemCount(); i++) {
			end += series.getValue(i) / total * 360;
			if (angle < end)
				return new SeriesSelection(i, series.getValue(i));
		}
		return null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (series == null)
			return;
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		double total = total();
		float start = renderer.getStartAngle();
		for (int i = 0; i < series.getItemCount(); i++) {
			float sweep = (float) (series.getValue(i) / total * 360);
			// The highlighted slice is drawn larger than the others.
			float r = radius() * (renderer.getSeriesRendererAt(i).isHighlighted() ? 1.1f : 1f);
			paint.setColor(renderer.getSeriesRendererAt(i).getColor());
			canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), start, sweep, true, paint);
			start += sweep;
		}
	}
}
