package app.auction.ui;

import in.peldeto.miljulkar.R;

/**
 * Picasso callback for category images: when a load fails, it shows the app logo cropped to a
 * circle instead.
 */
public class CategoryImageCallback implements c.m.a.e_2 {
    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryImageCallback(CategoryAdapter adapter2, CategoryAdapter.CategoryViewHolder holder2) {
        this.adapter = adapter2;
        this.holder = holder2;
    }

    @Override
    public void a() {
    }

    /**
     * b() is the error path; success (a) does nothing.
     */
    @Override
    public void b() {
        c.m.a.x request = c.m.a.t.g(this.adapter.context).d(R.drawable.logo);
        request.c(new CircleTransform());
        request.b(this.holder.imageView, null);
    }
}
