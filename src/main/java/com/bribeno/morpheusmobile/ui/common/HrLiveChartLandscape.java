/*
 * Draws heart-rate entries on a landscape MPAndroidChart LineChart, colors each segment by
 * recommended zone, and lets a two-thumb MultiSlider mark a start and end point. The constructor
 * builds custom X and Y axis renderers, and initChart configures the axes and installs them.
 * addData appends entries with one color each, widens the Y bounds for non-live charts, rebuilds
 * the dataset, fits the visible window, moves the slider thumbs and calls setBorders to place
 * limit lines at the thumbs. Colors are fixed when an entry is added, so setRecommendedRanges must
 * run before addData to affect them. changeRangeValue cycles the window size between fixed spans
 * and the whole data.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.bribeno.morpheusmobile.R;

import io.apptik.widget.MultiSlider;

import java.util.ArrayList;
import java.util.List;

public class HrLiveChartLandscape {

    /**
     * Every entry received since the last reset, in arrival order; chartColors holds the color for
     * the entry at the same index.
     */
    private final ArrayList<Entry> mDataArray = new ArrayList<>();
    private final Context mContext;
    private final AppCompatTextView mTextViewLabelLeft;
    private final TextView mTextViewRange;
    private final AppCompatTextView mTextViewLabelRight;
    private final AppCompatTextView mTextViewLabelCenterFirst;
    private final AppCompatTextView mTextViewLabelCenterSecond;
    private final MultiSlider mIdSeekBarXAxis;
    private final LineChart mChart;
    private View mViewVerticalLineFirst;
    private View mViewVerticalLineSecond;
    /**
     * Recommended zone bounds used by getChartColor; while both are 0 every entry is white.
     */
    protected int mRecommendedRangeMax;
    protected int mRecommendedRangeMin;
    private final boolean isLiveHrChart;
    /**
     * Five labels with a 0.25 step put Y labels at 0%, 25%, 50%, 75% and 100% of the min..max
     * span.
     */
    private final int numberOfYLabels = 5;
    private final boolean isImportChart = false;
    private final MorpheusYAxisRenderer mYAxisRenderer;
    private final LandscapeXAxisRenderer mXAxisRenderer;
    private final ArrayList<Integer> chartColors = new ArrayList<>();
    /**
     * Both bounds start at 0; addData only moves them for non-live charts, and only for positive
     * readings.
     */
    private float mMaxYValue = 0, mMinYValue = 0;
    /**
     * 0 means the viewport offsets have not been fixed yet; updateData captures the chart's bottom
     * offset once.
     */
    private float mBaseBottomOffset = 0;
    private LimitLine leftLine, rightLine;
    private MorpheusBarChartDescription description;
    /**
     * MAX amount of elements to be displayed in the graphic
     */
    private int mChartMaxElements;
    /**
     * Window widths in x units per reference, index-aligned with mTimeReferenceLabels; 0 means the
     * window follows the last entry's x.
     */
    protected int[] mTimeReferences = {300, 900, 0};
    /**
     * Correspond to the references position in mTimeReferences
     */
    protected int mCurrentTimeReference = 2;
    /**
     * The number shown on the range button for each reference; 0 shows the "all" string.
     */
    protected int[] mTimeReferenceLabels = {5, 15, 0};
    private TimeValueFormatter mTimeValueFormatter;

    public HrLiveChartLandscape(Context context,
                                LineChart chart, boolean isLiveHrChart,
                                boolean importChart,
                                MultiSlider seekBarXAxis,
                                AppCompatTextView textViewLabelLeft,
                                AppCompatTextView textViewLabelRight,
                                AppCompatTextView textViewLabelCenterFirst,
                                AppCompatTextView textViewLabelCenterSecond,
                                View viewVerticalLineFirst,
                                View viewVerticalLineSecond,
                                TextView textViewRange){

        // With the starting reference this is 0; refreshChart replaces it once data exists.
        mChartMaxElements = mTimeReferences [mCurrentTimeReference];
        mContext = context;
        mTextViewLabelLeft = textViewLabelLeft;
        mTextViewRange = textViewRange;
        mTextViewLabelRight = textViewLabelRight;
        mTextViewLabelCenterFirst = textViewLabelCenterFirst;
        mTextViewLabelCenterSecond = textViewLabelCenterSecond;
        mIdSeekBarXAxis = seekBarXAxis;
        mChart = chart;
        mViewVerticalLineFirst = viewVerticalLineFirst;
        mViewVerticalLineSecond = viewVerticalLineSecond;
        this.isLiveHrChart = isLiveHrChart;
        // Built from the chart's own viewport and transformer; initChart installs it as the
        // left-axis renderer, and recalculateChartYVisibleRange gives it its label values.
        mYAxisRenderer = new MorpheusYAxisRenderer(mChart.getViewPortHandler(),
                mChart.getAxisLeft(),
                mChart.getRendererLeftYAxis().getTransformer(),
                context,
                MorpheusYAxisRenderer.HR_LIVE_RENDERER);
        // Receives the slider label and marker views along with the chart's X transformer;
        // initChart installs it.
        mXAxisRenderer = new LandscapeXAxisRenderer(mChart.getViewPortHandler(),
                mChart.getXAxis(),
                mChart.getRendererXAxis().getTransformer(),
                context, textViewLabelLeft, textViewLabelRight,
                textViewLabelCenterFirst, textViewLabelCenterSecond,
                viewVerticalLineFirst, viewVerticalLineSecond);
    }

    public void setRecommendedRanges(int min, int max){

        mRecommendedRangeMin = min;
        mRecommendedRangeMax = max;
    }

    public void setMinMaxYValue(float min, float max){

        mMinYValue = min;
        mMaxYValue = max;
        recalculateChartYVisibleRange();
    }

    /**
     * Example: min 60 and max 180 give labels 60, 90, 120, 150, 180 and an axis top of 180 + 120 ×
     * 0.2 = 204, which leaves headroom above the top label.
     */
    private void recalculateChartYVisibleRange(){

        float [] entries = new float[numberOfYLabels];

        for(int i = 0; i < numberOfYLabels; i++){
            entries[i] =
                    mMinYValue + ((i * (0.25f)) *
                            (mMaxYValue - mMinYValue));
        }
        mYAxisRenderer.setCustomEntries(entries);
        YAxis yAxis = mChart.getAxisLeft();
        yAxis.setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * (0.2f));
        // The right axis is disabled in initChart but gets the same bounds as the left.
        yAxis = mChart.getAxisRight();
        yAxis.setAxisMaximum(mMaxYValue + (mMaxYValue - mMinYValue) * (0.2f));
        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);
    }

    public void initChart(){
        mChart.setDrawGridBackground(false);
        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);
        mChart.getAxisRight().setEnabled(false);
        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setEnabled(true);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawLabels(true);
        mChart.getAxisLeft().setDrawGridLines(true);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(mContext.getResources().getColor(R.color.morpheus_white));
        // setBorders formats limit-line labels with the X axis formatter, so this one also shapes
        // those labels.
        mTimeValueFormatter = new TimeValueFormatter(0, 4);
        xAxis.setValueFormatter(mTimeValueFormatter);
        xAxis.setGranularityEnabled(false);
        mChart.setXAxisRenderer(mXAxisRenderer);

        // Set from whatever mMinYValue holds at this point, 0 unless setMinMaxYValue ran first.
        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);

        mChart.setRendererLeftYAxis(mYAxisRenderer);
        // Scaling is off but touch stays on, so gesture and touch listeners still receive events.
        mChart.setScaleEnabled(false);
        mChart.setTouchEnabled(true);
    }

    /**
     * Entries and colors are cleared together to keep them index-aligned; the chart and the Y
     * bounds stay as they are until the next addData.
     */
    public void reset(){
        chartColors.clear();
        mDataArray.clear();
    }

    /**
     * An empty newData leaves the slider as it was.
     * Each entry appends exactly one color, which keeps chartColors index-aligned with mDataArray.
     */
    public void addData(List<Entry> newData, boolean useNoZoneColor){

        // Local copies, so the axes are only recalculated when a bound actually moved.
        float max = mMaxYValue ;
        float min = mMinYValue ;

        for(Entry e : newData){

            mDataArray.add(e);
            if(useNoZoneColor){
                chartColors.add(
                        mContext.getResources().getColor(R.color.gauge_no_zone)
                );
            }
            else {
                setLineColor(e.getY());
            }

            // Live charts keep the bounds given by setMinMaxYValue, and zero readings never move
            // them. Example: bounds 0..0 and entries 70 then 95 raise max to 70 and then to 95,
            // while min stays 0.
            if(!isLiveHrChart && e.getY() > 0){
                if(max < e.getY()){
                    max = e.getY();
                }
                else if(min > e.getY()){
                    min = e.getY();
                }
            }
        }
        if(max != mMaxYValue || min != mMinYValue){
            setMinMaxYValue(min, max);
        }

        // An empty list clears the chart data, so refreshChart skips the placeholder set.
        if (mDataArray == null || mDataArray.size() <= 0) {
            mChart.setData(null);

        } else {
            updateData();
        }
        refreshChart();
        if (!newData.isEmpty()) {
            // The slider's maximum and thumbs follow only the first and last x of this batch, not
            // of all of mDataArray.
            mIdSeekBarXAxis.setMax((int) newData.get(newData.size()-1).getX());
            mIdSeekBarXAxis.getThumb(0).setValue((int)newData.get(0).getX());
            mIdSeekBarXAxis.getThumb(1).setValue((int)newData.get(newData.size()-1).getX());
        }

        // Moving either thumb places both limit lines again.
        mIdSeekBarXAxis.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {

            setBorders(multiSlider);
        });

        mIdSeekBarXAxis.setOnTrackingChangeListener(new MultiSlider.OnTrackingChangeListener() {
            @Override
            public void onStartTrackingTouch(MultiSlider mSlider, MultiSlider.Thumb thumb, int thumbIndex) {
                // The center label of the thumb being dragged is visible only while it is tracked.
                if (thumb == mSlider.getThumb(0)) {
                    mTextViewLabelCenterFirst.setVisibility(View.VISIBLE);
                }
                else if (thumb == mSlider.getThumb(1)) {
                    mTextViewLabelCenterSecond.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStopTrackingTouch(MultiSlider mSlider, MultiSlider.Thumb thumb, int thumbIndex) {
                if (thumb == mSlider.getThumb(0)) {
                    mTextViewLabelCenterFirst.setVisibility(View.GONE);
                }
                else if (thumb == mSlider.getThumb(1)) {
                    mTextViewLabelCenterSecond.setVisibility(View.GONE);
                }
            }
        });

        // Runs once here so the limit lines match the thumbs just set, without waiting for a drag.
        setBorders(mIdSeekBarXAxis);
    }

    /**
     * Rebuilds one dataset from all entries on each call instead of appending to the existing one.
     */
    private void updateData(){

        LineDataSet set1;
        // create a dataset and give it a type
        set1 = createDataSet(mDataArray);

        LineData data = new LineData(set1);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        mChart.setData(data);
        // Runs only on the first call with data. The left offset comes from the Y renderer's label
        // width, and the bottom offset grows by 20%, e.g. 40 px becomes 48 px.
        if(mBaseBottomOffset == 0){
            mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();
            mChart.setViewPortOffsets(mYAxisRenderer.getYLabelsOffset(),
                    mChart.getViewPortHandler().offsetTop(),
                    mChart.getViewPortHandler().offsetRight(),
                    mBaseBottomOffset*1.2f);
        }
    }

    /**
     * Used for both the real data and the placeholder, so both get chartColors as segment colors.
     */
    private LineDataSet createDataSet(List<Entry> data){

        LineDataSet dataSet = new LineDataSet(data, "DataSet");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setColor(ColorTemplate.getHoloBlue());
        dataSet.setValueTextColor(ColorTemplate.getHoloBlue());
        dataSet.setLineWidth(1.5f);
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setDrawCircles(false);
        dataSet.setDrawHorizontalHighlightIndicator(false);
        if(chartColors.size() > 0){
            // Circles are turned off above, so this color is not drawn.
            dataSet.setCircleColor(chartColors.get(chartColors.size() - 1));
        }
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);

        dataSet.setColors(chartColors);

        return dataSet;
    }

    private void refreshChart(){

        // With the "all" reference, the last entry's x in mDataArray sets the window. Without
        // data, the previous window is kept.
        int chartMaxRef = mTimeReferences[mCurrentTimeReference];
        if(chartMaxRef > 0){
            mChartMaxElements = chartMaxRef;
        }
        else if(!mDataArray.isEmpty()) {
            mChartMaxElements = (int) mDataArray.get(mDataArray.size()-1).getX();
        }
        if(mChart.getData() != null){

            // Index 1 holds the placeholder from the previous call, so at most one placeholder
            // exists at a time.
            if(mChart.getData().getDataSetCount() > 1){
                mChart.getData().removeDataSet(1);
            }

            // Invisible placeholder set so the x axis spans the whole selected range
            if(mDataArray.size() < mChartMaxElements){

                // Example: 120 entries with a window of 300 add 300 hidden points at x 0..299, y
                // 1, so the axis spans the full window.
                ArrayList<Entry> entries = new ArrayList<>();
                for(int i = 0; i < mChartMaxElements; i++){
                    entries.add(new Entry(i, 1));
                }
                LineDataSet dataSet = createDataSet(entries);
                dataSet.setVisible(false);
                mChart.getData().addDataSet(dataSet);

            }
        }
        // The X axis always starts at 0, whatever the first entry's x is.
        mChart.getXAxis().setAxisMinimum(0f);

        if(mChart.getData() != null){
            mChart.getData().setHighlightEnabled(true);
            // Highlights come only from setBorders; taps and drags do not highlight.
            mChart.setHighlightPerTapEnabled(false);
            mChart.setHighlightPerDragEnabled(false);
            mChart.getData().notifyDataChanged();
        }
        mChart.notifyDataSetChanged();
        mChart.getXAxis().setAxisLineColor(Color.TRANSPARENT);



        int sizeOfData = mDataArray.size();
        int visibleRangeTempMax = mChartMaxElements;
        // Equal minimum and maximum fix the visible width to exactly the window.
        mChart.setVisibleXRangeMaximum(visibleRangeTempMax);
        mChart.setVisibleXRangeMinimum(visibleRangeTempMax);
        // Uses the entry count as the last x. Example: 1000 entries and a window of 300 scroll to
        // x 700; with fewer entries than the window it stays at 0.
        int upperLimit = Math.max(sizeOfData - visibleRangeTempMax, 0);
        mChart.moveViewToX(upperLimit);

        mChart.invalidate();
    }

    /**
     * Return the heart rate chart color, based on the heart rate zones
     *
     * @param heartRate The specified heart rate
     * @return The specified color
     */
    public int getChartColor(float heartRate) {

        // No zones set: a neutral color.
        if(mRecommendedRangeMax == 0 && mRecommendedRangeMin == 0)
            return mContext.getResources().getColor(R.color.morpheus_white);

        // If the heart rate is in green zone
        if (heartRate >= mRecommendedRangeMin && heartRate <= mRecommendedRangeMax) {
            return mContext.getResources().getColor(R.color.gauge_green_zone);
        }
        // If the heart rate is in red zone
        else if (heartRate > mRecommendedRangeMax) {
            return mContext.getResources().getColor(R.color.gauge_red_zone);
        }
        // If the heart rate is in blue zone
        else {
            return mContext.getResources().getColor(R.color.gauge_blue_zone);
        }
    }

    /**
     * Appends one color per call, which keeps chartColors aligned with mDataArray.
     */
    private void setLineColor(float y) {

        chartColors.add(getChartColor(y));
    }

    /**
     * The center of each thumb's drawable bounds, in slider pixels, is passed to the chart as a
     * touch point at y 0 to find the nearest entry.
     */
    public void setBorders(MultiSlider slider) {

        XAxis xAxis = mChart.getXAxis();
        // Clearing first keeps exactly two limit lines, left and right.
        xAxis.removeAllLimitLines();
        MultiSlider.Thumb leftThumb = slider.getThumb(0);
        Rect leftThumbRect = leftThumb.getThumb().getBounds();
        MultiSlider.Thumb rightThumb = slider.getThumb(1);
        Rect rightThumbRect = rightThumb.getThumb().getBounds();
        float xValueLeft = ((float) leftThumbRect.left + leftThumbRect.right)/2f;
        float xValueRight = ((float) rightThumbRect.left + rightThumbRect.right)/2f;
        float yValueLeft = 0f;
        Highlight leftHighlight = mChart.getHighlightByTouchPoint(xValueLeft, yValueLeft);
        Highlight rightHighlight = mChart.getHighlightByTouchPoint(xValueRight, yValueLeft);
        mChart.highlightValue(leftHighlight);
        mChart.highlightValue(rightHighlight);

        String valueFormatted = xAxis.getValueFormatter().getFormattedValue(leftHighlight.getX(), xAxis);
        // The label is the truncated y, "@", then the formatted x; e.g. y 123.6 gives "123@" plus
        // the formatted x. Line and text are transparent, so the limit line carries this value
        // without drawing it.
        leftLine = new LimitLine(leftHighlight.getX(), (int)leftHighlight.getY() + "@" + valueFormatted);
        leftLine.setLineColor(Color.TRANSPARENT);
        leftLine.setTextColor(Color.TRANSPARENT);
        xAxis.addLimitLine(leftLine);

        valueFormatted = xAxis.getValueFormatter().getFormattedValue(rightHighlight.getX(), xAxis);
        rightLine = new LimitLine(rightHighlight.getX(), (int)rightHighlight.getY() + "@" + valueFormatted);
        rightLine.setLineColor(Color.TRANSPARENT);
        rightLine.setTextColor(Color.TRANSPARENT);
        xAxis.addLimitLine(rightLine);
    }

    /**
     * Cycles 0 → 1 → 2 → 0, updates the button text, then resizes the window.
     */
    public void changeRangeValue(){

        mCurrentTimeReference++;
        if(mCurrentTimeReference >= mTimeReferences.length){
            mCurrentTimeReference = 0;
        }

        setRangeButtonLabel();

        refreshChart();
    }

    private void setRangeButtonLabel() {

        String defaultLabel = mContext.getResources().getString(R.string.range_label);
        String minutesLabel = mContext.getResources().getString(R.string.minutes_label);
        // A 0 label shows the "all" string; otherwise the number goes between the range and
        // minutes strings.
        if(mTimeReferenceLabels[mCurrentTimeReference] == 0){
            mTextViewRange.setText(defaultLabel + mContext.getResources().getString(R.string.all_label));
        }
        else {
            mTextViewRange.setText(defaultLabel + mTimeReferenceLabels[mCurrentTimeReference] + minutesLabel);
        }
    }

    public int getCurrentTimeReference(){
        return mCurrentTimeReference;
    }
}
