package app.auction.ui;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the product image when the image fails (onError), and does nothing on
 * success.
 */
public class ProductImageCallback implements Callback {

    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductImageCallback(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError() {
        // Passing null as the callback means a failure of this fallback load does nothing further.
        Picasso.with(adapter.context).load(R.drawable.logo).into(holder.image,null);
    }
}
