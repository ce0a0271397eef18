/*
 * Converts LocalTime values to and from JSON strings through the ISO local time formatter, for use
 * as a Gson type adapter. Both directions share the one formatter, so output parses back to the
 * same time.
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
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

/**
 * A Gson adapter for serializing and deserializing LocalTime instances.
 */
public class LocalTimeConverter implements JsonSerializer<LocalTime>, JsonDeserializer<LocalTime> {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_LOCAL_TIME;

    @Override
    public JsonElement serialize(LocalTime localTime, Type srcType, JsonSerializationContext context) {
        // Seconds are always written, and a fraction only when nanoseconds are nonzero: 10:15
        // becomes "10:15:00", and 10:15:30.5 becomes "10:15:30.5".
        return new JsonPrimitive(FORMATTER.format(localTime));
    }

    @Override
    public LocalTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Seconds are optional on input, so "10:15" also parses. Trailing offset text makes the
        // parse fail.
        return FORMATTER.parse(json.getAsString(), LocalTime::from);
    }
}
