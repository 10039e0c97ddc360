/*
 * Wraps an MPAndroidChart bar chart view and keeps three parallel lists, one bar entry, one x
 * value and one color per sample, which the addBarChartData overloads append to together while
 * widening the y range when the min or max is not fixed. Bar x positions are list indices, so bars
 * stay in insertion order. initChart sets up the axes, marker and gestures, and a single tap
 * cycles the time window and notifies the description and listeners. generateBarData turns the
 * lists into BarData padded with zero bars for the current window, and each data or range change
 * ends in redrawChart, which does nothing in this class.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.navigation.HRVRangeChangeListener;
import com.bribeno.morpheusmobile.ui.train.customview.RangeCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MorpheusBarChart {

    protected int mChartMaxElements = 30;
    protected int mSamplingTime = 10;
    /**
     * Window lengths in the same unit as mSamplingTime; dividing one by mSamplingTime gives the
     * bar count, e.g. 300 / 10 = 30. A value of 0 means show all samples.
     */
    protected int[] mTimeReferences = {300,900,0};
    /**
     * Text values shown for each window, index-aligned with mTimeReferences; each nonzero entry
     * equals the reference divided by 60, and 0 becomes the "all" label in the description.
     */
    protected int[] mTimeReferenceLabels = {5,15,0};
    /**
     * Index into both arrays above; it starts at 2, the 0 window, so the chart first shows all
     * data.
     */
    protected int mCurrentTimeReference = 2;
    protected int mBaseColor;
    protected int mRecommendedRangeMax;
    protected int mRecommendedRangeMin;
    protected float mBaseBottomOffset = 0.0f;
    protected float mGranularity = 1.0f;
    protected int mLabelsCount = 0;
    protected float mMaxYValue = 0.0f;
    /**
     * While true, adding data never raises mMaxYValue; when false the max follows the largest
     * positive sample.
     */
    protected boolean mFixedMaxYValue = true;
    protected boolean mFixedMinYValue = false;
    protected float mMinYValue = 0.0f;
    protected float mChartRightMargin = 10.0f;
    /**
     * First max seen by recalculateChartYVisibleRange, restored by resetData.
     */
    private float mBaseMaxYValue = 0.0f;
    protected boolean roundMaxValue = false;
    private int mNumberOfYLabels=4;

    protected Context ctx;
    /**
     * chartValues, xAxisValues and chartColors are appended in step, one item each per sample, so
     * index i in one list refers to the same bar in the others.
     */
    protected ArrayList<BarEntry> chartValues;
    protected ArrayList<IBarDataSet> dataSets;
    protected ArrayList<Long> xAxisValues;
    protected ArrayList<Integer> chartColors;

    public ArrayList<BarEntry> getChartValues() {
        return chartValues;
    }

    public ArrayList<Long> getxAxisValues() {
        return xAxisValues;
    }

    private BarLineChartBase mChart;
    private EndSwipeListener endSwipeListener = null;
    private HRVRangeChangeListener hrvRangeChangeListener = null;
    private RangeCallback rangeCallback;
    protected BpmChartMarkerView chartMarker;
    protected TimeValueFormatter timeValueFormatter;
    protected MorpheusXAxisRenderer mXAxisRenderer;
    protected MorpheusYAxisRenderer mYAxisRenderer;
    protected MorpheusBarChartDescription description;

    //// for the particular case of bar chart
    protected boolean mSpreadValues = true;

    private Date monthVariation = null;

    public Date getMonthVariation() {
        return monthVariation;
    }

    public void setMonthVariation(Date monthVariation) {
        this.monthVariation = monthVariation;
    }

    public MorpheusBarChart(Context ctx, BarLineChartBase chartView, RangeCallback rangeCallback) {
        this.ctx = ctx;
        this.mChart = chartView;
        this.rangeCallback = rangeCallback;
        chartColors = new ArrayList<>();
        chartValues = new ArrayList<>();
        dataSets = new ArrayList<>();
        xAxisValues = new ArrayList<>();
        // mYAxisRenderer and description are not created here; initChart accepts both as null.
        mXAxisRenderer = new MorpheusXAxisRenderer(chartView.getViewPortHandler(),
                chartView.getXAxis(), chartView.getRendererXAxis().getTransformer(),this.ctx);

        chartMarker = new BpmChartMarkerView(this.ctx, R.layout.chart_marker);
    }

    public void setNoDataText(String text){
        mChart.setNoDataText(text);
    }

    public void setRecommendedRange(int min, int max){
        mRecommendedRangeMin = min;
        mRecommendedRangeMax = max;
        chartMarker.setRecommendedPulse(min, max);
    }

    public void setSamplingTime(int samplingTime){
        this.mSamplingTime = samplingTime;
    }

    public void setMaxChartElements(int maxChartElements){
        this.mChartMaxElements = maxChartElements;
    }

    public void setMinMaxYValue(float minValue, float maxValue){
        this.mMinYValue = minValue;
        this.mMaxYValue = maxValue;
        recalculateChartYVisibleRange();
    }

    public void setMinYValue(float minValue){
        this.mMinYValue = minValue;
        recalculateChartYVisibleRange();
    }

    /**
     * Splits the min to max span into mNumberOfYLabels equal steps for the custom y labels and
     * leaves 20% of the span as headroom above the max. Example: min 0, max 100 and 4 labels give
     * labels 0, 25, 50, 75, 100 and an axis maximum of 120. mYAxisRenderer must be set before any
     * caller reaches this method.
     */
    private void recalculateChartYVisibleRange() {
        if(roundMaxValue) {
            // Rounds up to the next thousand, e.g. 1234 becomes 2000, while an exact multiple such
            // as 3000 stays as it is.
            this.mMaxYValue = (float) Math.ceil(mMaxYValue / 1000) * 1000;
        }
        // Keeps the first max so resetData can restore it; if that first max is 0, the next call
        // captures a value again.
        if(mBaseMaxYValue == 0.0f){
            mBaseMaxYValue = mMaxYValue;
        }

        int quantityLevels = mNumberOfYLabels;
        float[] levels = new float[quantityLevels + 1];
        float pieceOfScale = 1.0f / quantityLevels;
        for (int i = 0; i < levels.length; i++)
            levels[i] = mMinYValue + i * pieceOfScale * (mMaxYValue - mMinYValue);
        mYAxisRenderer.setCustomEntries(levels);
        mChart.getAxisLeft().setAxisMaximum(mMaxYValue+(mMaxYValue-mMinYValue)*0.2f);
        mChart.getAxisRight().setAxisMaximum(mMaxYValue+(mMaxYValue-mMinYValue)*0.2f);
        // Only a positive min is applied; otherwise the minimum of 0 set in initChart stays.
        if(mMinYValue > 0.0f) {
            mChart.getAxisLeft().setAxisMinimum(mMinYValue);
            mChart.getAxisRight().setAxisMinimum(mMinYValue);
        }
    }

    public void setNumberOfYLabels(int numberOfYLabels){
        mNumberOfYLabels=numberOfYLabels;
    }

    public float getMaxYValue() {
        return mMaxYValue;
    }

    public void setMaxYValue(float maxYValue) {
        this.mMaxYValue = maxYValue;
        recalculateChartYVisibleRange();
    }

    public void setChartRightMargin(float margin){
        mChartRightMargin = margin;
    }

    public void setRoundMaxValue(boolean roundMaxValue)
    {
        this.roundMaxValue =roundMaxValue;
    }

    /**
     * Reads the description, Y renderer and formatter once, so any custom ones must be assigned
     * before this runs. The right axis is disabled but still gets the same limits as the left.
     */
    protected void initChart(){
        mChart.setDrawGridBackground(false);
        if(description != null) {
            mChart.getDescription().setEnabled(true);
            description.setTextColor(ctx.getResources().getColor(R.color.light_grey));
            description.setTextSize(10.0f);
            mChart.setDescription(description);
        }else{
            mChart.getDescription().setEnabled(false);
        }
        mChart.getLegend().setEnabled(false);

        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(true);
        mChart.setXAxisRenderer(mXAxisRenderer);
        if(mYAxisRenderer != null){
            mChart.setRendererLeftYAxis(mYAxisRenderer);
        }

        mChart.setTouchEnabled(true);
        mChart.setHighlightPerTapEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // Fires only when a drag or fling ends with the first bar in view, letting the
                // listener load more data.
                if (mChart.getLowestVisibleX() <= 0) {
                    if(endSwipeListener != null && (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG || lastPerformedGesture == ChartTouchListener.ChartGesture.FLING )){
                        endSwipeListener.loadNewDataToChart();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // Highlighting happens only on long press, because tap highlighting is turned off
                // and a single tap switches the range.
                mChart.highlightValue(mChart.getHighlightByTouchPoint(me.getX(),me.getY()));
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {

            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                changeRangeValue();
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {

            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {

            }
        });
        chartMarker.setChartView(mChart);
        chartMarker.setRecommendedPulse(mRecommendedRangeMin, mRecommendedRangeMax);
        mChart.setMarker(chartMarker);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ctx.getResources().getColor(R.color.divider_color));
        // The default formatter takes the sampling time at this moment, so setSamplingTime must
        // come before initChart to affect it.
        if(timeValueFormatter == null) {
            timeValueFormatter = new TimeValueFormatter(mSamplingTime,1);
        }
        xAxis.setValueFormatter(timeValueFormatter);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(mGranularity);

        // Both axes start at 0 unless a positive minimum has been set.
        mChart.getAxisLeft().setAxisMinimum(0.0f);
        mChart.getAxisRight().setAxisMinimum(0.0f);
        if(mMinYValue > 0.0f) {
            mChart.getAxisLeft().setAxisMinimum(mMinYValue);
            mChart.getAxisRight().setAxisMinimum(mMinYValue);
        }
    }

    public void changeRangeValue(){
        // Advances to the next window and wraps around: 0 to 1, 1 to 2 and 2 back to 0.
        mCurrentTimeReference = mCurrentTimeReference+1>=mTimeReferences.length?0:mCurrentTimeReference+1;
        // The label count is reapplied only when one was configured; 0 leaves the axis as it is.
        if(mLabelsCount != 0){
            mChart.getXAxis().setLabelCount(mLabelsCount, false);
        }
        if(description != null){
            description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
        }
        if(rangeCallback != null){
            rangeCallback.rangeChangedChart(mCurrentTimeReference);
        }
        if(hrvRangeChangeListener != null ){
            hrvRangeChangeListener.rangeChange(mTimeReferenceLabels[mCurrentTimeReference]);
        }
        redrawChart();
    }

    /**
     * newIdRange must be 0, 1 or 2, because any other value throws when the label array is
     * indexed. Unlike the no-argument overload, this one does not wrap.
     */
    public void changeRangeValue(int newIdRange){
        mCurrentTimeReference = newIdRange;
        if(mLabelsCount != 0){
            mChart.getXAxis().setLabelCount(mLabelsCount, false);
        }
        if(description != null){
            description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
        }
        if(rangeCallback != null){
            rangeCallback.rangeChangedChart(mCurrentTimeReference);
        }
        if(hrvRangeChangeListener != null){
            hrvRangeChangeListener.rangeChange(mTimeReferenceLabels[mCurrentTimeReference]);
        }
        redrawChart();
    }
    /**
     * Returns the label value of the current window: 5, 15, or 0 for all.
     */
    public int getRange(){
        return mTimeReferenceLabels[mCurrentTimeReference];
    }


    /**
     * The bar's x position is the current list size, while xValue only goes into xAxisValues.
     * isEmpty gives the bar the no-zone color instead of a range color.
     */
    public void addBarChartData(long xValue, float data, boolean isEmpty){
        BarEntry newEntry = new BarEntry(chartValues.size(), data);
        chartValues.add(newEntry);
        xAxisValues.add(xValue);
        if(isEmpty){
            chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
        }else{
            setBarColor(newEntry.getY());
        }
        // Zero and negative samples never change the y range. With the defaults only the min can
        // move down, since mFixedMaxYValue is true.
        if(data>0) {
            if (!mFixedMaxYValue && mMaxYValue < data) {

                setMaxYValue(data);
            }
            if (!mFixedMinYValue && mMinYValue > data) {
                setMinYValue(data);
            }
        }
        redrawChart();
    }
    /**
     * Same as the three-argument overload, but it redraws only when the list holds exactly
     * chartSize entries, so loading a batch of chartSize samples causes one redraw at the end.
     */
    public void addBarChartData(long xValue, float data, boolean isEmpty , int chartSize){
        BarEntry newEntry = new BarEntry(chartValues.size(), data);
        chartValues.add(newEntry);
        xAxisValues.add(xValue);
        if(isEmpty){
            chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
        }else{
            setBarColor(newEntry.getY());
        }
        if(data>0) {
            if (!mFixedMaxYValue && mMaxYValue < data) {

                setMaxYValue(data);
            }
            if (!mFixedMinYValue && mMinYValue > data) {
                setMinYValue(data);
            }
        }
        if(chartSize ==chartValues.size() ) {
            Log.e("Condition---","---satisfied--"+chartSize);
            redrawChart();
        }
    }


    /**
     * Uses the list size as the x value, so it matches the bar index.
     */
    public void addBarChartData(int data, boolean isEmpty){
        addBarChartData(chartValues.size(), data, isEmpty);
    }

    /**
     * Adds each value as its own bar, then checks the y range once after the loop and redraws
     * once; a null or empty list changes nothing. The min candidate starts from the current min
     * cut to an int and only positive values lower it, and the max candidate starts at 0.
     */
    public void addBarChartData(List<Integer> data, boolean isEmpty){
        float maxValue = 0.0f;
        float minValue = (int)mMinYValue;
        if(data != null && data.size()>0){
            for (Integer value: data) {
                long xValue = chartValues.size();
                BarEntry newEntry = new BarEntry(chartValues.size(), value);
                chartValues.add(newEntry);
                xAxisValues.add(xValue);
                if(isEmpty){
                    chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
                }else{
                    setBarColor(newEntry.getY());
                }
                if(maxValue < value) {
                    maxValue = value;
                }
                if(value>0) {
                    if (minValue > value) {
                        minValue = value;
                    }
                }
            }
            if(!mFixedMaxYValue && mMaxYValue < maxValue) {
                setMaxYValue(maxValue);
            }
            if(!mFixedMinYValue && mMinYValue > minValue) {
                setMinYValue(minValue);
            }
            redrawChart();
        }
    }

    /**
     * Works like the list overload above, except every bar added here gets the same xValue in
     * xAxisValues.
     */
    public void addBarChartData(long xValue, List<Integer> data, boolean isEmpty){
        float maxValue = 0.0f;
        float minValue = (int)mMinYValue;
        if(data != null && data.size()>0){
            for (Integer value: data) {
                BarEntry newEntry = new BarEntry(chartValues.size(), value);
                chartValues.add(newEntry);
                xAxisValues.add(xValue);
                if(isEmpty){
                    chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
                }else{
                    setBarColor(newEntry.getY());
                }
                if(maxValue < value) {
                    maxValue = value;
                }
                if(value>0) {
                    if (minValue > value) {
                        minValue = value;
                    }
                }
            }
            if(!mFixedMaxYValue && mMaxYValue < maxValue) {
                setMaxYValue(maxValue);
            }
            if(!mFixedMinYValue && mMinYValue > minValue) {
                setMinYValue(minValue);
            }
            redrawChart();
        }
    }

    /**
     * Does nothing in this class; every add and range change ends with this call.
     */
    protected void redrawChart(){

    }

    /**
     * Replaces the lists with new ones seeded with one zero bar at x 0 with color 0, which keeps
     * the three lists aligned, and returns the max to its first value. The min is left unchanged.
     */
    public void resetData(){
        mChart.setData(null);
        chartColors = new ArrayList<>();
        chartValues = new ArrayList<>();
        dataSets = new ArrayList<>();
        xAxisValues = new ArrayList<>();
        chartColors.add(0);
        chartValues.add(new BarEntry(0, 0.0f));
        xAxisValues.add(0l);
        setMaxYValue(mBaseMaxYValue);
        // The lists were replaced above, so a formatter in time format 3 has to be given the new x
        // value list.
        if(timeValueFormatter != null && timeValueFormatter.getTimeFormat() == 3){
            timeValueFormatter.setValues(xAxisValues);
        }
        mChart.invalidate();
    }

    /**
     * Sets mChartMaxElements from the current window, then copies the samples and pads them with
     * zero bars up to index mChartMaxElements. Example with sampling time 10 and 12 samples: the
     * 300 window gives 30, so bars 12 to 30 are added; with mSpreadValues the count is cut to 12
     * and one zero bar at x 12 is added. The all window uses the first window's count, 30, while
     * there are at most 2 samples, and otherwise the sample count.
     */
    protected BarData generateBarData(BarData barData){
        int currentValue = mTimeReferences[mCurrentTimeReference];
        if(currentValue > 0){
            mChartMaxElements=(int)(currentValue/mSamplingTime);
        }else{
            if(chartValues.size()<=2) {
                mChartMaxElements = (int) (mTimeReferences[0] / mSamplingTime);
            }else {
                mChartMaxElements = chartValues.size();
            }
        }
        if(mSpreadValues){
            if(mChartMaxElements > chartValues.size()){
                mChartMaxElements = chartValues.size();
            }
        }

        mXAxisRenderer.setChartMaxVisibleElements(mChartMaxElements, chartValues.size());

        ArrayList<BarEntry> values = new ArrayList<BarEntry>();
        values.addAll(chartValues);
        for(int i = chartValues.size(); i < mChartMaxElements+1; i++){
            values.add(new BarEntry(i, 0.0f));
        }

        // Builds a new data set only when none exists; otherwise it updates the first set in
        // place. dataSets is not cleared here, so it gains one set for each fresh build.
        if(barData == null || barData.getDataSetCount() <= 0) {
            BarDataSet barDataSet = new BarDataSet(values, "");
            barDataSet.setColors(chartColors);
            dataSets.add(barDataSet);
            barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            barData.setValueTextColors(chartColors);
            barData.setBarWidth(getBarWidth());
            barData.setDrawValues(false);
        } else {
            BarDataSet barDataSet = (BarDataSet) barData.getDataSetByIndex(0);
            barDataSet.setValues(values);
            barDataSet.setColors(chartColors);
            barData.setValueTextColors(chartColors);
            barData.setBarWidth(getBarWidth());
        }
        return barData;
    }

    /**
     * The width in x units grows with the bar count, e.g. 30 bars give 0.48 and 90 bars give 1.44.
     */
    protected float getBarWidth(){
        return (float) mChartMaxElements / 62.5f;
    }

    /**
     * Appends exactly one color per call. A nonzero mBaseColor, used as a color resource, takes
     * priority, and a 0 to 0 range gives the no-zone color. Otherwise, with a range of 60 to 100,
     * the values 60 and 100 are green, 101 is red and 59 is blue.
     */
    protected void setBarColor(float value){
        if(mBaseColor !=0){
            chartColors.add(ctx.getResources().getColor(mBaseColor));
            return;
        }

        if(mRecommendedRangeMax == 0 && mRecommendedRangeMin == 0){
            chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
        }else{
            if(value >= mRecommendedRangeMin && value <= mRecommendedRangeMax){
                chartColors.add(ctx.getResources().getColor(R.color.gauge_green_zone));
            }else if(value > mRecommendedRangeMax){
                chartColors.add(ctx.getResources().getColor(R.color.gauge_red_zone));
            }else{
                chartColors.add(ctx.getResources().getColor(R.color.gauge_blue_zone));
            }
        }
    }

    /**
     * Implemented by callers that load more data when the chart is swiped back to its start.
     */
    public interface EndSwipeListener{
        public void loadNewDataToChart();
    }

    public void registerSwipeEndListener(EndSwipeListener swipeListener){
        this.endSwipeListener = swipeListener;
    }
    public void registerHRVRangeChangeListener(HRVRangeChangeListener rangeChangeListener){
        this.hrvRangeChangeListener = rangeChangeListener;
    }

    /**
     * Clears the swipe and HRV listeners but leaves rangeCallback set.
     */
    public void unregisterListener(){
        this.hrvRangeChangeListener = null;
        this.endSwipeListener = null;
    }
}
