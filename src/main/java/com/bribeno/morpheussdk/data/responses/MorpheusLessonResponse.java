/*
 * Holds a page of lessons in results, plus the inherited paging fields.
 */
package com.bribeno.morpheussdk.data.responses;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusLesson;

import java.util.List;

public class MorpheusLessonResponse extends MorpheusDataResponse {

    public List<MorpheusLesson> results;

}
