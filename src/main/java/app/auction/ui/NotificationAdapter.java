/*
 * Binds a list of notifications to custom_notification rows, setting title, time and description
 * text and loading the image with Picasso. The holder looks up its four views once, when the row
 * is inflated. Binding reuses these views for whichever item lands at the position. The image
 * request and the optional second request both target the same ImageView, each with its own
 * callback class.
 */
package app.auction.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.NotificationItem;

import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.R;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    /**
     * The adapter reads this list directly, so whoever changes it has to notify the adapter before
     * rows reflect the change.
     */
    public List<NotificationItem> notifications;

    public Context context;

    public class NotificationViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView title;
        public TextView time;
        public TextView description;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.show_image);
            title = itemView.findViewById(R.id.show_title);
            time = itemView.findViewById(R.id.show_time);
            description = itemView.findViewById(R.id.show_dis);
        }

    }

    public NotificationAdapter(List<NotificationItem> notifications, Context context) {
        this.notifications = notifications;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params while leaving attachment to the RecyclerView.
        View view = LayoutInflater.from(this.context).inflate(R.layout.custom_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder holder, int position) {
        NotificationItem item = notifications.get(position);
        holder.title.setText(item.title);
        holder.time.setText(item.time);
        holder.description.setText(item.description);
        // Picasso throws IllegalArgumentException when item.image is an empty or blank string;
        // catching it here lets the row keep its text without an image.
        try{
            //Set Image
            Picasso.with(context).load(item.image).into(holder.image,new NotificationImageCallback(NotificationAdapter.this));
        }
        catch(IllegalArgumentException e){
            e.printStackTrace();
        }

        //Load the second image unless its flag is 0
        if(!item.secondImageFlag.equalsIgnoreCase("0")){
            // This loads the same image into the same ImageView again when the flag is anything
            // but "0". A null flag throws NullPointerException.
            Picasso.with(context).load(item.image).into(holder.image,new NotificationSecondImageCallback(NotificationAdapter.this));
        }
    }

}
