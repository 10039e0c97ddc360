/*
 * Specializes the shared line/bar chart for daily sleep values on a CombinedChart. X positions
 * index a list of timestamps that are shown as dates, and taps cycle through windows of 7, 14 and
 * 30. setMonth scrolls to a chosen month, and initChart adds a marker that shows tapped values.
 */
package com.bribeno.morpheusmobile.ui.common;

import android.content.Context;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;
import com.bribeno.morpheusmobile.R;

import java.util.Calendar;
import java.util.Date;

public class SleepHoursChart  extends LineBarChart{
	private CombinedChart mChart;
	public SleepHoursChart(Context context, CombinedChart combinedChart) {
		super(context, combinedChart,context.getResources().getColor(R.color.sleep_chart_line));
		mChart = combinedChart;
		// Stores the inherited xAxisValues list itself, so positions map to its timestamps and
		// getPosition searches that same list.
		timeValueFormatter  = new TimeValueFormatter(xAxisValues,TimeValueFormatter.DATE_FORMAT);
		mSamplingTime = 1;
		mTimeReferences = new int[]{7, 14, 30};
		mTimeReferenceLabels = new int[]{7, 14, 30};
		mCurrentTimeReference = 0;

		description =  new MorpheusBarChartDescription(ctx, combinedChart, MorpheusBarChartDescription.TYPE_DAYS);
		description.setRange(mTimeReferenceLabels[mCurrentTimeReference]);
		
		mFixedMaxYValue = false;
		mFixedMinYValue = true;
		mSpreadValues = true;
	}
	
	@Override
	public void setMonth(Date date) {
		Calendar mCurrentMonth = Calendar.getInstance();
		mCurrentMonth.setTime(date);
		// getPosition needs an exact millisecond match, so the time of day is cleared before the
		// lookup.
		setToMidnight(mCurrentMonth);
		setMonthVariation(mCurrentMonth.getTime());

		int chartSize = chartValues.size() - mChartMaxElements;
		if (getMonthVariation() != null) {
			int mostLeftValue = timeValueFormatter.getPosition(getMonthVariation());
			// A missing date gives -1, and index 0 also fails this test, so neither scrolls;
			// otherwise the view starts just right of the found position.
			if(mostLeftValue>0){
			    mChart.moveViewToX(mostLeftValue + 1);
			 }
		} else {
			Log.e("Most Left Value--", chartValues.size() + "----"+ mChartMaxElements);
			mChart.moveViewToX(Math.max(chartSize, 0));
		}

	}

	private void setToMidnight(Calendar calendar) {
		    calendar.set(Calendar.HOUR_OF_DAY, 0);
		    calendar.set(Calendar.MINUTE, 0);
		    calendar.set(Calendar.SECOND, 0);
		    calendar.set(Calendar.MILLISECOND, 0);
		    
	}


	@Override
	protected void setBarColor(float val) {
		// Ignores the value, giving every bar the same color.
		chartColors.add(ctx.getResources().getColor(R.color.sleep_chart_line));
	}

	@Override
	public void initChart() {
		super.initChart();
		 mChart.setHighlightPerTapEnabled(true);
		// create a custom MarkerView (extend MarkerView) and specify the layout
        // to use for it
        SleepChartHoursMarkerView mv = new SleepChartHoursMarkerView(ctx, R.layout.chart_marker);
        mv.setChartView(mChart); 
		mChart.setMarker(mv);
	}

}
