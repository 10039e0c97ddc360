/*
 * Drives an MPAndroidChart LineChart of sleep samples spaced 300 seconds apart, adding one dataset
 * per setData call, and lets a tap cycle the visible time window. The constructor builds the
 * custom axis renderers and the range description. initChart applies the styling, installs those
 * renderers and adds the tap listener. setData parses the strings, appends a dataset, rescales the
 * Y axis and calls refreshChart, which sizes the X window from mCurrentTimeReference and scrolls
 * to the newest samples using chartSize.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.bribeno.morpheusmobile.R;

import java.util.ArrayList;
import java.util.List;

public class SleepChart {
	
	private List<String> mDataArray;
	
	private int mSamplingTime = 300;
	
	private float minVal = 30f;
	private float maxVal = 110.0f;
	/**
	 * Bottom viewport offset, captured once from the first non-empty setData; later calls scale
	 * this stored value by 1.2 rather than the current offset, so the margin does not grow with
	 * each call.
	 */
	private float mBaseBottomOffset = 0.0f;
	/**
	 * Largest sample count passed to setData so far; it never shrinks, not even in resetData, so
	 * the all-data window and the scroll position follow the longest dataset.
	 */
	private int chartSize = 0;
	private int mChartMaxElements = 50;
	/**
	 * Visible window lengths in seconds, indexed by mCurrentTimeReference; with 300 s sampling,
	 * 3600 gives 12 entries and 18000 gives 60, while 0 means every entry up to chartSize.
	 */
	protected int[] mTimeReferences = {1*3600,5*3600,0};
	protected int[] mTimeReferenceLabels = {1,5,0};
	
	protected int mCurrentTimeReference = 0;
	
	protected float mChartRightMargin = 10f;
	
	/**
	 * Index of the next color in chartLinesColors; getColor advances it for each dataset, and only
	 * resetData sets it back to 0.
	 */
	private int lastChartColorIndex = 0;
	
	private int[] chartLinesColors = {
			R.color.sleep_chart_line,
			R.color.sleep_chart_line_1,
			R.color.sleep_chart_line_2,
			R.color.sleep_chart_line_3,
			R.color.sleep_chart_line_4,
			R.color.sleep_chart_line_5
	};
	
	private Context mContext;
	
	private LineChart mChart;
	
	private MorpheusYAxisRenderer mYAxisRenderer ;
	private MorpheusXAxisRenderer mXAxisRenderer ;
	private MorpheusBarChartDescription description;


	public SleepChart(Context context, LineChart lineChart) {
		super();
		mContext = context;
		
		mChart = lineChart;
		mYAxisRenderer = new MorpheusYAxisRenderer(lineChart.getViewPortHandler(), lineChart.getAxisLeft(), lineChart.getRendererLeftYAxis().getTransformer(),mContext,MorpheusYAxisRenderer.SLEEP_RENDERER);
		mXAxisRenderer = new MorpheusXAxisRenderer(lineChart.getViewPortHandler(),lineChart.getXAxis(),
				lineChart.getRendererXAxis().getTransformer(),mContext);
		
		
		description =  new MorpheusBarChartDescription(mContext, lineChart, MorpheusBarChartDescription.TYPE_HOURS);
		description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
	
	}

	public void initChart() {
		
		// background color
		mChart.setDrawGridBackground(false);
		// disable description text
		mChart.getDescription().setEnabled(false);
		mChart.getLegend().setEnabled(false);
		mChart.getAxisRight().setEnabled(false);
		// Additional settings
		mChart.getXAxis().setDrawGridLines(false);
		mChart.getAxisLeft().setEnabled(true);
		mChart.getAxisLeft().setDrawAxisLine(false);
		mChart.getAxisLeft().setDrawLabels(true);
		mChart.getAxisLeft().setDrawGridLines(true);

	
		XAxis xAxis = mChart.getXAxis();
		xAxis.setDrawAxisLine(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTextColor(mContext.getResources().getColor(R.color.morpheus_white));
		xAxis.setValueFormatter(new TimeValueFormatter(mSamplingTime,TimeValueFormatter.HOUR_FORMAT));
		xAxis.setGranularityEnabled(false);
		
		mChart.setXAxisRenderer(mXAxisRenderer);
		mChart.setRendererLeftYAxis(mYAxisRenderer);
	
		mChart.setTouchEnabled(true);
		mChart.setHighlightPerTapEnabled(false);
		mChart.setScaleEnabled(false);
		mChart.setOnChartGestureListener(new OnChartGestureListener() {
			
			@Override
			public void onChartTranslate(MotionEvent me, float dX, float dY) {
				
			}
			
			// each tap switches to the next time range
			@Override
			public void onChartSingleTapped(MotionEvent me) {
				// Cycles 0, 1, 2, 0 through mTimeReferences, so three taps return to the 1-hour
				// window.
				mCurrentTimeReference ++;
				if(mCurrentTimeReference>=mTimeReferences.length)
					mCurrentTimeReference = 0;
				description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
				refreshChart();
				
			}
			
			@Override
			public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
				
			}
			
			@Override
			public void onChartLongPressed(MotionEvent me) {
				
			}
			
			@Override
			public void onChartGestureStart(MotionEvent me,
					ChartTouchListener.ChartGesture lastPerformedGesture) {
				
			}
			
			@Override
			public void onChartGestureEnd(MotionEvent me,
					ChartTouchListener.ChartGesture lastPerformedGesture) {
				
			}
			
			@Override
			public void onChartFling(MotionEvent me1, MotionEvent me2,
					float velocityX, float velocityY) {
				
			}
			
			@Override
			public void onChartDoubleTapped(MotionEvent me) {
				
			}
		});
	
		mChart.getDescription().setEnabled(true);
		description.setTextColor(mContext.getResources().getColor(R.color.light_grey));
		description.setTextSize(10f);
		mChart.setDescription(description);
	}

	public void setData(List<String> values) {
		mDataArray = values;
		
		// Null or empty input clears the chart instead of adding a dataset; the axis minimums and
		// the refresh below run in both cases.
		if(mDataArray!=null &&mDataArray.size()>0){
			updateData();
			
			if(chartSize<mDataArray.size())
				chartSize = mDataArray.size();
			mChart.getData().setHighlightEnabled(false);
			updateMaxYValue();
			if(mBaseBottomOffset==0){
				mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();
			}
			// The left offset leaves room for the custom Y labels, and the right margin is fixed
			// at mChartRightMargin.
			mChart.setViewPortOffsets(mYAxisRenderer.getYLabelsOffset(), mChart.getViewPortHandler().offsetTop(), mChartRightMargin, mBaseBottomOffset*1.2f);
			
		}else{
			mChart.setData(null);
		}
		mChart.getAxisLeft().setAxisMinimum(minVal);
		mChart.getAxisRight().setAxisMinimum(minVal);
		mChart.getXAxis().setAxisMinimum(0);
		refreshChart();
		
	}
	
	/**
	 * Notifies the data change first so the chart recomputes its X extent, then sets the same
	 * count as minimum and maximum to fix the window width. For example, 100 samples with the
	 * 1-hour reference give 3600 / 300 = 12 and a move to x = 88, showing the last 12; with
	 * reference 0 the window spans all 100.
	 */
	public void refreshChart(){
		if(mChart.getData()!=null)
			mChart.getData().notifyDataChanged();
	    mChart.notifyDataSetChanged();
	    mChart.invalidate();
	    int time = mTimeReferences[mCurrentTimeReference];
		if(time>0){
			mChartMaxElements = time/mSamplingTime;
		}else{
			mChartMaxElements = chartSize;
		}
		
		int chartSize = this.chartSize;

		mChart.setVisibleXRangeMaximum(mChartMaxElements);
		mChart.setVisibleXRangeMinimum(mChartMaxElements);
		mChart.moveViewToX(Math.max(chartSize-mChartMaxElements, 0));
		
		
	}
	
	/**
	 * Drops every dataset and restarts the color cycle, so the next setData builds fresh LineData
	 * with the first color.
	 */
	public void resetData(){
		mChart.setData(null);
		lastChartColorIndex = 0;
		updateMaxYValue();
		mChart.invalidate();
	}
	
	/**
	 * Each string goes through Float.parseFloat, so a non-numeric entry throws. The x value is the
	 * list index, which HOUR_FORMAT multiplies by the sampling time. The new set is appended to
	 * any existing data, so repeated calls overlay lines.
	 */
	private int updateData(){
		ArrayList<Entry>  entries = new ArrayList<Entry>();
		for (int i = 0; i < mDataArray.size(); i++) {
			
            float val = Float.parseFloat(mDataArray.get(i));
            entries.add(new Entry(i, val));
        }
		
		// create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(entries, "DataSet 1");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(ColorTemplate.getHoloBlue());
        set1.setValueTextColor(ColorTemplate.getHoloBlue());
        set1.setLineWidth(1.5f);
        set1.setDrawCircles(false);
        set1.setDrawValues(false);
        set1.setColor(mContext.getResources().getColor(getColor()));
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawCircleHole(false);
        
        if(mChart.getData()==null){
        	LineData data = new LineData(set1);
            data.setValueTextColor(Color.WHITE);
            data.setValueTextSize(9f);
            mChart.setData(data);
        }else{
        	 mChart.getData().addDataSet(set1);
        }
       
        return entries.size();
	}

	/**
	 * Places five evenly spaced labels from minVal to maxVal and leaves 20% headroom: with 30 and
	 * 110 the labels are 30, 50, 70, 90 and 110, and the axis maximum is 110 + 80 × 0.2 = 126.
	 */
	public void updateMaxYValue() {
		float[] locs = new float[5];
		for (int i = 0; i < 5; i++) {
			float x = (minVal + i * 0.25f * (maxVal - minVal));
			locs[i] = x;
		}
		mYAxisRenderer.setCustomEntries(locs);
		mChart.getAxisLeft().setAxisMaximum(maxVal + (maxVal-minVal) * .2f);
		mChart.getAxisRight().setAxisMaximum(maxVal + (maxVal-minVal) * .2f);
		
	}
	
	/**
	 * Returns the current color resource and advances the index, wrapping after the sixth, so the
	 * seventh dataset reuses the first color.
	 */
	private int getColor(){
		int chartColor = chartLinesColors[lastChartColorIndex];
		lastChartColorIndex++;
		if(lastChartColorIndex>chartLinesColors.length-1){
			lastChartColorIndex = 0;
		}
		return  chartColor;
	}
}
