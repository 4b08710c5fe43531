/*
 * Builds an achartengine pie chart from a name-to-value map. setElementsPie stores the map;
 * getView then styles the shared renderer and adds one slice and one colored slice renderer per
 * entry; getTheView finally wraps the series and renderer in a chart view. setElementsPie must run
 * before getView, which reads the stored map.
 */
package ky.boatamps;

import android.content.Context;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class GraphMakerPie extends GraphMaker{

	private HashMap<String, Float> entries;
    private CategorySeries mSeries;
    private static int[] COLORS = { Color.GREEN, Color.LTGRAY, Color.YELLOW, Color.GRAY, Color.RED ,Color.MAGENTA };
    private DefaultRenderer mRenderer;

    public GraphMakerPie(Context context){    	
    	super(context);
    	mSeries = new CategorySeries("");
        mRenderer = new DefaultRenderer();
    }
    
	@Override
	public void setElementsPie(HashMap<String, Float> entries) {
		this.entries = entries;
	}

	@Override
	public GraphicalView getView() {
		mRenderer.setZoomButtonsVisible(true);
    	mRenderer.setStartAngle(180);
    	mRenderer.setDisplayValues(true);
    	
    	mRenderer.setLabelsTextSize(32);
    	mRenderer.setLegendTextSize(33);
		mRenderer.setLabelsColor(Color.BLACK);
    	
        for (Map.Entry<String, Float> entry : entries.entrySet()) {
        	mSeries.add(entry.getKey(), entry.getValue());
        	SimpleSeriesRenderer renderer = new SimpleSeriesRenderer();
        	// getItemCount() - 1 is the index of the slice just added, so slice k gets the k-th
        	// renderer and color k mod 6. For example, the seventh slice (count 7) gets index 6 %
        	// 6 = 0, which is green again.
        	renderer.setColor(COLORS[(mSeries.getItemCount() - 1) % COLORS.length]);
        	renderer.setChartValuesFormat(IntegerFormatterPercent);
        	mRenderer.addSeriesRenderer(renderer);
        }
    	return getTheView(); 
	}

	@Override
	public GraphicalView getTheView() {
		mRenderer.setClickEnabled(true);
		return ChartFactory.getPieChartView(context, mSeries, mRenderer);
	}

	@Override
	public DefaultRenderer getRenderer() {
		return mRenderer;
	}

	@Override
	public CategorySeries getSeries() {
		return mSeries;
	}

}
