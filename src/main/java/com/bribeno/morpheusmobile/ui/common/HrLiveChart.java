/*
 * Plots heart-rate entries on an MPAndroidChart LineChart and colours each point by whether it
 * falls inside, above or below a recommended range. A caller builds the wrapper, optionally sets a
 * range button, import mode, y bounds and a difference view, then calls initChart or
 * initChartSmall before feeding entries through addData. Each addData call appends to mDataArray
 * and its parallel chartColors list, rebuilds the single "DataSet" line, and lets refreshChart
 * size and scroll the visible x window from the current time reference. That reference index
 * cycles on taps or range-button clicks, which notifies the RangeCallback and clears the selected
 * dots. In range-button mode, chartTapped fills two dot slots and writes the heart-rate
 * difference, average and maximum between them.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointD;
import com.bribeno.morpheusmobile.R;
import com.bribeno.morpheusmobile.ui.train.customview.RangeCallback;

import java.util.ArrayList;
import java.util.List;

public class HrLiveChart {
    private Context mContext;
    private LineChart mChart;
    private final RangeCallback rangeCallback;

    // Time references
    protected int[] mTimeReferences = new int[]{300, 900, 0};
    /**
     * Minute labels that match mTimeReferences index by index: 300 x units are labelled 5 and 900
     * are labelled 15. A 0 in both arrays means the whole data span is shown.
     */
    protected int[] mTimeReferenceLabels = new int[]{5, 15, 0};
    /**
     * Index into both time-reference arrays; starting at 2 selects the "all data" entry.
     */
    protected int mCurrentTimeReference = 2;

    /**
     * Holds one entry per plotted point. chartColors below must stay the same length, because
     * createDataSet hands it over as the per-segment colours.
     */
    private ArrayList<Entry> mDataArray = new ArrayList<>();
    private ArrayList<Integer> chartColors = new ArrayList<>();
    /**
     * The y bounds start at zero. They are changed only through setMinMaxYValue, either directly
     * or when addData widens them.
     */
    private float mMaxYValue = 0;
    private float mMinYValue = 0;
    /**
     * Zero means updateData has not yet fixed the viewport offsets; the first data update records
     * the library's bottom offset here.
     */
    private float mBaseBottomOffset = 0;
    /**
     * Width of the visible x window in x units; refreshChart recomputes it from the current time
     * reference.
     */
    private int mChartMaxElements = mTimeReferences[mCurrentTimeReference];
    /**
     * Right viewport offset applied once by updateData, so it must be set before the first data
     * arrives.
     */
    private float mChartRightMargin = 10;

    /**
     * Count of evenly spaced y labels. recalculateChartYVisibleRange divides by this value minus
     * one, so it needs to be at least 2.
     */
    private int numberOfYLabels = 5;

    /**
     * When both range bounds are zero, getChartColor treats the range as unset and returns white
     * for every value.
     */
    protected int mRecommendedRangeMin;
    protected int mRecommendedRangeMax;
    private boolean isImportChart = false;

    /**
     * When true, the list form of addData leaves the y bounds alone.
     */
    private boolean isLiveHrChart;

    private MorpheusYAxisRenderer mYAxisRenderer;

    private MorpheusXAxisRenderer mXAxisRenderer;

    public static final float CHART_RIGHT_MARGIN = 30;
    private MorpheusBarChartDescription description;
    private Boolean isChartDescriptionEnabled = true;
    /**
     * A non-null button switches initChart to the landscape listeners and the button-driven range
     * cycling.
     */
    private Button rangeButton;
    /**
     * Two slots for the dots picked by chartTapped. The array is null until setRangeButton or
     * changeRangeValue creates it.
     */
    private LiveChartDot[] mLiveChartDots;

    private LimitLine leftLine;
    private LimitLine rightLine;
    /**
     * Created in initChart and read by chartTapped for the dot time text, so taps must come after
     * initChart.
     */
    private TimeValueFormatter mTimeValueFormatter;

    /**
     * Builds the custom axis renderers from the chart's current viewport and transformers;
     * initChart later installs them. The description starts with the label for index 2 (0, "all"),
     * and live heart-rate charts push it down by a top margin of 21.
     */
    public HrLiveChart(Context context, LineChart lineChart, boolean isLiveHr, boolean isDescriptionEnabled,
                       RangeCallback rangeCallback) {
        mContext = context;
        mChart = lineChart;
        this.rangeCallback = rangeCallback;
        isLiveHrChart = isLiveHr;
        mYAxisRenderer = new MorpheusYAxisRenderer(mChart.getViewPortHandler(), mChart.getAxisLeft(),
                mChart.getRendererLeftYAxis().getTransformer(), mContext, MorpheusYAxisRenderer.HR_LIVE_RENDERER);
        mXAxisRenderer = new MorpheusXAxisRenderer(mChart.getViewPortHandler(), mChart.getXAxis(), mChart.getRendererXAxis().getTransformer(), mContext);
        isChartDescriptionEnabled = isDescriptionEnabled;
        if (isChartDescriptionEnabled) {
            description = new MorpheusBarChartDescription(mContext, lineChart, MorpheusBarChartDescription.TYPE_MINUTES);
            description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
            if (isLiveHr) {
                description.setTopMargin(21);
            }
        }
    }


    /**
     * Always shows the bottom y label, whatever value drawRect has.
     */
    public void isDrawBackgroundXAxis(boolean drawRect) {
        mXAxisRenderer.setDrawBottomBackground(drawRect);
        mYAxisRenderer.setShowBottomLabel(true);
    }

    public void setNoDataText(String text) {
        mChart.setNoDataText(text);
    }

    /**
     * Call this before initChart, because initChart checks rangeButton to choose its gesture
     * listeners. The label text reflects the current time reference.
     */
    public void setRangeButton(Button rangeButton) {
        this.rangeButton = rangeButton;
        mLiveChartDots = new LiveChartDot[2];
        setRangeButtonLabel();
    }

    /**
     * Converts the touch pixel to chart values and truncates x to an int. For each "DataSet" entry
     * at that x, it builds a dot with its pixel position, zone colour and formatted time, then
     * stores it in one of the two slots.
     */
    public void chartTapped(float x, float y) {
        MPPointD valuesByTouchPoint = mChart.getValuesByTouchPoint(x, y, YAxis.AxisDependency.LEFT);
        if (valuesByTouchPoint != null) {

            List<Entry> entries = ((ILineDataSet) mChart.getData().
                    getDataSetByLabel("DataSet", true)).
                    getEntriesForXValue((int) valuesByTouchPoint.x);
            for (Entry entry : entries) {
                MPPointD pixelForValues = mChart.getPixelForValues(entry.getX(), entry.getY(),
                        YAxis.AxisDependency.LEFT);
                if (pixelForValues != null) {
                    LiveChartDot currentDot = new LiveChartDot();
                    currentDot.hr = (int) entry.getY();
                    currentDot.xValue = (int) entry.getX();
                    currentDot.x = (float) pixelForValues.x;
                    currentDot.y = (float) pixelForValues.y;
                    currentDot.color = getChartColor(currentDot.hr);
                    currentDot.time = mTimeValueFormatter.getFormattedValue(entry.getX(), null);

                    // Replace the existing dot closest to the touch point
                    int index;
                    // Slot 0 is used when it is empty, or when slot 1 is filled and the new dot is
                    // no farther in pixels from slot 0 than from slot 1. Otherwise slot 1 is used.
                    // For dots at pixel x 100 and 300, a tap at 180 gives distances 80 and 120, so
                    // slot 0 is replaced.
                    if (mLiveChartDots[0] == null || mLiveChartDots[1] != null
                            && !(Math.abs(currentDot.x - mLiveChartDots[0].x) > Math.abs(currentDot.x - mLiveChartDots[1].x))) {
                        index = 0;
                    } else {
                        index = 1;
                    }

                    // Copies the selection flag from the dot being replaced, so a selected slot
                    // stays selected after it moves.
                    if (mLiveChartDots[index] != null) {
                        //keep track of which is selected to keep the same behavior
                        currentDot.isSelected = mLiveChartDots[index].isSelected;
                    }

                    mLiveChartDots[index] = currentDot;

                    // The two dots are ordered by xValue. The loop then runs from the lower x up
                    // to, but not including, the higher x, reading only the first entry at each x.
                    // Example: entries 100, 110 and 121 at x 10, 11 and 12, with dots at 10 and
                    // 12, give values [100, 110], an average of 105, a maximum of 110 and a
                    // difference of 21.
                    if (differenceTextView != null) {
                        if (mLiveChartDots[0] != null && mLiveChartDots[1] != null) {
                            int minval;
                            int maxval;
                            if (mLiveChartDots[0].xValue > mLiveChartDots[1].xValue) {
                                minval = mLiveChartDots[1].xValue;
                                maxval = mLiveChartDots[0].xValue;
                            } else {
                                minval = mLiveChartDots[0].xValue;
                                maxval = mLiveChartDots[1].xValue;
                            }
                            List<Integer> newdat = new ArrayList<Integer>();
                            int avg = 0;
                            // The maximum starts at zero, so it stays zero if no entry exists
                            // between the dots.
                            int maxHr = 0;
                            for (int i = minval; i < maxval; i++) {
                                List<Entry> qwe = ((ILineDataSet) mChart.getData().
                                        getDataSetByLabel("DataSet", true)).getEntriesForXValue(i);
                                if (qwe.size() > 0) {
                                    if (qwe.get(0).getY() > maxHr)
                                        maxHr = (int) qwe.get(0).getY();
                                    newdat.add((int) qwe.get(0).getY());
                                }
                            }
                            // Integer division truncates the average. An empty range leaves it at
                            // 0 rather than dividing by zero.
                            if (newdat.size() > 0) {
                                for (int i : newdat)
                                    avg = avg + i;
                                avg = avg / newdat.size();
                            }
                            int hrDifference = Math.abs(mLiveChartDots[0].hr - mLiveChartDots[1].hr);
                            // The string resource receives the difference, the average and the
                            // maximum, in that order.
                            String visibleText = String.format(mContext.getString(R.string.result_hr_difference_label),
                                    hrDifference, avg, maxHr);
                            differenceTextView.setText(visibleText);
                            differenceTextView.setVisibility(View.VISIBLE);
                        } else {
                            // With only one dot placed there is no pair to compare, so the text is
                            // hidden.
                            differenceTextView.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Requests a redraw after each dot change.
                    mChart.invalidate();
                }
            }
        }
    }

    /**
     * Returns the live array rather than a copy, so callers see later slot changes.
     */
    public LiveChartDot[] getCurrentDots() {
        return mLiveChartDots;
    }

    public LineChart getLineChart() {
        return mChart;
    }

    public void setNumberOfYLabels(int yLabels) {
        numberOfYLabels = yLabels;
    }

    /**
     * Forces the last time reference (0, "all") and hides the x labels. Call it before initChart
     * so the description and the single-tap range cycling are turned off. It does not refresh the
     * chart, the description or the button label.
     */
    public void setImportChart(boolean isAmbit) {
        isImportChart = isAmbit;
        mYAxisRenderer.setShowBottomLabel(isAmbit);
        mYAxisRenderer.setLabelMargin(0);
        mXAxisRenderer.setShowLabels(!isImportChart);
        mCurrentTimeReference = mTimeReferences.length - 1;
    }

    public void setRecommendedRanges(int rangeMin, int rangeMax) {
        mRecommendedRangeMin = rangeMin;
        mRecommendedRangeMax = rangeMax;
    }

    /**
     * Setting the bounds immediately rebuilds the y label positions and the axis limits.
     */
    public void setMinMaxYValue(float minYValue, float maxYValue) {
        mMinYValue = minYValue;
        mMaxYValue = maxYValue;
        recalculateChartYVisibleRange();
    }

    /**
     * Spreads the labels evenly from the minimum to the maximum and pads the axis top by 20% of
     * the span. Example: 60 to 180 with 5 labels gives a step of 0.25, so labels fall at 60, 90,
     * 120, 150 and 180, and the axis maximum is 204.
     */
    private void recalculateChartYVisibleRange() {
        float entries[] = new float[numberOfYLabels];
        float step = 1f / (numberOfYLabels - 1);
        for (int i = 0; i < numberOfYLabels; i++) {
            float entry = mMinYValue + (step * i * (mMaxYValue - mMinYValue));
            entries[i] = entry;
        }

        mYAxisRenderer.setCustomEntries(entries);

        mChart.getAxisLeft().setAxisMaximum(mMaxYValue + ((mMaxYValue - mMinYValue) * 0.2f));
        mChart.getAxisRight().setAxisMaximum(mMaxYValue + ((mMaxYValue - mMinYValue) * 0.2f));

        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);
    }

    public void setChartRightMargin(float margin) {
        mChartRightMargin = margin;
    }

    /**
     * Sets up the full interactive chart. Without a range button, dragging is allowed and a single
     * tap cycles the range, except on import charts. With a button, the landscape gesture and
     * touch listeners are installed and only the button cycles the range. The y minimum comes from
     * mMinYValue as it stands at call time.
     */
    public void initChart() {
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
        mTimeValueFormatter = new TimeValueFormatter(0, 4);
        xAxis.setValueFormatter(mTimeValueFormatter);
        xAxis.setGranularityEnabled(false);

        mChart.setXAxisRenderer(mXAxisRenderer);

        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);
        mChart.setRendererLeftYAxis(mYAxisRenderer);

        mChart.setRenderer(new LiveChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), this));

        mChart.setTouchEnabled(true);
        mChart.setHighlightPerTapEnabled(false);

        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(rangeButton == null);
        if (rangeButton == null) {
            mChart.setOnChartGestureListener(new OnChartGestureListener() {
                @Override
                public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

                }

                @Override
                public void onChartLongPressed(MotionEvent me) {

                }

                @Override
                public void onChartDoubleTapped(MotionEvent me) {

                }

                @Override
                public void onChartSingleTapped(MotionEvent me) {
                    if (!isImportChart)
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
        } else {

            mChart.setOnChartGestureListener(new LandscapeLiveChartGestureListener(this));
            mChart.setOnTouchListener(new LandscapeLiveChartTouchListener(this));
            rangeButton.setOnClickListener(v -> changeRangeValue());
        }

        if (isChartDescriptionEnabled) {
            // The custom description is shown only on portrait charts that are not import charts;
            // elsewhere the library description stays disabled.
            mChart.getDescription().setEnabled(!isImportChart && rangeButton == null);
            description.setTextColor(mContext.getResources().getColor(R.color.light_grey));
            description.setTextSize(10);
            if (!isImportChart && rangeButton == null)
                mChart.setDescription(description);
        }
        // The x axis is pinned to start at 0, and refreshChart pins it again on every refresh.
        mChart.getXAxis().setAxisMinimum(0);
    }

    /**
     * Sets up a non-interactive chart with both axes hidden. It forces the "all data" reference
     * and refreshes once, so the window tracks the last entry's x.
     */
    public void initChartSmall() {
        mChart.setDrawGridBackground(false);

        mChart.getDescription().setEnabled(false);
        mChart.getLegend().setEnabled(false);

        mChart.getAxisRight().setEnabled(false);


        mChart.getXAxis().setDrawGridLines(false);
        mChart.getAxisLeft().setEnabled(false);
        mChart.getAxisLeft().setDrawAxisLine(false);
        mChart.getAxisLeft().setDrawLabels(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.getXAxis().setEnabled(false);

        mChart.getAxisLeft().setAxisMinimum(mMinYValue);
        mChart.getAxisRight().setAxisMinimum(mMinYValue);
        mChart.setRendererLeftYAxis(mYAxisRenderer);

        mChart.setRenderer(new LiveChartRenderer(mChart, mChart.getAnimator(), mChart.getViewPortHandler(), this));

        mChart.setTouchEnabled(false);
        mChart.setHighlightPerTapEnabled(false);

        mChart.setScaleEnabled(false);
        mChart.setDragEnabled(false);

        mChart.getXAxis().setAxisMinimum(0);
        mCurrentTimeReference = 2;
        mChartMaxElements = mTimeReferences[mCurrentTimeReference];

        refreshChart();
    }


    /**
     * Clears only the entries and their colours; the y bounds, time reference and dots are kept.
     */
    public void reset() {
        chartColors.clear();
        mDataArray.clear();
    }

    /**
     * For charts that are not live, positive values can only widen the y bounds. Because of the
     * else-if, a value that raises the maximum is not also checked against the minimum. Zero and
     * negative values never change the bounds. setMinMaxYValue runs only when a bound actually
     * moved.
     */
    public void addData(List<Entry> list, boolean skipZones) {
        float maxValue = mMaxYValue;
        float minValue = mMinYValue;
        for (Entry entry : list) {
            this.mDataArray.add(entry);
            if (skipZones) {
                chartColors.add(mContext.getResources().getColor(R.color.gauge_no_zone));
            } else {
                setLineColor(entry.getY());
            }
            if (!isLiveHrChart && entry.getY() > 0) {
                if (maxValue < entry.getY())
                    maxValue = entry.getY();
                else if (minValue > entry.getY()) {
                    minValue = entry.getY();
                }
            }
        }
        if (maxValue != mMaxYValue || minValue != mMinYValue) {
            setMinMaxYValue(minValue, maxValue);
        }

        if (mDataArray != null && mDataArray.size() > 0) {
            updateData();
        } else {
            // Reached only when the list and the stored data are both empty; the chart then has no
            // data and shows its no-data text.
            mChart.setData(null);
        }

        refreshChart();
    }

    /**
     * Unlike the list form, this never changes the y bounds, so out-of-range values are clipped by
     * the existing axis limits.
     */
    public void addData(Entry entry, boolean skipZones) {

        this.mDataArray.add(entry);

        if (!skipZones) {
            setLineColor(entry.getY());
        } else {
            chartColors.add(mContext.getResources().getColor(R.color.gauge_no_zone));
        }

        if (mDataArray != null && mDataArray.size() > 0) {
            updateData();
        } else {
            mChart.setData(null);
        }

        refreshChart();
    }

    /**
     * Replaces every x limit line with exactly two unlabelled lines, at xMin and xMax.
     */
    public void setBorders(float xMin, float xMax) {
        mChart.getXAxis().removeAllLimitLines();

        leftLine = new LimitLine(xMin, "");
        leftLine.setLineColor(mContext.getResources().getColor(R.color.dark_grey));
        leftLine.setLineWidth(1f);
        leftLine.setTextColor(Color.WHITE);
        leftLine.setTextSize(12f);
        mChart.getXAxis().addLimitLine(leftLine);

        rightLine = new LimitLine(xMax, "");
        rightLine.setLineColor(mContext.getResources().getColor(R.color.dark_grey));
        rightLine.setLineWidth(1f);
        rightLine.setTextColor(Color.BLACK);
        rightLine.setTextSize(12f);
        mChart.getXAxis().addLimitLine(rightLine);

        mChart.invalidate();
    }

    /**
     * Rebuilds the whole data set from mDataArray on every call, so the cost grows with the number
     * of entries.
     */
    private void updateData() {

        LineDataSet dataSet = createDataSet(mDataArray);

        LineData data = new LineData(dataSet);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(9f);

        // set data
        mChart.setData(data);

        // Runs once, on the first update that finds a nonzero bottom offset. It then switches to
        // fixed offsets: the left offset is the y renderer's label width, the right is
        // mChartRightMargin, and the bottom is 1.2 times the library value (40 becomes 48).
        if (mBaseBottomOffset == 0) {
            mBaseBottomOffset = mChart.getViewPortHandler().offsetBottom();
            mChart.setViewPortOffsets(mYAxisRenderer.getYLabelsOffset(), mChart.getViewPortHandler().
                    offsetTop(), mChartRightMargin, mBaseBottomOffset * 1.2f);
        }
    }

    /**
     * The line uses chartColors as its segment colours. Every circle gets the colour of the newest
     * point, because only one circle colour is set.
     */
    private LineDataSet createDataSet(List<Entry> dataArray) {

        LineDataSet lineDataSet = new LineDataSet(dataArray, "DataSet");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(ColorTemplate.getHoloBlue());
        lineDataSet.setValueTextColor(ColorTemplate.getHoloBlue());
        lineDataSet.setLineWidth(1.5f);
        lineDataSet.setDrawCircles(true);

        if (chartColors.size() > 0)
            lineDataSet.setCircleColor(chartColors.get(chartColors.size() - 1));
        lineDataSet.setDrawCircleHole(false);

        lineDataSet.setDrawValues(false);

        lineDataSet.setColors(chartColors);

        return lineDataSet;
    }

    /**
     * Optional. chartTapped and changeRangeValue touch it only when it has been set.
     */
    TextView differenceTextView;

    public void setDifferenceTextView(TextView differenceTextView) {
        this.differenceTextView = differenceTextView;
    }

    /**
     * A positive time reference fixes the window width directly. For "all" (0), the width is the
     * last entry's x truncated, or 0 with no data.
     */
    private void refreshChart() {
        //set max x
        if (mTimeReferences[mCurrentTimeReference] > 0)
            mChartMaxElements = mTimeReferences[mCurrentTimeReference];
        else {
            float maxX = 0;
            if (!mDataArray.isEmpty())
                maxX = mDataArray.get(mDataArray.size() - 1).getX();
            mChartMaxElements = (int) maxX;
        }
        Log.e("Max Content------", mChartMaxElements + "");
        // Data set 1 is an invisible reference set that is removed and rebuilt on each refresh.
        // When there are fewer entries than the window width, points at y=1 for x from 0 to width
        // minus one stretch the x axis to the full window. Example: 120 entries in a 900 window
        // gives reference points at x 0 through 899.
        if (mChart.getData() != null) {
            if (mChart.getData().getDataSetCount() > 1)
                mChart.getData().removeDataSet(1);

            if (mDataArray.size() < mChartMaxElements) {
                List<Entry> refData = new ArrayList<>();
                for (int i = 0; i < mChartMaxElements; i++)
                    refData.add(new Entry(i, 1f));

                LineDataSet refSet = createDataSet(refData);
                refSet.setVisible(false);
                mChart.getData().addDataSet(refSet);
            }
        }

        mChart.getXAxis().setAxisMinimum(0);
        if (mChart.getData() != null) {
            mChart.getData().setHighlightEnabled(false);
            mChart.getData().notifyDataChanged();
        }
        mChart.notifyDataSetChanged();
        mChart.invalidate();
        int dataSize = mDataArray.size();
        int maxValues = mChartMaxElements;

        // Setting both the minimum and maximum visible range to the same width stops the chart
        // from zooming. The scroll position uses the entry count rather than an x value, so 1000
        // entries in a 900 window start the view at x=100, and shorter data starts it at 0.
        mChart.setVisibleXRangeMaximum(maxValues);
        mChart.setVisibleXRangeMinimum(maxValues);
        mChart.moveViewToX(Math.max(dataSize - maxValues, 0));

    }

    // Get the color to display based on the value of the dot
    public int getChartColor(float value) {
        int color;
        // The range bounds are inclusive. With a range of 120 to 150, a value of 150 is green, 151
        // is red and 119 is blue.
        if ((mRecommendedRangeMax == 0) && (mRecommendedRangeMin == 0)) {
            color = mContext.getResources().getColor(R.color.morpheus_white);
        } else {
            if (value >= mRecommendedRangeMin && value <= mRecommendedRangeMax) {
                color = mContext.getResources().getColor(R.color.gauge_green_zone);
            } else if ((value > mRecommendedRangeMax)) {
                color = mContext.getResources().getColor(R.color.gauge_red_zone);
            } else {
                color = mContext.getResources().getColor(R.color.gauge_blue_zone);
            }
        }
        return color;
    }

    // set the color based on the value of the data point
    private void setLineColor(float value) {
        // Appends the colour rather than setting it, so each call adds one entry to chartColors.
        chartColors.add(getChartColor(value));
    }

    /**
     * onclick chart view, change range limit
     */
    public void changeRangeValue() {
        // increment current index
        mCurrentTimeReference++;
        // The index wraps, giving 5 minutes, then 15 minutes, then all data, then 5 minutes again.
        // The callback receives the index after wrapping.
        if (mCurrentTimeReference >= mTimeReferences.length)
            mCurrentTimeReference = 0;

        if (rangeCallback != null) {
            rangeCallback.rangeChangedLive(mCurrentTimeReference);
        }

        if (isChartDescriptionEnabled) {
            if (rangeButton == null) {
                description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
            } else
                setRangeButtonLabel();
        }
        // Earlier dot positions no longer match the new window, so both slots are cleared. This
        // also creates the array when setRangeButton was never called.
        mLiveChartDots = new LiveChartDot[]{null, null};
        if (differenceTextView != null)
            differenceTextView.setVisibility(View.INVISIBLE);
        refreshChart();
    }

    private void setRangeButtonLabel() {
        String buttonLabel = mContext.getResources().getString(R.string.range_label);
        String rangeLabel = mContext.getResources().getString(R.string.minutes_label);

        // A label of 0 stands for the "all data" range, which gets its own string instead of a
        // minute count.
        if (mTimeReferenceLabels[mCurrentTimeReference] == 0) {
            String allLabel = mContext.getResources().getString(R.string.all_label);
            rangeButton.setText(buttonLabel + allLabel);
        } else
            rangeButton.setText(buttonLabel + mTimeReferenceLabels[mCurrentTimeReference] + rangeLabel);
    }

    public int getCurrentTimeReference() {
        return mCurrentTimeReference;
    }

}
