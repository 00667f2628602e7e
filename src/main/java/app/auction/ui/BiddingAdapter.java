/*
 * Shows a list of bids in a RecyclerView, one row per BidItem, giving the bidder's name, the bid
 * time and either a quantity or a rupee price. onCreateViewHolder inflates the row layout and the
 * view holder finds its three text views once. onBindViewHolder then fills them from the item at
 * the same position in the list passed to the constructor.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.BidItem;
import in.peldeto.miljulkar.R;

import java.util.List;

/**
 * The items list is used as given and not copied, so the caller must call the adapter's notify
 * methods after changing it.
 */
public class BiddingAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<BidItem> items;

    public class BiddingViewHolder extends RecyclerView.ViewHolder {
        public TextView qtyPriceText;
        public TextView timeText;
        public TextView userText;

        public BiddingViewHolder(View view) {
            super(view);
            this.userText = view.findViewById(R.id.user_bidding);
            this.timeText = view.findViewById(R.id.bidding_time);
            this.qtyPriceText = view.findViewById(R.id.bidding_qty_price);
        }
    }

    public BiddingAdapter(List<BidItem> items, Context context) {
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
        // The cast holds because onCreateViewHolder only ever creates BiddingViewHolder instances.
        BiddingViewHolder biddingViewHolder = (BiddingViewHolder) viewHolder;
        BidItem bidItem = this.items.get(position);
        biddingViewHolder.userText.setText(bidItem.userName);
        biddingViewHolder.timeText.setText(bidItem.time);
        // Because && binds tighter than ||, this is true for moqRfq "0", or for moqRfq "1" with stopBidding
        // "0".
        if (bidItem.moqRfq.equalsIgnoreCase("0") || bidItem.moqRfq.equalsIgnoreCase("1") && bidItem.stopBidding.equalsIgnoreCase("0")) {
            biddingViewHolder.qtyPriceText.setText(bidItem.quantity);
        } else if (bidItem.moqRfq.equalsIgnoreCase("0") || (bidItem.moqRfq.equalsIgnoreCase("1") && bidItem.stopBidding.equalsIgnoreCase("1"))) {
            biddingViewHolder.qtyPriceText.setText(bidItem.quantity);
        } else if (!bidItem.moqRfq.equalsIgnoreCase("1") || !bidItem.stopBidding.equalsIgnoreCase("2")) {
            biddingViewHolder.qtyPriceText.setText("₹ " + bidItem.price);
        } else {
            biddingViewHolder.qtyPriceText.setText("₹ " + bidItem.price);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new BiddingViewHolder(LayoutInflater.from(this.context).inflate(R.layout.custom_bidding, viewGroup, false));
    }
}
