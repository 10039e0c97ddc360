/*
 * Shows a series of values as colored bars on an MPAndroidChart bar chart. Values come in through
 * the addBarChartData overloads and go into three parallel lists: bar entries, X-axis values and
 * colors. Each append can widen the Y range and then calls redrawChart, a hook that is empty here.
 * generateBarData turns these lists into a BarData and pads it with zero bars up to the window
 * that the current time range covers. initChart wires up styling and gestures: a single tap cycles
 * the range, a long press highlights a bar, and a drag or fling that ends at the left edge asks a
 * listener for more data.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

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

public class MorpheusBarChartWeeklyHR {

    /**
     * generateBarData overwrites this on every call, and getBarWidth reads it to size the bars.
     */
    protected int mChartMaxElements = 30;
    /**
     * Seconds per sample, used as the divisor that turns a time window into a bar count in
     * generateBarData.
     */
    protected int mSamplingTime = 10;
    /**
     * Time windows in seconds, indexed together with mTimeReferenceLabels (in minutes); the value
     * 0 selects the mode that shows every stored value.
     */
    protected int[] mTimeReferences = {60 * 5, 60 * 15, 0};
    protected int[] mTimeReferenceLabels = {5, 15, 0};
    /**
     * Index into both time-reference arrays; changeRangeValue steps it 0, 1, 2 and back to 0.
     */
    protected int mCurrentTimeReference = 0;
    /**
     * A color resource id; when non-zero, setBarColor gives every bar this color and ignores the
     * zones.
     */
    protected int mBaseColor;
    protected float mBaseBottomOffset = 0f;
    protected float mGranularity = 1.0f;
    /**
     * When non-zero, changeRangeValue applies it as the X-axis label count.
     */
    protected int mLabelsCount = 0;
    protected float mMaxYValue = 0f;
    /**
     * With the default true, appends never raise mMaxYValue; with mFixedMinYValue false, appends
     * may lower mMinYValue.
     */
    protected boolean mFixedMaxYValue = true;
    protected boolean mFixedMinYValue = false;
    protected float mMinYValue = 0f;
    protected float mChartRightMargin = 10f;
    /**
     * When set, recalculateChartYVisibleRange rounds the maximum up to the next multiple of 1000,
     * so 1234 becomes 2000.
     */
    protected boolean roundMaxValue = false;
    /**
     * When set, generateBarData caps the window at the number of stored values.
     */
    protected boolean mSpreadValues = true;
    protected int mRecommendedRangeMax;
    protected int mRecommendedRangeMin;
    protected TimeValueFormatter timeValueFormatter;
    protected MorpheusBarChartDescription description;
    protected Context ctx;
    protected ArrayList<Integer> chartColors;
    protected ArrayList<BarEntry> chartValues;
    protected ArrayList<IBarDataSet> dataSets;
    protected ArrayList<Long> xAxisValues;
    protected BpmChartMarkerView chartMarker;
    protected MorpheusYAxisRenderer mYAxisRenderer;
    protected MorpheusXAxisRenderer mXAxisRenderer;
    /**
     * The number of intervals between Y labels; the axis gets one more label than this.
     */
    private int mNumberOfYLabels = 4;
    /**
     * Records the first non-zero maximum; resetData restores it.
     */
    private float mBaseMaxYValue = 0;
    private EndSwipeListener endSwipeListener = null;
    private HRVRangeChangeListener hrvRangeChangeListener = null;

    private Date monthVariation = null;

    public Date getMonthVariation() {
        return monthVariation;
    }

    public void setMonthVariation(Date monthVariation) {
        this.monthVariation = monthVariation;
    }

    private RangeCallback rangeCallback;

    private BarLineChartBase mChart;

    /**
     * @param ctx   -The context to use.
     * @param chart - An Instantiated chart
     */
    public MorpheusBarChartWeeklyHR(Context ctx, BarLineChartBase chart, RangeCallback rangeCallback) {
        this.ctx = ctx;
        this.mChart = chart;
        this.rangeCallback = rangeCallback;
        // Initiate arrays
        chartColors = new ArrayList<>();
        chartValues = new ArrayList<>();
        dataSets = new ArrayList<>();
        xAxisValues = new ArrayList<>();
        // Built from the chart's own X transformer so it maps values the same way the chart does;
        // it is only installed on the chart in initChart.
        mXAxisRenderer = new MorpheusXAxisRenderer(chart.getViewPortHandler(),
                chart.getXAxis(),
                chart.getRendererXAxis().getTransformer(),
                this.ctx);
        // Created here so that setRecommendedRange can forward its bounds before initChart runs.
        chartMarker = new BpmChartMarkerView(this.ctx, R.layout.chart_marker);
    }

    /**
     * Sets the text that will be displayed when the chart has no data assigned.
     *
     * @param text - The text to draw when no data is loaded into the chart.
     */
    public void setNoDataText(String text) {
        this.mChart.setNoDataText(text);
    }

    /**
     * setBarColor reads these bounds only for bars added afterwards; existing colors are not
     * recomputed. When both bounds are 0, bars get the no-zone color.
     */
    public void setRecommendedRange(int recommendedRangeMin, int recommendedRangeMax) {
        this.mRecommendedRangeMin = recommendedRangeMin;
        this.mRecommendedRangeMax = recommendedRangeMax;
        this.chartMarker.setRecommendedPulse(recommendedRangeMin, recommendedRangeMax);
    }

    /**
     * Sets the sampling time in SECONDS. It is used mostly for labeling the X time line.
     *
     * @param baseTimeInSeconds - Sample time in seconds.
     */
    public void setSamplingTime(int baseTimeInSeconds) {
        this.mSamplingTime = baseTimeInSeconds;
    }

    /**
     * Sets the maximum number of elements displayed in the chart as the same time.
     *
     * @param maxLabels - Maximum number of visible elements.
     */
    public void setMaxChartElements(int maxLabels) {
        this.mChartMaxElements = maxLabels;
    }

    /**
     * Sets both bounds before a single recalculation, so the label spacing uses the new pair
     * together.
     */
    public void setMinMaxYValue(float minYValue, float maxYValue) {
        this.mMinYValue = minYValue;
        this.mMaxYValue = maxYValue;
        recalculateChartYVisibleRange();
    }

    public void setMinYValue(float minYValue) {
        this.mMinYValue = minYValue;
        recalculateChartYVisibleRange();
    }

    /**
     * Expects mYAxisRenderer to be non-null. Example with min 40, max 200 and 4 labels: the step
     * is 0.25, giving entries 40, 80, 120, 160 and 200, and the axis maximum becomes 200 + 160 ×
     * 0.2 = 232, which leaves headroom above the top label.
     */
    private void recalculateChartYVisibleRange() {
        if (roundMaxValue)
            this.mMaxYValue = (float) Math.ceil(this.mMaxYValue / 1000f) * 1000;
        // Only runs while the base is still 0, so later changes to the maximum do not move it.
        if (mBaseMaxYValue == 0f)
            mBaseMaxYValue = mMaxYValue;
        int labels = mNumberOfYLabels + 1;
        float[] customEntries = new float[labels];
        float incrementValue = 1f / (float) mNumberOfYLabels;
        for (int i = 0; i < labels; i++) {
            customEntries[i] = (mMinYValue + incrementValue * (float) (i) * (mMaxYValue - mMinYValue));
        }
        mYAxisRenderer.setCustomEntries(customEntries);
        mChart.getAxisLeft().setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * 0.2f);
        mChart.getAxisRight().setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * 0.2f);
        // A minimum of zero or below leaves the axis minimum as it was, which is 0 after
        // initChart.
        if (mMinYValue > 0) {
            mChart.getAxisLeft().setAxisMinimum(mMinYValue);
            mChart.getAxisRight().setAxisMinimum(mMinYValue);
        }
    }

    /**
     * Takes effect at the next recalculation, not immediately.
     */
    public void setNumberOfYLabels(int numberOfLabels) {
        mNumberOfYLabels = numberOfLabels;
    }

    public float getMaxYValue() {
        return mMaxYValue;
    }

    public void setMaxYValue(float maxYValue) {
        this.mMaxYValue = maxYValue;
        recalculateChartYVisibleRange();
    }

    public void setChartRightMargin(float margin) {
        this.mChartRightMargin = margin;
    }

    public void setRoundMaxValue(boolean roundMaxValue) {
        this.roundMaxValue = roundMaxValue;
    }

    protected void initChart() {
        // Base setup
        mChart.setDrawGridBackground(false);

        // Adds description values
        if (description != null) {
            // The description is restyled to a fixed color and size each time initChart runs.
            mChart.getDescription().setEnabled(true);
            description.setTextColor(ctx.getResources().getColor(R.color.light_grey));
            description.setTextSize(10f);
            mChart.setDescription(description);
        } else
            mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setDrawGridLines(true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(true);
        mChart.setXAxisRenderer(mXAxisRenderer);
        // The custom Y renderer is installed only if one has been assigned; otherwise the chart
        // keeps its default.
        if (mYAxisRenderer != null)
            mChart.setRendererLeftYAxis(mYAxisRenderer);


        // Define the barchart interactions
        mChart.setTouchEnabled(true);
        // Highlighting on tap is turned off so that a single tap can cycle the time range; a long
        // press does the highlighting instead.
        mChart.setHighlightPerTapEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                // A lowest visible X of 0 or less means the view is scrolled to the first bar;
                // only a drag or fling counts as a swipe here, so a tap does not request more
                // data.
                if (mChart.getLowestVisibleX() <= 0) {
                    if (endSwipeListener != null && (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG
                            || lastPerformedGesture == ChartTouchListener.ChartGesture.FLING)) {
                        endSwipeListener.loadNewDataToChart();
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                mChart.highlightValue(mChart.getHighlightByTouchPoint(me.getX(), me.getY()));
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

        // Style the X axis
        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ctx.getResources().getColor(R.color.divider_color));
        // The formatter captures mSamplingTime when it is created, so setSamplingTime has to be
        // called before initChart for it to affect the labels.
        if (timeValueFormatter == null)
            timeValueFormatter = new TimeValueFormatter(mSamplingTime, 1);
        xAxis.setValueFormatter(timeValueFormatter);
        xAxis.setGranularityEnabled(true);
        xAxis.setGranularity(mGranularity);

        // Style the Y axis
        mChart.getAxisLeft().setAxisMinimum(0);
        mChart.getAxisRight().setAxisMinimum(0);
        if (mMinYValue > 0) {
            mChart.getAxisLeft().setAxisMinimum(mMinYValue);
            mChart.getAxisRight().setAxisMinimum(mMinYValue);
        }
    }

    /**
     * Example: from index 2 the counter reaches 3, which equals the array length, so it wraps to
     * 0. rangeCallback receives the index, while the description and the HRV listener receive the
     * minutes, which are 0 in the show-all mode.
     */
    public void changeRangeValue() {
        mCurrentTimeReference++;
        if (mCurrentTimeReference >= mTimeReferences.length)
            mCurrentTimeReference = 0;
        if (mLabelsCount != 0)
            mChart.getXAxis().setLabelCount(mLabelsCount, false);
        if (description != null)
            description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
        if (rangeCallback != null)
            rangeCallback.rangeChangedChart(mCurrentTimeReference);
        if (hrvRangeChangeListener != null)
            hrvRangeChangeListener.rangeChange(mTimeReferenceLabels[mCurrentTimeReference]);
        this.redrawChart();
    }

    /***
     * Get current chart range in minutes
     */
    public int getRange() {
        // Returns 0 while the show-all range is selected.
        return mTimeReferenceLabels[mCurrentTimeReference];
    }

    /**
     * The bar's X index is the current count of stored values, yValue goes into xAxisValues, and
     * xValue becomes the bar height. Only positive heights can move the Y bounds.
     */
    public void addBarChartData(long yValue, float xValue, boolean noZone) {
        BarEntry value = new BarEntry(chartValues.size(), xValue);
        this.chartValues.add(value);
        this.xAxisValues.add(yValue);
        if (noZone)
            chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
        else
            setBarColor(value.getY());
        if (xValue > 0) {
            if (!mFixedMaxYValue && mMaxYValue < xValue)
                setMaxYValue(xValue);
            if (!mFixedMinYValue && mMinYValue > xValue)
                setMinYValue(xValue);
        }
        this.redrawChart();
    }

    /**
     * Uses the current value count as the stored X-axis value.
     */
    public void addBarChartData(int yValue, boolean noZone) {
        addBarChartData(chartValues.size(), yValue, noZone);
    }

    /**
     * minXValue starts at the current minimum, so only a smaller positive value can lower it. For
     * example, with mMinYValue at 0, no positive value is below 0 and the minimum stays put. A
     * null or empty list changes nothing and skips the redraw.
     */
    public void addBarChartData(List<Integer> value, boolean noZone) {
        float maxXValue = 0f;
        float minXValue = (int) mMinYValue;
        if (value != null && value.size() > 0) {
            for (Integer integer : value) {
                long tmpYValue = chartValues.size();
                BarEntry barEntry = new BarEntry(chartValues.size(), (float) integer);
                chartValues.add(barEntry);
                xAxisValues.add(tmpYValue);
                if (noZone)
                    chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
                else
                    setBarColor(barEntry.getY());
                if (maxXValue < integer)
                    maxXValue = integer;
                if (integer > 0 && minXValue > integer)
                    minXValue = integer;
            }
            if (!mFixedMaxYValue && mMaxYValue < maxXValue)
                setMaxYValue(maxXValue);
            if (!mFixedMinYValue && mMinYValue > minXValue)
                setMinYValue(minXValue);
            this.redrawChart();
        }
    }

    /**
     * Every bar in the list shares the single xValueLong, and no entries are added to chartColors.
     */
    public void addBarChartData(long xValueLong, List<Integer> value, boolean noZone) {
        float maxXValue = 0f;
        float minXValue = (int) mMinYValue;
        if (value != null && value.size() > 0) {
            for (Integer integer : value) {
                BarEntry barEntry = new BarEntry(chartValues.size(), (float) integer);
                chartValues.add(barEntry);
                xAxisValues.add(xValueLong);
                if (maxXValue < integer)
                    maxXValue = integer;
                if (integer > 0 && minXValue > integer)
                    minXValue = integer;
            }
            if (!mFixedMaxYValue && mMaxYValue < maxXValue)
                setMaxYValue(maxXValue);
            if (!mFixedMinYValue && mMinYValue > minXValue)
                setMinYValue(minXValue);
            this.redrawChart();
        }
    }

    /**
     * Resets the chart to a blank slate.
     */
    public void resetData() {
        // The lists are replaced rather than cleared, and each is seeded with one element: a zero
        // bar at X 0, color 0 and X value 0.
        mChart.setData(null);
        this.chartColors = new ArrayList<>();
        this.chartValues = new ArrayList<>();
        this.dataSets = new ArrayList<>();
        this.xAxisValues = new ArrayList<>();
        this.chartColors.add(0);
        this.chartValues.add(new BarEntry(0f, 0f));           //initialize the chart with 0 as the first value
        this.xAxisValues.add(0L);
        this.setMaxYValue(mBaseMaxYValue);
        // Since xAxisValues is now a new list, a formatter using time format 3 is handed the new
        // reference.
        if (timeValueFormatter != null && timeValueFormatter.getTimeFormat() == 3)
            timeValueFormatter.setValues(xAxisValues);
        mChart.invalidate();
    }

    /**
     * Example: range index 0 is 300 s and sampling is 10 s, which gives 30 bars. With only 12
     * stored values and spreading on, the window drops to 12. In the show-all mode, 2 or fewer
     * values fall back to the first window (30 bars), which spreading then caps at the value
     * count.
     */
    protected BarData generateBarData(BarData oldBarData) {
        int chartMaxElements = 0;
        if (mTimeReferences[mCurrentTimeReference] > 0)
            chartMaxElements = mTimeReferences[mCurrentTimeReference] / mSamplingTime;
        else {
            if (chartValues.size() <= 2) { // too few values, fall back to the first time range
                chartMaxElements = mTimeReferences[0] / mSamplingTime;
            } else
                chartMaxElements = chartValues.size();
        }

        if (mSpreadValues && chartMaxElements > chartValues.size()) {
            chartMaxElements = chartValues.size();
        }
        mChartMaxElements = chartMaxElements;
        mXAxisRenderer.setChartMaxVisibleElements(chartMaxElements, chartValues.size());
        ArrayList<BarEntry> tmpChartValues = new ArrayList<>();
        // Add all values we have and pad with empty bars up to the maximum number of elements
        tmpChartValues.addAll(chartValues);
        // Pads up to and including index chartMaxElements. With 12 values and a window of 12, one
        // zero bar is added at index 12.
        for (int i = chartValues.size(); i < chartMaxElements + 1; i++) {
            tmpChartValues.add(new BarEntry(i, 0));
        }
        BarDataSet barDataSet;
        // Reuses the first existing data set so the chart keeps the same data object; only its
        // values, colors and width are replaced.
        if (oldBarData != null && oldBarData.getDataSetCount() > 0) {
            barDataSet = (BarDataSet) oldBarData.getDataSetByIndex(0);
            barDataSet.setValues(tmpChartValues);
            // Four default zone colors are set first, then replaced by the per-bar colors whenever
            // any exist.
            barDataSet.setColors(ContextCompat.getColor(ctx, R.color.gauge_no_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_blue_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_green_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_red_zone));
            if (!chartColors.isEmpty())
                barDataSet.setColors(chartColors);
            oldBarData.setValueTextColors(chartColors);
            // Bars take 90% of the computed width, which leaves a gap between them.
            oldBarData.setBarWidth(getBarWidth() - getBarWidth() * 0.1f);
        } else {
            barDataSet = new BarDataSet(tmpChartValues, "");
            // Decide the color of the bars
            barDataSet.setColors(ContextCompat.getColor(ctx, R.color.gauge_no_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_blue_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_green_zone),
                    ContextCompat.getColor(ctx, R.color.gauge_red_zone));
            if (!chartColors.isEmpty())
                barDataSet.setColors(chartColors);
            // Add all the datasets to one place
            dataSets.add(barDataSet);
            // Add all the sets to the bar
            oldBarData = new BarData(dataSets);
            oldBarData.setValueTextSize(10f);
            oldBarData.setValueTextColors(chartColors);
            oldBarData.setBarWidth(getBarWidth() - getBarWidth() * 0.1f);
            oldBarData.setDrawValues(false);
        }
        return oldBarData;
    }

    /**
     * Grows with the window. For a window of 30: 30 / 62.5 = 0.48, which becomes 0.432 after the
     * 10% gap.
     */
    protected float getBarWidth() {
        return mChartMaxElements / 62.5f;
    }

    /**
     * Appends exactly one color per call, checking the base color first, then the no-zone case,
     * then the zones. Example with a range of 60–100: a value of 80 is green, 120 is red, and 50
     * is blue.
     */
    protected void setBarColor(float yValue) {
        // Set the colors for the bar
        if (mBaseColor != 0) {
            chartColors.add(ctx.getResources().getColor(mBaseColor));
        } else if (mRecommendedRangeMax == 0 && mRecommendedRangeMin == 0) {
            chartColors.add(ctx.getResources().getColor(R.color.gauge_no_zone));
        } else {
            if (yValue >= mRecommendedRangeMin && yValue <= mRecommendedRangeMax) { //included in the good zone
                chartColors.add(ctx.getResources().getColor(R.color.gauge_green_zone));
            } else if (yValue > mRecommendedRangeMax) { //included in the bad zone
                chartColors.add(ctx.getResources().getColor(R.color.gauge_red_zone));
            } else { //included in the normal zone
                chartColors.add(ctx.getResources().getColor(R.color.gauge_blue_zone));
            }
        }
    }

    /**
     * An empty hook that every data change and every range change calls.
     */
    protected void redrawChart() {
    }

    public void registerSwipeEndListener(EndSwipeListener endSwipeListener) {
        this.endSwipeListener = endSwipeListener;
    }

    public void registerHRVRangeChangeListener(HRVRangeChangeListener listener) {
        this.hrvRangeChangeListener = listener;
    }

    /**
     * Clears the swipe and HRV listeners; rangeCallback stays as set in the constructor.
     */
    public void unregisterListener() {
        this.hrvRangeChangeListener = null;
        this.endSwipeListener = null;
    }

    /**
     * Called when a drag or fling ends with the first bar in view.
     */
    public interface EndSwipeListener {
        void loadNewDataToChart();
    }
}
