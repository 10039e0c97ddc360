/*
 * Turns chart X positions into axis labels in one of four formats chosen at construction. HOUR and
 * MINUTE multiply the position by a sampling time in seconds, SECOND reads it as seconds, and DATE
 * uses it as an index into a list of epoch-millisecond timestamps. Position 0 yields an empty
 * label in these formats, except DATE when stack mode is on.
 */
package com.bribeno.morpheusmobile.ui.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.bribeno.morpheusmobile.util.TimeUtils;

import java.util.ArrayList;
import java.util.Date;

public class TimeValueFormatter implements IAxisValueFormatter{

    public final static int MINUTE_FORMAT = 1;
    public final static int HOUR_FORMAT = 2;
    public final static int DATE_FORMAT = 3;
    public final static int SECOND_FORMAT = 4;
    
	private int mSamplingTime;
	private   ArrayList<Long> mValues;
	private   int mMaxValue = 0;
	private int mTimeFormat;
	private boolean isStack;
	
    
	public TimeValueFormatter(int samplingTime,int format){
		mSamplingTime = samplingTime;
		mTimeFormat = format;
		 isStack = false;
	}
	
	
	public TimeValueFormatter(ArrayList<Long> values,int format){
		mValues = values;
		mTimeFormat = format;
		isStack = false;
	}
	
	
	public ArrayList<Long> getMValues() {
		return mValues;
	}


	public int getTimeFormat() {
		return mTimeFormat;
	}


	public void setValues(ArrayList<Long> values) {
		this.mValues = values;
	}

	@Override
	public String getFormattedValue(float value, AxisBase paramAxisBase) {
		
		
		int minutes ;
		int hours;
		int seconds;
		switch (mTimeFormat) {
		case HOUR_FORMAT:
			 // The position times the sampling time gives seconds. For example, 13 × 300 = 3900 s
			 // gives "1:05", because minutes are padded to two digits.
			 hours = (int) (value*mSamplingTime)/3600;
			 minutes = (int) (value*mSamplingTime%3600)/60;
			
			if(value!=0)
			return hours+":"+(minutes<10?"0":"")+minutes;
			else
			return  "";	
		case DATE_FORMAT:
			try {
				// Any failure, including a position past the end of the list or a null list, falls
				// back to an empty label; the float position is truncated to an index.
				if(checkForIsStack(value)&&mValues!=null&&mValues.size()>value){
					return TimeUtils.getChartDateFormat(new Date(mValues.get((int) value)));
				}
			} catch (Exception e) {
			}
			return  "";
		case MINUTE_FORMAT:
			// hoursValue holds total minutes. With sampling 1 and position 3725 it is 62.08,
			// giving hours 1, minutes 2, seconds 5 and the label 1:02:05; below an hour, position
			// 125 gives 2:05.
			float hoursValue = (int) value*mSamplingTime/60f;
			float remainingMinutes = ((int) value*mSamplingTime)%60;
			 hours = (int)  (hoursValue/60);
			 minutes = (int)  (hoursValue )%60;
			 seconds = (int) remainingMinutes;

			if((int) value!=0)
			if(hours>0){		
				return hours+":"+(minutes<10?"0":"")+minutes+":"+(seconds<10?"0":"")+seconds;
			}else{
				return  (int) hoursValue+":"+(seconds<10?"0":"")+seconds;
			}
			else
			return  "";	
		case SECOND_FORMAT:
			if(value!=0)
				return TimeUtils.convertSecondsToTimeString((int)value);
			else
				return  "";
		default:
			return String.valueOf(value);
		}
	}


	private boolean checkForIsStack(float value) {
		return isStack?true:value == 0?false:true;
	}
	
	/**
	 * Returns -1 unless a stored timestamp equals the date's milliseconds exactly.
	 */
	public int getPosition(Date value){
		return mValues.indexOf(value.getTime());
	}
	
	public void setStackBarChart(boolean paramBoolean ){
		isStack = paramBoolean;
	}
	
	

}
