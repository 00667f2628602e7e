/*
 * Shows a user's history rows, each with a product image, name, time, price and quantity, plus a
 * cancel area. Which of these show depends on the item's moqRfq, stopBidding, price and result
 * strings. Every bind first sets the texts and makes the fields visible, then hides or restyles
 * them. Because RecyclerView reuses row views, this order is needed, or a reused row would keep
 * the state of the item it showed before. A HistoryImageCallback falls back to the logo when the
 * product image fails to load.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.HistoryItem;
import in.peldeto.miljulkar.R;

import java.util.List;
import com.squareup.picasso.Picasso;
import androidx.core.content.ContextCompat;

public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * context is public because HistoryImageCallback reads it for its fallback load.
     */
    public Context context;
    public List<HistoryItem> items;

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout cancelLayout;
        public ImageView imageView;
        public TextView itemText;
        public TextView priceText;
        public TextView qtyText;
        public TextView timeText;

        public HistoryViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image_his);
            this.itemText = view.findViewById(R.id.item_his);
            this.qtyText = view.findViewById(R.id.qty_his);
            this.timeText = view.findViewById(R.id.time_his);
            this.priceText = view.findViewById(R.id.price_his);
            this.cancelLayout = view.findViewById(R.id.cancel_his);
            LinearLayout linearLayout = view.findViewById(R.id.click_history);
        }
    }

    public HistoryAdapter(List<HistoryItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder historyViewHolder = (HistoryViewHolder) viewHolder;
        HistoryItem historyItem = this.items.get(position);
        // The load runs asynchronously. If the image fails, the callback puts the logo into the
        // same image view.
        Picasso.with(this.context).load(historyItem.imageUrl).into(historyViewHolder.imageView, new HistoryImageCallback(this, historyViewHolder));
        // The cancel layout is shown again on each bind; round "1" or "3" hides it below.
        historyViewHolder.cancelLayout.setVisibility(View.VISIBLE);
        historyViewHolder.itemText.setText(historyItem.productName);
        historyViewHolder.timeText.setText(historyItem.time);
        historyViewHolder.priceText.setText("Price:- ₹ " + historyItem.price);
        historyViewHolder.qtyText.setText("Quantity :- " + historyItem.quantity);
        // Both fields are made visible before the moqRfq checks, which may then hide one of them.
        historyViewHolder.priceText.setVisibility(View.VISIBLE);
        historyViewHolder.qtyText.setVisibility(View.VISIBLE);
        // moqRfq "0" items never show a price.
        if (historyItem.moqRfq.equalsIgnoreCase("0")) {
            historyViewHolder.priceText.setVisibility(View.GONE);
        }
        // For moqRfq "1", only one of price and quantity stays visible: the literal string "null"
        // as the price hides the price, and any other price hides the quantity.
        if (historyItem.moqRfq.equalsIgnoreCase("1")) {
            (historyItem.price.equalsIgnoreCase("null") ? historyViewHolder.priceText : historyViewHolder.qtyText).setVisibility(View.GONE);
            // A won bid shows the price in bold red with "Won"; other items set plain grey again,
            // since a reused view may still carry the red.
            if (historyItem.result.toLowerCase().equalsIgnoreCase("won")) {
                historyViewHolder.priceText.setText("Price:- ₹ " + historyItem.price + " Won");
                historyViewHolder.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.red));
                // Passing the current typeface keeps its family and only adds bold.
                historyViewHolder.priceText.setTypeface(historyViewHolder.priceText.getTypeface(), Typeface.BOLD);
            } else {
                historyViewHolder.priceText.setTextColor(ContextCompat.getColor(this.context, R.color.grey));
                historyViewHolder.priceText.setTypeface(null, Typeface.NORMAL);
            }
        }
        // For example, moqRfq "0" with stopBidding "3" hides the cancel layout. moqRfq "2" leaves
        // it visible whatever stopBidding is.
        if ((historyItem.moqRfq.equalsIgnoreCase("0") || historyItem.moqRfq.equalsIgnoreCase("1")) && (historyItem.stopBidding.equalsIgnoreCase("1") || historyItem.stopBidding.equalsIgnoreCase("3"))) {
            historyViewHolder.cancelLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.custom_history, viewGroup, false));
    }
}
