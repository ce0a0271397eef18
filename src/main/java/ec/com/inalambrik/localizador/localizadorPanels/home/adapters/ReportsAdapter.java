/*
 * Shows a list of Report items in a RecyclerView and forwards taps on a row to a listener. The
 * constructor resolves four colors once, so binding does not look them up again. submitList swaps
 * in the caller's list and redraws every row. onBindViewHolder checks the report kind in order:
 * site, then event, then device on/off, then any other report. That kind decides the icon, the
 * title, the info text and whether the time is shown. A tap calls the listener with the report id
 * and coordinates, but only for a valid position and a positive id.
 */
package ec.com.inalambrik.localizador.localizadorPanels.home.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.domain.Report;
import ec.com.inalambrik.localizador.services.dtos.EventCodeDomain;

import java.util.ArrayList;
import java.util.List;

public class ReportsAdapter extends RecyclerView.Adapter<ReportsAdapter.ViewHolder> {
    private static String TAG = "ReportsAdapter";

    List<Report> itemList = new ArrayList<>();
    onReportClickListener mListener;

    /**
     * Color ints resolved in the constructor from resources, reused by onBindViewHolder for the
     * sent badge and the info text.
     */
    int sentColor;
    int notSentColor;
    int secondaryBlackColor;
    int redColor;

    public interface onReportClickListener {
        void onReportClick(int reportId, double eventLatitude, double eventLongitude);
    }

    public ReportsAdapter(Context context, onReportClickListener mListener) {
        this.mListener = mListener;
        this.sentColor = ContextCompat.getColor(context, R.color.material_green_hint_2x);
        this.notSentColor = ContextCompat.getColor(context, R.color.event_detail_light_gray);
        this.secondaryBlackColor = ContextCompat.getColor(context, R.color.material_black_secondary);
        this.redColor = ContextCompat.getColor(context, R.color.redColor);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView type, info, time, sentStatus;
        FrameLayout status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            status = itemView.findViewById(R.id.location_status);
            type = itemView.findViewById(R.id.location_type);
            info = itemView.findViewById(R.id.location_info);
            time = itemView.findViewById(R.id.location_time);
            sentStatus = itemView.findViewById(R.id.report_sent_status);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition can return -1 while the layout is changing, so the bounds check
            // stops a stale tap from reading outside the list.
            if (mListener != null && itemList != null && position >= 0 && position < itemList.size()) {
                Report currentItem = itemList.get(position);
                int reportId = currentItem.getInternalIdAsInt();
                // Reports whose internal id is zero or negative give no callback, so the tap is
                // ignored.
                if (reportId > 0) {
                    double eventLatitude = currentItem.latitude;
                    double eventLongitude = currentItem.longitude;
                    mListener.onReportClick(reportId, eventLatitude, eventLongitude);
                }
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_report, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReportsAdapter.ViewHolder holder, int position) {
        Report data = itemList.get(position);

        //Set font color to generic (not red or green because color is set by the event type
        holder.info.setTextColor(this.secondaryBlackColor);

        //Update if report was send: has the report already being send to the backend?
        String esend = (data.sent == 1) ? "Enviado" : "Pend. de Envío";
        // Only sent == 1 counts as sent; 0 or any other value shows the pending label and the gray
        // background.
        holder.sentStatus.setText(esend);
        int esendColor = (data.sent == 1) ? sentColor : notSentColor;
        holder.sentStatus.setBackgroundColor(esendColor);

        // Site is tested first, so a report that is both a site and an event gets the site icon;
        // the text branch below uses the same order.
        if (data.isSite()) {
            holder.status.setBackgroundResource(R.drawable.ic_site_neutral);
        } else if(data.isAnEventReport()) {
            holder.status.setBackgroundResource(R.drawable.ic_event_neutral); //default alarm icon
        } else if(data.isAnDeviceOnOrOffReport()) {
            int iconId = data.isAnDeviceOnReport() ? R.drawable.ic_device_power_on_neutral : R.drawable.ic_device_power_off_neutral;
            holder.status.setBackgroundResource(iconId);
        } else {
            holder.status.setBackgroundResource(R.drawable.ic_report_neutral); //default marker icon
        }

        String locationType;
        if (data.isSite()) {
            //siteInfo
            holder.type.setText(data.humanReadableSiteName());
            holder.info.setText(data.humanReadableSiteAddress());
        } else if(data.isAnDeviceOnOrOffReport()) {
            locationType = data.isAnDeviceOnReport() ? "Dispositivo Encendido":"Dispositivo Apagado";
            holder.type.setText(locationType);
            // Cleared on purpose so a recycled holder does not keep info text from an earlier row.
            holder.info.setText("");
        } else {
            locationType = data.humanReadableLocationType(data.siteName, data.latitude, data.longitude);
            holder.type.setText(locationType);
            boolean eventIsAnError = EventCodeDomain.Companion.isError(data.eventCode);
            // Error event codes replace the satellites/accuracy text with the code's description
            // in red; other codes keep the default color set above.
            if (eventIsAnError) {
                holder.info.setText(EventCodeDomain.Companion.getDescription(data.eventCode));
                holder.info.setTextColor(redColor);
            } else {
                //Not site in report location: reset info
                holder.info.setText(data.humanReadableSatellitesAndAccuracy());
            }
        }

        if (data.isSite()) {
            holder.time.setVisibility(View.GONE);
        } else {
            //Update time
            String dtext = data.humanReadableTime();
            // Set back to VISIBLE because this holder may last have shown a site row, which hid
            // the time.
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(dtext);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list. submitList never stores null, so this only guards direct
        // changes to the field.
        return itemList == null ? 0 : itemList.size();
    }

    public List<Report> getItemList() {
        // Returns the list the adapter draws from, not a copy; changes made through it show only
        // after a notify call.
        return itemList;
    }

    /**
     * Keeps the given list itself rather than copying it and turns null into an empty list.
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void submitList(List<Report> list) {
        if (list == null) {
            itemList = new ArrayList<>();
        } else {
            itemList = list;
        }
        notifyDataSetChanged();
    }
}
