/*
 * Handles the end of a history image load. When the image fails, it loads the app logo into the
 * same holder's image view, reading the context through the adapter.
 */
package app.auction.ui;

import in.peldeto.miljulkar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;

public class HistoryImageCallback implements Callback {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryImageCallback(HistoryAdapter adapter, HistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // With no callback, a failure of the logo load is left as it is.
        Picasso.with(this.adapter.context).load(R.drawable.logo).into(this.holder.imageView, null);
    }
}
