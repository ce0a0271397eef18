/*
 * Maps ZoneId values to and from JSON strings that hold the zone's identifier, for use as a Gson
 * type adapter. Absent input, JSON null and empty strings all read back as a null zone.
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
import java.time.ZoneId;

/**
 * A Gson adapter for serializing and deserializing ZoneId objects.
 */
public class ZoneIdConverter implements JsonSerializer<ZoneId>, JsonDeserializer<ZoneId> {

    @Override
    public JsonElement serialize(ZoneId zoneId, Type srcType, JsonSerializationContext context) {

        if (zoneId == null) return null;

        // Region zones give their region id, and offset zones give their offset text such as
        // +01:00 or Z.
        return new JsonPrimitive(zoneId.getId());
    }

    @Override
    public ZoneId deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        if (json == null) return null;

        if (json.isJsonNull()) return null;

        final String zoneIdStr = json.getAsString();

        // ZoneId.of throws DateTimeException for text that is neither a known region nor a valid
        // offset.
        return (zoneIdStr == null || zoneIdStr.isEmpty()) ? null : ZoneId.of(zoneIdStr);
    }
}
