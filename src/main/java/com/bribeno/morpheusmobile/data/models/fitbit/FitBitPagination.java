/*
 * Holds paging data: offset and limit as ints, plus next, previous, beforeDate and sort strings.
 */
package com.bribeno.morpheusmobile.data.models.fitbit;

public class FitBitPagination {

    public int offset;
    public String next;
    public String previous;
    public int limit;
    public String beforeDate;
    public String sort;

}
