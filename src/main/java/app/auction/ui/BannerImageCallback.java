package app.auction.ui;

import c.m.a.e_2;
import c.m.a.t;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the history row image when the b() callback fires, and does nothing
 * on a().
 */
public class BannerImageCallback implements e_2 {

    public final HistoryAdapter2 adapter;
    public final HistoryAdapter2.HistoryViewHolder holder;

    public BannerImageCallback(HistoryAdapter2 adapter, HistoryAdapter2.HistoryViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void b() {
        // The null callback means a failure of this logo load leaves the view as it is.
        t.g(adapter.context).d(R.drawable.logo).b(holder.image,null);
    }

    @Override
    public void a() {
    }
}
