/*
 * Converts LocalDateTime values to and from JSON strings in ISO local date-time form, for use as a
 * Gson type adapter. The form is a date, the letter T and a time, with no offset or zone. Both
 * directions use one shared formatter, so whatever serialize writes, deserialize reads back.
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
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A Gson adapter for serializing and deserializing LocalDateTime objects.
 */
public class LocalDateTimeConverter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    @Override
    public JsonElement serialize(LocalDateTime localDateTime, Type srcType, JsonSerializationContext context) {
        return new JsonPrimitive(FORMATTER.format(localDateTime));
    }

    @Override
    public LocalDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Text with a trailing offset or zone fails to parse, because the whole string must match.
        // Parse errors surface as DateTimeParseException rather than JsonParseException.
        return FORMATTER.parse(json.getAsString(), LocalDateTime::from);
    }
}
