/* Stand-in for com.google.android.gms.common.api.GoogleApiClient (play-services-base), which
 * connects to the Play services app. The stand-in APIs need no connection, so connect() only
 * reports on the main looper what GoogleApiAvailability answers: onConnected when the services are
 * available, onConnectionFailed with that code otherwise. disconnect() releases what was
 * registered through the client (such as FusedLocationApi updates). */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> connectionFailedListeners;
    private final List<Releasable> releasedOnDisconnect = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connecting;
    private boolean connected;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> connectionCallbacks,
            List<OnConnectionFailedListener> connectionFailedListeners) {
        this.context = context;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListeners = connectionFailedListeners;
    }

    public Context getContext() {
        return context;
    }

    public synchronized void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        handler.post(this::finishConnecting);
    }

    private void finishConnecting() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        synchronized (this) {
            if (!connecting) {
                return;
            }
            connecting = false;
            connected = status == ConnectionResult.SUCCESS;
        }
        if (status == ConnectionResult.SUCCESS) {
            for (ConnectionCallbacks callbacks : new ArrayList<>(connectionCallbacks)) {
                callbacks.onConnected(null);
            }
        } else {
            for (OnConnectionFailedListener listener : new ArrayList<>(connectionFailedListeners)) {
                listener.onConnectionFailed(new ConnectionResult(status));
            }
        }
    }

    public void disconnect() {
        List<Releasable> toRelease;
        synchronized (this) {
            connecting = false;
            connected = false;
            toRelease = new ArrayList<>(releasedOnDisconnect);
            releasedOnDisconnect.clear();
        }
        for (Releasable releasable : toRelease) {
            releasable.release();
        }
    }

    public synchronized boolean isConnected() {
        return connected;
    }

    public synchronized boolean isConnecting() {
        return connecting;
    }

    /** Stand-in wiring: the stand-in APIs hand here what the next disconnect() must release. */
    public synchronized void releaseOnDisconnect(Releasable releasable) {
        releasedOnDisconnect.add(releasable);
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls it, while Play services calls it when the connection to its
         * service is lost.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> connectionFailedListeners = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            connectionFailedListeners.add(listener);
            return this;
        }

        /** The stand-in APIs work without a connection of their own, so the API needs no setup here. */
        public Builder addApi(Api<? extends Api.ApiOptions.NotRequiredOptions> api) {
            return this;
        }

        /**
         * Builds even when addApi was never called, whereas the Play services builder throws
         * IllegalArgumentException for a client without at least one API.
         */
        public GoogleApiClient build() {
            return new GoogleApiClient(context, new ArrayList<>(connectionCallbacks),
                    new ArrayList<>(connectionFailedListeners));
        }
    }
}
