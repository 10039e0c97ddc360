/*
 * Holds only a lesson status string.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusLessonUpdate {
    public String status;

}
