/*
 * Provides the paging fields shared by list replies. The counts are boxed Integers, so they can be
 * null when absent.
 */
package com.bribeno.morpheussdk.data.responses;

public class MorpheusDataResponse {

    public Integer returned;
    public Integer count;
    public String next;
    public String previous;
    public Integer per_page;

}
