/*
 * Shows categories as rows with a circular image and a name, built from a list of CategoryModel.
 * Each bind formats the name and starts a Picasso load of the category image, cropped to a circle
 * by CircleTransform. The bind hands that load a CategoryImageCallback holding this adapter and
 * the holder, and the callback swaps in the round logo when the image fails.
 */
package app.auction.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.CategoryModel;
import in.peldeto.miljulkar.R;

import java.util.List;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * context is public because CategoryImageCallback reads it to start its fallback load.
 */
public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CategoryModel> items;

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameText;

        public CategoryViewHolder(View view) {
            super(view);
            LinearLayout linearLayout = view.findViewById(R.id.linear_category);
            this.imageView = view.findViewById(R.id.category_image);
            this.nameText = view.findViewById(R.id.category_name);
        }
    }

    public CategoryAdapter(List<CategoryModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        CategoryModel categoryModel = this.items.get(position);
        // Upper-cases the first letter and lower-cases the rest, so "FRUITS" shows as "Fruits".
        // The name must be non-empty, since substring(0, 1) throws on an empty string.
        categoryViewHolder.nameText.setText(categoryModel.name.substring(0, 1).toUpperCase() + categoryModel.name.substring(1).toLowerCase());
        // The image URL is the plain concatenation of imageBase and imageSuffix, with no separator
        // added.
        RequestCreator request = Picasso.with(this.context).load(categoryModel.imageBase + categoryModel.imageSuffix);
        request.transform(new CircleTransform());
        // Picasso's load is asynchronous, and the callback runs once the image has either loaded
        // or failed.
        request.into(categoryViewHolder.imageView, new CategoryImageCallback(this, categoryViewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.custom_category, viewGroup, false));
    }
}
