package app.auction.ui;

import c.m.a.e_2;
import c.m.a.t;

import in.peldeto.miljulkar.R;

/**
 * Loads the logo drawable into the product image when the b() callback fires, and does nothing on
 * a().
 */
public class ProductImageCallback implements e_2 {

    public final ProductAdapter adapter;
    public final ProductAdapter.ProductViewHolder holder;

    public ProductImageCallback(ProductAdapter adapter, ProductAdapter.ProductViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
        // Passing null as the callback means a failure of this fallback load does nothing further.
        t.g(adapter.context).d(R.drawable.logo).b(holder.image,null);
    }
}
