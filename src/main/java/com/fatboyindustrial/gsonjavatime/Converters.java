package com.fatboyindustrial.gsonjavatime;

import com.google.gson.GsonBuilder;

import java.time.LocalDateTime;

/**
 * Registers the converters of this package on a GsonBuilder.
 */
public class Converters {

    /**
     * Registers LocalDateTimeConverter, so LocalDateTime values are written and read as ISO-8601
     * text such as 2024-03-05T07:08:09. Returns the same builder for chaining.
     */
    public static GsonBuilder registerLocalDateTime(GsonBuilder builder) {
        builder.registerTypeAdapter(LocalDateTime.class, new LocalDateTimeConverter());
        return builder;
    }
}
