package app.auction.ui;

import c.m.a.e_2;
import c.m.a.t;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the slide when the b() callback fires, and does nothing on a().
 */
public class SliderImageCallback implements e_2 {

    public final SliderAdapter adapter;
    public final SliderAdapter.SliderViewHolder holder;

    public SliderImageCallback(SliderAdapter adapter, SliderAdapter.SliderViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void b() {
        // The null callback stops a failed fallback load from retrying in a loop.
        t.g(adapter.context).d(R.drawable.logo).b(holder.image,null);
    }

    @Override
    public void a() {
    }
}
