/*
 * Handles the end of a category image load for CategoryAdapter. It keeps the adapter, for its
 * context, and the view holder, for the image view that receives the fallback.
 */
package app.auction.ui;

import in.peldeto.miljulkar.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class CategoryImageCallback implements Callback {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryImageCallback(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onSuccess() {
    }

    /**
     * onError() loads the round logo; success does nothing.
     */
    @Override
    public void onError() {
        RequestCreator request = Picasso.with(this.adapter.context).load(R.drawable.logo);
        request.transform(new CircleTransform());
        // With no callback, a failure of the logo load itself gets no further handling.
        request.into(this.holder.imageView, null);
    }
}
