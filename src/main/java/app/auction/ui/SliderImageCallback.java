package app.auction.ui;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the slide when the image fails (onError), and does nothing on success.
 */
public class SliderImageCallback implements Callback {

    public final SliderAdapter adapter;
    public final SliderAdapter.SliderViewHolder holder;

    public SliderImageCallback(SliderAdapter adapter, SliderAdapter.SliderViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError() {
        // The null callback stops a failed fallback load from retrying in a loop.
        Picasso.with(adapter.context).load(R.drawable.logo).into(holder.image,null);
    }

    @Override
    public void onSuccess() {
    }
}
