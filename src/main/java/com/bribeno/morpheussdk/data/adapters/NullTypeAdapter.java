/*
 * Gson factory that lets a class decide, field by field, whether null values reach the JSON
 * output. create sorts the JSON names of the raw class's own declared fields into those marked
 * JsonNullable and the rest. A class with no marked field gets no adapter, so Gson moves on to its
 * next factory. The returned adapter builds a JsonObject through the delegate, strips nulls of
 * unmarked fields, may drop the mugshot key, and writes the tree with null serialization on.
 * Reading goes straight to the delegate.
 */
package com.bribeno.morpheussdk.data.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NullTypeAdapter implements TypeAdapterFactory {

    public static final String MUGSHOT_FIELD_TO_REMOVE = "mugshot";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        final Field[] fields = type.getRawType().getDeclaredFields();

        final List<String> nonNullableFields = new ArrayList<>();
        final List<String> nullableFields = new ArrayList<>();

        for( Field field: fields ) {

            if (field.isAnnotationPresent(JsonNullable.class)) {
                // The SerializedName value is used so names match the keys the delegate writes;
                // unannotated fields match by their Java name.
                if (field.getAnnotation(SerializedName.class) != null) {
                    nullableFields.add(field.getAnnotation(SerializedName.class).value());
                } else {
                    nullableFields.add(field.getName());
                }
            } else {
                if (field.getAnnotation(SerializedName.class) != null) {
                    nonNullableFields.add(field.getAnnotation(SerializedName.class).value());
                } else {
                    nonNullableFields.add(field.getName());
                }
            }
        }

        if (nullableFields.size() == 0) {
            // this adapter is not needed
            return null;
        }

        // getDelegateAdapter skips this factory, so the tree comes from the adapter Gson would
        // otherwise pick, without looping back here.
        final TypeAdapter<T> delegateAdapter = gson.getDelegateAdapter( this, type );
        final TypeAdapter<JsonElement> jsonElementAdapter = gson.getAdapter( JsonElement.class );

        return new TypeAdapter<T>() {
            @Override
            public void write( JsonWriter out, T value ) throws IOException {
                final JsonObject asJsonObject = delegateAdapter.toJsonTree( value ).getAsJsonObject();

                for( final String fieldName: nonNullableFields) {
                    if( asJsonObject.has(fieldName) ) {
                        final JsonElement field = asJsonObject.get(fieldName);
                        if( field instanceof JsonNull ) {
                            asJsonObject.remove( fieldName );
                        }
                    }
                }

                // When removeAvatar() is false the mugshot key is dropped even if it holds a
                // value; when it is true the key is left as the loop above left it.
                if (value instanceof RemoveUserAvatar && !((RemoveUserAvatar) value).removeAvatar()) {
                    asJsonObject.remove(MUGSHOT_FIELD_TO_REMOVE);
                }

                // Nulls still in the tree are written only while this flag is on; it is then set
                // back to false.
                out.setSerializeNulls( true );
                jsonElementAdapter.write( out, asJsonObject );
                out.setSerializeNulls( false );
            }

            @Override
            public T read( JsonReader in ) throws IOException {
                return delegateAdapter.read( in );
            }
        };
    }
}
