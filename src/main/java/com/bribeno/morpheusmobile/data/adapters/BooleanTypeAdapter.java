/*
 * Gson adapter that writes a Boolean as a JSON boolean or null and reads one leniently from
 * boolean, null, numeric or string tokens, so payloads that use 0/1 flags still map to Boolean.
 */
package com.bribeno.morpheusmobile.data.adapters;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value);
        }
    }

    @Override
    public Boolean read(JsonReader reader) throws IOException {
        JsonToken peek = reader.peek();
        switch (peek) {
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            case NUMBER:
                // Any nonzero integer reads as true, so 2 and -1 both become true.
                return reader.nextInt() != 0;
            case STRING:
                // Only the exact text "1" yields true; a string such as "true" or "yes" reads as
                // false.
                return reader.nextString().equalsIgnoreCase("1");
            default:
                throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }
    }
}
