/*
 * Renders a list of nearby sites as rows, each with a code label, name, distance text and two
 * action icons. A caller supplies the rows through setList, and RecyclerView then drives
 * onCreateViewHolder and onBindViewHolder for each visible position. Tapping either icon reads the
 * site id back from the row and passes it, with a fixed event type, through saveEvent to the
 * OnClickHandler given at construction. Without a handler, a tap only shows an error toast.
 */
package ec.com.inalambrik.localizador.localizadorPanels.markevents;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ec.com.inalambrik.localizador.R;
import ec.com.inalambrik.localizador.localizadorPanels.markevents.notificationconfirmationelements.NearSiteItem;

import java.util.ArrayList;

public class SiteSelectionAdapter  extends RecyclerView.Adapter<SiteSelectionAdapter.ViewHolder> {
    private Context mContext;
    /**
     * May be null; saveEvent checks it before each use.
     */
    private OnClickHandler mHandler;
    private ArrayList<NearSiteItem> mList;
    /**
     * listItem and idString are scratch fields overwritten on every bind, not per-row state.
     */
    private NearSiteItem listItem;
    private String idString;

    public SiteSelectionAdapter(@NonNull Context context, @Nullable OnClickHandler clickHandler){
        this.mContext = context;
        this.mHandler = clickHandler;
    }

    /**
     * Receives the site id and event type chosen by a row's icon; in this adapter only saveEvent
     * calls it.
     */
    public interface OnClickHandler {
        void saveCustomerEvent(int siteId, int eventType);
    }

    /**
     * Keeps the caller's list reference and redraws every row; a null list makes the adapter show
     * nothing.
     */
    public void setList(ArrayList<NearSiteItem> list){
        mList = list;
        notifyDataSetChanged();
    }
    @NonNull
    @Override
    public SiteSelectionAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(mContext).inflate(R.layout.list_item_site_selection,parent,false);
        SiteSelectionAdapter.ViewHolder holder = new SiteSelectionAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SiteSelectionAdapter.ViewHolder holder, int position) {
        if(mList!=null){
            listItem = (NearSiteItem) mList.get(position);
            // siteCode must be non-null here. An empty code falls back to the numeric id: siteId
            // 12 with code "" shows "Id. 12", while code "A7" shows "Cod. A7".
            if(listItem.siteCode.isEmpty()){
                idString = "Id. "+String.valueOf(listItem.siteId);
            }else{
                idString = "Cod. "+ listItem.siteCode;
            }
            // The raw id is written into site_id so the click listeners can parse it back from the
            // holder's current text, which follows whatever item the recycled row was last bound
            // to.
            holder.site_id.setText(String.valueOf(listItem.siteId));
            holder.site_code.setText(idString);
            holder.site_name.setText(listItem.siteName);
            holder.distance_to_site.setText(listItem.distanceToSiteString);
            holder.customer_init.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // A parse failure or any other exception while saving is caught and turned
                        // into a retry toast.
                        int siteId = Integer.parseInt(holder.site_id.getText().toString());
                        // The init icon sends event type 74; the finish icon below sends 75.
                        saveEvent(siteId, 74);
                    }catch(Exception e){
                      e.printStackTrace();
                        Toast.makeText(mContext, "Ha ocurrido un error. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.customer_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int siteId = Integer.parseInt(holder.site_id.getText().toString());
                        saveEvent(siteId, 75);
                    }catch(Exception e){
                        e.printStackTrace();
                        Toast.makeText(mContext, "Ha ocurrido un error. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
                    }                }
            });
        }
    }

    /**
     * Forwards to the handler, or shows the same retry toast when none was supplied.
     */
    public void saveEvent(int siteId, int eventId){
        if(mHandler == null){
            Toast.makeText(mContext, "Ha ocurrido un error. Por favor intentar nuevamente.", Toast.LENGTH_SHORT).show();
        }else{
            mHandler.saveCustomerEvent(siteId, eventId);
        }
    }
    @Override
    public int getItemCount() {
        // Zero rows until setList gives a non-null list, so onBindViewHolder is not reached before
        // then.
        if(mList != null)
            return mList.size();
        else
            return 0;
    }

    /**
     * Caches the row's views once per inflated layout so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        TextView site_id;
        TextView site_code;
        TextView site_name;
        TextView distance_to_site;
        ImageView customer_init;
        ImageView customer_finish;
        public ViewHolder(@NonNull View view) {
            super(view);
            site_id = view.findViewById(R.id.site_id);
            site_code = view.findViewById(R.id.site_code);
            site_name = view.findViewById(R.id.site_name);
            distance_to_site = view.findViewById(R.id.distance_to_site);
            customer_init = view.findViewById(R.id.action_customer_init);
            customer_finish = view.findViewById(R.id.action_customer_finish);

        }
    }

}
