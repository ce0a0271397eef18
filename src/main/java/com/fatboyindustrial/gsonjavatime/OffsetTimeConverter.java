/*
 * Converts OffsetTime values to and from JSON strings using the ISO offset time formatter, for use
 * as a Gson type adapter. Both directions share the formatter, so output round-trips.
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
import java.time.OffsetTime;
import java.time.format.DateTimeFormatter;

/**
 * A Gson adapter for serializing and deserializing OffsetTime instances.
 */
public class OffsetTimeConverter implements JsonSerializer<OffsetTime>, JsonDeserializer<OffsetTime> {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_OFFSET_TIME;

    @Override
    public JsonElement serialize(OffsetTime offsetTime, Type srcType, JsonSerializationContext context) {
        // A time of 10:15:30 at offset +01:00 is written as "10:15:30+01:00", and a zero offset is
        // written as Z.
        return new JsonPrimitive(FORMATTER.format(offsetTime));
    }

    @Override
    public OffsetTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Input must carry an offset, so a plain "10:15:30" cannot resolve an OffsetTime and
        // throws.
        return FORMATTER.parse(json.getAsString(), OffsetTime::from);
    }
}
