/*
 * Names the lesson_status table and its columns; the class is abstract and only carries constants,
 * with _ID inherited from BaseColumns.
 */
package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

public abstract class LessonEntry implements BaseColumns {

    public static final String TABLE_NAME = "lesson_status";
    public static final String COLUMN_NAME_UUID = "uuid";
    public static final String COLUMN_NAME_DATE = "date";
    public static final String COLUMN_NAME_TITLE = "title";
    /**
     * Stored names mix camelCase (previewText, lessonUrl) and snake_case (image_url), so use the
     * constants rather than retyping them.
     */
    public static final String COLUMN_NAME_PREVIEW_TEXT = "previewText";
    public static final String COLUMN_NAME_IMAGE_URL = "image_url";
    public static final String COLUMN_NAME_LESSON_URL = "lessonUrl";
    public static final String COLUMN_NAME_CHALLENGE = "challenge";
    public static final String COLUMN_NAME_STATUS = "status";

}
