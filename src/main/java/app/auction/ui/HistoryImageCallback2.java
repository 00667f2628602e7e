package app.auction.ui;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the listing row image when the image fails (onError), and does
 * nothing on success.
 */
public class HistoryImageCallback2 implements Callback {

    /**
     * The adapter supplies the context for Picasso, and the holder supplies the view the logo goes
     * into.
     */
    public final HistoryAdapter2 adapter;
    public final HistoryAdapter2.HistoryViewHolder holder;

    public HistoryImageCallback2(HistoryAdapter2 adapter, HistoryAdapter2.HistoryViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
        // The null callback means a failure of this logo load leaves the view as it is.
        Picasso.with(adapter.context).load(R.drawable.logo).into(holder.image,null);
    }

    /**
     * The loaded image stays as it is on success.
     */
    @Override
    public void onSuccess() {
    }
}
