/*
 * Converts OffsetDateTime values to and from JSON strings in ISO offset date-time form, for use as
 * a Gson type adapter. The form is a local date-time followed by a UTC offset. The offset is kept
 * as given, so values are not shifted to UTC.
 */
package com.fatboyindustrial.gsonjavatime;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A Gson adapter for serializing and deserializing OffsetDateTime objects.
 */
public class OffsetDateTimeConverter implements JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    @Override
    public JsonElement serialize(OffsetDateTime offsetDateTime, Type srcType, JsonSerializationContext context) {
        // A zero offset is written as Z, and other offsets as signed hours and minutes such as
        // +01:00.
        return new JsonPrimitive(FORMATTER.format(offsetDateTime));
    }

    @Override
    public OffsetDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Text without an offset fails with DateTimeParseException, because OffsetDateTime::from
        // needs the offset field.
        return FORMATTER.parse(json.getAsString(), OffsetDateTime::from);
    }
}
