/* Stand-in for com.google.android.gms.location.LocationRequest (play-services-location): a plain
 * holder of the request values, with the deprecated setters and the Builder the app uses. The
 * defaults are the library's: balanced priority, one hour interval, a sixth of it as the fastest
 * interval, no limit on updates or duration. */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = Priority.PRIORITY_HIGH_ACCURACY;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = Priority.PRIORITY_BALANCED_POWER_ACCURACY;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long intervalMillis = 3600000L;
    private long minUpdateIntervalMillis = intervalMillis / 6;
    private int maxUpdates = Integer.MAX_VALUE;
    private long durationMillis = Long.MAX_VALUE;

    @Deprecated
    public LocationRequest() {}

    @Deprecated
    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /** A fastest interval still at its default (a sixth of the interval) follows the new interval. */
    @Deprecated
    public LocationRequest setInterval(long millis) {
        if (minUpdateIntervalMillis == intervalMillis / 6) {
            minUpdateIntervalMillis = millis / 6;
        }
        intervalMillis = millis;
        return this;
    }

    @Deprecated
    public LocationRequest setFastestInterval(long millis) {
        minUpdateIntervalMillis = millis;
        return this;
    }

    @Deprecated
    public LocationRequest setNumUpdates(int numUpdates) {
        maxUpdates = numUpdates;
        return this;
    }

    @Deprecated
    public LocationRequest setExpirationDuration(long millis) {
        durationMillis = millis;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public long getMinUpdateIntervalMillis() {
        return minUpdateIntervalMillis;
    }

    public int getMaxUpdates() {
        return maxUpdates;
    }

    public long getDurationMillis() {
        return durationMillis;
    }

    public static final class Builder {
        private final int priority;
        private final long intervalMillis;
        // Until set, the fastest interval is the interval itself.
        private long minUpdateIntervalMillis = -1;

        public Builder(int priority, long intervalMillis) {
            this.priority = priority;
            this.intervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public LocationRequest build() {
            LocationRequest request = new LocationRequest();
            request.priority = priority;
            request.intervalMillis = intervalMillis;
            request.minUpdateIntervalMillis = minUpdateIntervalMillis == -1 ? intervalMillis : minUpdateIntervalMillis;
            return request;
        }
    }
}
