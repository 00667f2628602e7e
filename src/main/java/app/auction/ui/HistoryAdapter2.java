/*
 * Shows a list of product history rows. Each row's image loads through Picasso, and the row's
 * text, colour and cancel row are set from one ProductItem2. onCreateViewHolder inflates
 * custom_history into a HistoryViewHolder, which finds the row's views once. onBindViewHolder
 * fills that holder for a position in items, and getItemCount reports the list size. The adapter
 * keeps the list it was given and reads it on every bind, so changes to that list show up on the
 * next bind.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.peldeto.miljulkar.R;

import java.util.List;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

public class HistoryAdapter2 extends RecyclerView.Adapter {

    public List<app.auction.model.ProductItem2> items;
    public Context context;

    /**
     * The holder is cast to HistoryViewHolder, which onCreateViewHolder always returns. status
     * must not be null, as equalsIgnoreCase is called on it.
     */
    @SuppressLint({"SetTextI18n", "ResourceAsColor"})
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final HistoryAdapter2.HistoryViewHolder historyViewHolder = (HistoryAdapter2.HistoryViewHolder) holder;
        app.auction.model.ProductItem2 productItem = items.get(position);
        // The callback is given both this adapter and the holder whose image view is being loaded.
        Picasso.with(context).load(productItem.imageUrl).into(historyViewHolder.image, new HistoryImageCallback2(this, historyViewHolder));

        final String approval;
        // A name "Bolt" with code "P12" shows as "Bolt(P12)".
        historyViewHolder.itemName.setText(productItem.productName + "(" + productItem.productCode + ")");
        historyViewHolder.time.setText(productItem.time);

        // Only "0" in any case means Pending; every other status, including "1" and "2", counts as
        // Approved.
        if (productItem.status.equalsIgnoreCase("0")) {
            approval = "Pending";
        } else {
            approval = "Approved";
        }

        // The view held in quantity shows the category in red. The view held in price shows the
        // quantity with the approval label, such as "Quantity :- 50 (Pending)".
        historyViewHolder.quantity.setTextColor(ContextCompat.getColor(context, R.color.red));
        historyViewHolder.quantity.setText("Category :- " + productItem.category);
        historyViewHolder.price.setText("Quantity :- " + productItem.quantity + " (" + approval + ")");
        // The cancel row is hidden for status "1" and shown again for the rest, as a recycled
        // holder may have it hidden.
        if (productItem.status.equalsIgnoreCase("1")) {
            historyViewHolder.cancelLayout.setVisibility(View.GONE);
        } else {
            historyViewHolder.cancelLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rows are inflated against parent without attaching them, as RecyclerView attaches them
     * itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HistoryAdapter2.HistoryViewHolder(
                LayoutInflater.from(context).inflate(R.layout.custom_history, parent, false)
        );
    }


    public HistoryAdapter2(List<app.auction.model.ProductItem2> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds a row's views so each bind skips findViewById.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView itemName, quantity, price, time;
        public LinearLayout cancelLayout;

        public HistoryViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image_his);
            itemName = view.findViewById(R.id.item_his);
            quantity = view.findViewById(R.id.qty_his);
            price = view.findViewById(R.id.price_his);
            time = view.findViewById(R.id.time_his);
            cancelLayout = view.findViewById(R.id.cancel_his);
            LinearLayout historyLayout = view.findViewById(R.id.click_history);
        }


    }
}
