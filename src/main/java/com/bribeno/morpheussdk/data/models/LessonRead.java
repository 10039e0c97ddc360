/*
 * Holds a package-private array of lesson strings, set only by its constructor.
 */
package com.bribeno.morpheussdk.data.models;

public class LessonRead {
    String[] lessons;

    public LessonRead(String[] lessons) {
        this.lessons = lessons;
    }
}
