/*
 * Orders events by getTimeInMillis in ascending order, so earlier events come first and equal
 * times compare as 0.
 */
package com.bribeno.morpheusmobile.compactcalendarview.comparators;

import com.bribeno.morpheusmobile.compactcalendarview.domain.Event;

import java.util.Comparator;

public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event ev1, Event ev2) {
        // Comparing explicitly avoids subtracting two longs into an int, which could overflow.
        return ev1.getTimeInMillis() < ev2.getTimeInMillis() ? -1 : (ev1.getTimeInMillis() == ev2.getTimeInMillis() ? 0 : 1);
    }

}
