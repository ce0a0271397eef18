/*
 * Converts ZonedDateTime values to and from JSON strings via the general ISO date-time formatter,
 * for use as a Gson type adapter. For region zones the output holds both the offset and the zone
 * id in square brackets, so the region survives a round trip.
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
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

/**
 * A Gson adapter for serializing and deserializing ZonedDateTime objects.
 */
public class ZonedDateTimeConverter implements JsonSerializer<ZonedDateTime>, JsonDeserializer<ZonedDateTime> {

    private static final DateTimeFormatter FORMATTER =
            DateTimeFormatter.ISO_DATE_TIME;

    @Override
    public JsonElement serialize(ZonedDateTime zonedDateTime, Type srcType, JsonSerializationContext context) {
        // A zone that is itself an offset prints no bracketed part, so the text ends at the
        // offset.
        return new JsonPrimitive(FORMATTER.format(zonedDateTime));
    }

    @Override
    public ZonedDateTime deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Text with neither an offset nor a zone fails here, because ZonedDateTime::from cannot
        // resolve a zone.
        return FORMATTER.parse(json.getAsString(), ZonedDateTime::from);
    }
}
