/* Stand-in for com.google.android.gms.maps.SupportMapFragment (play-services-maps): an androidx
 * Fragment whose view is a plain FrameLayout. Its GoogleMap stand-in is made when the view is, and
 * getMapAsync hands it to the callback on the main looper, as the library does once the map is
 * ready. */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private static final String MAP_OPTIONS = "MapOptions";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    public SupportMapFragment() {}

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putSerializable(MAP_OPTIONS, options);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BitmapDescriptorFactory.initialize(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the library's map view, this plain FrameLayout draws nothing.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is made only once, so if the view is created again, callbacks get the same
        // GoogleMap with its markers and camera.
        if (map == null) {
            GoogleMapOptions options = getArguments() != null
                    ? (GoogleMapOptions) getArguments().getSerializable(MAP_OPTIONS) : null;
            map = new GoogleMap(requireContext(), options != null ? options : new GoogleMapOptions());
        }
        deliverMap();
    }

    /**
     * Unlike the library, which throws when called off the main thread, this accepts a call from
     * any thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (map != null) {
            deliverMap();
        }
    }

    private void deliverMap() {
        final GoogleMap readyMap = map;
        for (final OnMapReadyCallback callback : pendingCallbacks) {
            mainHandler.post(() -> callback.onMapReady(readyMap));
        }
        pendingCallbacks.clear();
    }
}
