/*
 * Builds an achartengine line chart from one or two lists of integers. A caller sets the titles
 * and elements, optionally a second list, and then calls getView. getView fills the series, sets
 * up the series renderers and the chart renderer, fits the y axis in specialNeeds and hands
 * everything to ChartFactory in getTheView. The steps share state through fields: maxY, maxY2 and
 * minY, found while filling the series, steer the label padding and the y range. Neither the class
 * nor its methods are final, so a subclass can replace getStartingPoint, specialNeeds or the
 * format steps.
 */
package ky.boatamps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.util.TypedValue;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphMaker {
	/**
	 * Formats point values with grouping and up to two decimals in the default locale's symbols,
	 * for example 1,234,567 in English.
	 */
	public static final NumberFormat IntegerFormatter = new DecimalFormat(
			"###,###,###.##");
	public static final NumberFormat IntegerFormatterPercent = NumberFormat
			.getPercentInstance();
	protected ArrayList<Integer> elements, elements2;
	protected Context context;
	protected XYMultipleSeriesRenderer mRenderer;
	protected String xTitle, yTitle;
	protected XYSeriesRenderer Xrenderer, Xrenderer2;
	/**
	 * maxY2 is reset only when a second series is drawn; minY starts high so that the first value
	 * replaces it.
	 */
	protected int maxY, maxY2, minY, gradientStop = 400;
	protected int[] margins = new int[4];
	protected boolean twoSeries = false;
	protected XYMultipleSeriesDataset dataset;
	protected XYSeries xSeries, xSeries2;
	protected float measuredPix, yMargin;

	/**
	 * Converts sp sizes to pixels with the screen's display metrics, so text and margins scale
	 * with density and font settings: 22 sp for the text sizes, 13 for the y label offset, 28 for
	 * the y-axis margin and 45 for the bottom margin.
	 */
	public GraphMaker(Context c) {
		this.context = c;

		Resources r = context.getResources();
		measuredPix = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				22, r.getDisplayMetrics()/* Screen Density */);
		yMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
				r.getDisplayMetrics()/* Screen Density */);

		int yAxisMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 28, r.getDisplayMetrics()/* Screen Density */);
		int bottomMargin = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 45, r.getDisplayMetrics());

		margins[0] = 0;
		margins[1] = yAxisMargin;
		margins[2] = bottomMargin;
		margins[3] = 0;

		// This runs on each construction and changes the shared static formatter for every
		// instance.
		IntegerFormatterPercent.setMinimumFractionDigits(2);
	}

	public void setElements(ArrayList<Integer> elements) {
		this.elements = elements;
	}

	/**
	 * Also switches on the second series, and nothing in this class switches it off again.
	 */
	public void setSecondElements(ArrayList<Integer> elements) {
		this.elements2 = elements;
		twoSeries = true;
	}

	/**
	 * Returns at once; the pie and date setters store nothing here.
	 */
	public void setElementsPie(HashMap<String, Float> elements) {
		return;
	}

	public void setElementsDates(LinkedHashMap<Long, Integer> elements) {
		return;
	}
	
	public void setElementsDates2(LinkedHashMap<Long, Integer> elements) {
		return;
	}

	public void setTitles(String x, String y) {
		this.xTitle = x;
		this.yTitle = y;
	}

	/*
	 * Builds the line chart from the element lists
	 */
	public GraphicalView getView() {

		// form the series
		xSeries = new XYSeries(xTitle);
		// First-series x values start at getStartingPoint, which is 1 here, while the second
		// series starts at 0. For example, elements [5, 8] give the points (1,5) and (2,8), with
		// maxY 8 and minY 5.
		int y = getStartingPoint();
		maxY = 0;
		// With an empty list maxY stays 0 and minY stays 999999999.
		minY = 999999999;
		// arrange data for display
		for (int x : elements) {

			xSeries.add(y, x);

			if (x > maxY)
				maxY = x;
			if (x < minY)
				minY = x;

			y++;

		}

		// add the series to the dataset
		dataset = new XYMultipleSeriesDataset();
		dataset.addSeries(xSeries);

		formatSeries1();

		if (twoSeries) {
			xSeries2 = new XYSeries(xTitle);
			int z = 0;
			maxY2 = 0;

			for (int x : elements2) {

				xSeries2.add(z, x);

				if (x > maxY2)
					maxY2 = x;
				// minY is shared by both series, so the y floor covers the lower of the two.
				if (x < minY)
					minY = x;
				z++;
			}

			dataset.addSeries(xSeries2);// add the series to the dataset

			formatSeries2();
		}
		// finished setting up xyserieses

		// DEFAULTS
		// RENDERER//////////////////////////////////////////////////////
		formatMRenderer();

		// With the minimum set at -0.5, the x axis runs to size + 1, for example 3 for two
		// elements, leaving room around the end points.
		mRenderer.setXAxisMax(elements.size() + 1);

		// If there are certain graph needs, handle them here in specialNeeds
		specialNeeds();

		return getTheView();
	}

	public void formatMRenderer() {
		mRenderer = new XYMultipleSeriesRenderer();
		mRenderer.setXTitle(xTitle);
		mRenderer.setYTitle(yTitle);
		mRenderer.setZoomButtonsVisible(true);
		mRenderer.setPanEnabled(true);
		mRenderer.setLabelsTextSize(measuredPix - 2);
		mRenderer.setLegendTextSize(measuredPix - 2);
		mRenderer.setLabelsColor(Color.YELLOW);
		mRenderer.setXLabelsColor(Color.WHITE);
		mRenderer.setYLabelsColor(0, Color.BLACK);
		mRenderer.setYLabelsAngle(50f);
		mRenderer.setAxesColor(Color.BLUE);
		mRenderer.setAxisTitleTextSize(measuredPix);
		mRenderer.setChartTitleTextSize(measuredPix);
		mRenderer.setXAxisMin(-0.5);
		mRenderer.setMargins(margins);
		mRenderer.setYLabelsAlign(Paint.Align.CENTER);
		// Reads maxY, so it must run after the series are filled; a maxY of 9999 or more shifts
		// the y labels 3 further.
		mRenderer.setYLabelsPadding(maxY < 9999 ? -yMargin : -yMargin - 3);
		mRenderer.setShowGrid(true);
		mRenderer.setGridColor(Color.BLACK);
		mRenderer.setShowLegend(false);
		mRenderer.setBarSpacing(1.4);

		mRenderer.setClickEnabled(true);

	}

	public void formatSeries1() {
		Xrenderer = new XYSeriesRenderer();
		Xrenderer.setColor(Color.RED);

		Xrenderer.setPointStyle(PointStyle.DIAMOND);
		Xrenderer.setDisplayChartValues(true);
		Xrenderer.setLineWidth(8);
		Xrenderer.setChartValuesTextSize(30);
		Xrenderer.setFillPoints(true);
		Xrenderer.setChartValuesFormat(IntegerFormatter);

	}

	public void formatSeries2() {
		Xrenderer2 = new XYSeriesRenderer();
		Xrenderer2.setColor(Color.DKGRAY);

		Xrenderer2.setPointStyle(PointStyle.DIAMOND);
		Xrenderer2.setDisplayChartValues(true);
		Xrenderer2.setLineWidth(8);
		Xrenderer2.setChartValuesTextSize(30);
		Xrenderer2.setFillPoints(true);
		Xrenderer2.setChartValuesFormat(IntegerFormatter);
		
	}

	public GraphicalView getTheView() {
		// Renderers are added in the same order as the series in the dataset, which is how each
		// series gets its colour.
		mRenderer.addSeriesRenderer(Xrenderer);

		// Xrenderer2 stays set once a second series has been formatted.
		if (this.Xrenderer2 != null)
			mRenderer.addSeriesRenderer(Xrenderer2);

		return ChartFactory.getLineChartView(context, dataset, mRenderer);

	}

	public void setGradientStop(int x) {
		gradientStop = x;
	}

	public void specialNeeds() {
		// Set the Y axis output to display a size that is just above the
		// highest y in y series
		int overallLargest = maxY > maxY2 ? maxY : maxY2;
		Log.d("MAX Ys", "Y " + maxY + " y2 " + maxY2);

		// The top is the larger maximum plus 15%, e.g. 200 gives 230. The floor is minY minus 3%
		// of the larger maximum, e.g. minY 10 and maximum 200 give 4.
		mRenderer.setYAxisMax(overallLargest + (overallLargest * 0.15));
		// pad the bottom of the range below the smallest value
		mRenderer.setYAxisMin(minY - (overallLargest * .03));
	}

	/**
	 * Returns null until getView or formatMRenderer has run.
	 */
	public DefaultRenderer getRenderer() {
		return mRenderer;
	}

	public CategorySeries getSeries() {
		// No category series is built here, so callers get null.
		return null;
	}

	public int getStartingPoint() {
		return 1;
	}

}
