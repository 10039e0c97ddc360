/*
 * Lesson record adding title, preview text, date, URL, type, challenge and image to the inherited
 * status.
 */
package com.bribeno.morpheussdk.data.models.morpheus;

public class MorpheusLesson extends MorpheusLessonUpdate {
    public String uuid;
    public String title;
    public String preview_text;
    public String date;
    public String lesson_url;
    public String type;
    public String challenge;
    public String image_url;

}
