/*
 * Configures a combined chart of recovery percentages on top of the shared LineBarChart base,
 * replacing its y-axis renderer with a percent-label one and colouring each bar by a recommended
 * range. The constructor sets time ranges of 7, 14 and 30, starting at the first one; initChart
 * adds a percentage marker that uses the same colour zones as the bars.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;

import com.github.mikephil.charting.charts.CombinedChart;
import com.bribeno.morpheusmobile.R;

public class RecoveryChart extends LineBarChart {

    private CombinedChart mChart;

    public RecoveryChart(Context context, CombinedChart chart) {
        // The amber zone colour is passed to the base class as its colour.
        super(context, chart, context.getResources().getColor(R.color.recovery_gauge_amber_zone));

        this.mChart = chart;

        timeValueFormatter = new TimeValueFormatter(xAxisValues, 3);

        // With PERCENT_RENDERER, custom y labels read as whole numbers followed by "%", for
        // example "75%".
        mYAxisRenderer = new MorpheusYAxisRenderer(
                chart.getViewPortHandler(),
                chart.getAxisLeft(),
                chart.getRendererLeftYAxis().getTransformer(),
                context,
                MorpheusYAxisRenderer.PERCENT_RENDERER
        );
        mSamplingTime = 1;
        // The reference and label arrays hold the same values, and index 0 selects 7, which is
        // also the range given to the description.
        mTimeReferences = new int[]{7, 14, 30};
        mTimeReferenceLabels = new int[]{7, 14, 30};
        mCurrentTimeReference = 0;
        description = new MorpheusBarChartDescription(ctx, chart, MorpheusBarChartDescription.TYPE_DAYS);
        description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
        mFixedMaxYValue = false;
        this.mFixedMinYValue = true;
        this.mSpreadValues = true;

    }

    @Override
    public void initChart() {
        super.initChart();
        mChart.getAxisLeft().setDrawLabels(true);

        PercentChartMarkerView customMarkerView = new PercentChartMarkerView(ctx, R.layout.chart_marker);
        customMarkerView.setChartView(mChart);
        // The range values are copied into the marker when initChart runs, so changes to the range
        // afterwards do not reach the marker until initChart runs again.
        customMarkerView.setRecommendedRecovery(mRecommendedRangeMin, mRecommendedRangeMax);
        mChart.setMarker(customMarkerView);

        mChart.getXAxis().setLabelCount(mLabelsCount, false);
    }

    @Override
    protected void setBarColor(float y) {
        // Each call appends one colour, so chartColors follows the order in which bars are
        // coloured. The zones match the marker's: inside the range, bounds included, is amber,
        // above it is green, and below it is red.
        if (y >= mRecommendedRangeMin && y <= mRecommendedRangeMax) {
            chartColors.add(this.ctx.getResources().getColor(R.color.recovery_gauge_amber_zone));
        } else if (y > mRecommendedRangeMax) {
            chartColors.add(ctx.getResources().getColor(R.color.recovery_gauge_green_zone));
        } else {
            chartColors.add(ctx.getResources().getColor(R.color.recovery_gauge_red_zone));
        }
    }
}
