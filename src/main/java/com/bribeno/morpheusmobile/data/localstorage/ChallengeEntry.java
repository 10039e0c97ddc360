package com.bribeno.morpheusmobile.data.localstorage;

import android.provider.BaseColumns;

/**
 * Class that holds constants for the Challenge table called "challenge"
 */
public class ChallengeEntry implements BaseColumns {
    /**
     * Column names of the "challenge" table. Through BaseColumns it also has _ID and _COUNT.
     * joined holds 1 for true, as ChallengeTable reads it.
     */
    public static final String TABLE_NAME = "challenge";

    /**
     * "uuid" in JSON. recorded uuid
     */
    public static final String COLUMN_NAME_UUID = "uuid";

    /**
     * "start_date" in JSON. recorded start date
     */
    public static final String COLUMN_NAME_START_DATE = "start_date";
    /**
     * "end_date" in JSON. recorded end date
     */
    public static final String COLUMN_NAME_END_DATE = "end_date";


    /**
     * "image_url" in JSON. recorded image url
     */
    public static final String COLUMN_NAME_IMAGE_URL = "image_url";

    /**
     * "type" in JSON. recorded challenge type
     */
    public static final String COLUMN_NAME_TYPE = "type";

    /**
     * "title" in JSON. recorded challenge title
     */
    public static final String COLUMN_NAME_TITLE = "title";

    /**
     * "description" in JSON. recorded challenge description
     */
    public static final String COLUMN_NAME_DESCRIPTION = "description";

    /**
     * "joined" in JSON. whether the challenge was joined
     */
    public static final String COLUMN_NAME_JOINED= "joined";


}
