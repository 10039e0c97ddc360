/*
 * Reads a permission model from JSON with the Boolean adapter registered on a Gson set up for
 * snake_case keys, showing which JSON values turn into true.
 */
package com.bribeno.morpheussdk.data.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribeno.morpheussdk.data.models.morpheus.MorpheusInvitationPermission;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend's flags reach the models through the SDK's lenient Boolean adapter, as MorpheusSDKModule registers it. */
@RunWith(RobolectricTestRunner.class)
public class BooleanTypeAdapterTest {

    /**
     * Registered for both Boolean and boolean so boxed and primitive fields both use it; nullSafe
     * makes a JSON null read as null without reaching the adapter.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Boolean.class, new BooleanTypeAdapter().nullSafe())
            .registerTypeAdapter(boolean.class, new BooleanTypeAdapter().nullSafe())
            .create();

    @Test
    public void readsBooleansNumbersAndStrings() {
        // true, 1 and "1" are read as true; 0, false and "yes" are read as false.
        MorpheusInvitationPermission p = gson.fromJson(
                "{\"recovery\":true,\"sleep\":1,\"activity\":\"1\",\"hrv\":0,\"training\":\"yes\",\"profile\":false}",
                MorpheusInvitationPermission.class);
        assertTrue(p.recovery);
        assertTrue(p.sleep);
        assertTrue(p.activity);
        assertFalse(p.hrv);
        assertFalse(p.training);
        assertFalse(p.profile);
    }
}
