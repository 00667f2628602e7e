package app.auction.ui;

import in.peldeto.miljulkar.R;

/**
 * Picasso callback that shows the logo when a history image fails to load.
 */
public class HistoryImageCallback implements c.m.a.e_2 {
    public final HistoryAdapter adapter;
    public final HistoryAdapter.HistoryViewHolder holder;

    public HistoryImageCallback(HistoryAdapter adapter2, HistoryAdapter.HistoryViewHolder holder2) {
        this.adapter = adapter2;
        this.holder = holder2;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Unlike the category callback, this logo is not cropped to a circle.
        c.m.a.t.g(this.adapter.context).d(R.drawable.logo).b(this.holder.imageView, null);
    }
}
