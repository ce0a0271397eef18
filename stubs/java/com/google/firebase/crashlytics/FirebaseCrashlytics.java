/* Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics, not
 * served here), which uploads reports to Google's servers. This one has no network: it keeps what
 * it is given where a test can read it. A recorded exception is a report; it counts as sent at once
 * while collection is enabled, and otherwise waits among the unsent reports until
 * sendUnsentReports. */
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private final List<Throwable> unsentReports = new ArrayList<>();
    private final List<Throwable> sentReports = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {}

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void recordException(Throwable throwable) {
        recordedExceptions.add(throwable);
        if (collectionEnabled) {
            sentReports.add(throwable);
        } else {
            unsentReports.add(throwable);
        }
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public synchronized void sendUnsentReports() {
        sentReports.addAll(unsentReports);
        unsentReports.clear();
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return new ArrayList<>(recordedExceptions);
    }

    public synchronized List<Throwable> getUnsentReports() {
        return new ArrayList<>(unsentReports);
    }

    public synchronized List<Throwable> getSentReports() {
        return new ArrayList<>(sentReports);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }
}
