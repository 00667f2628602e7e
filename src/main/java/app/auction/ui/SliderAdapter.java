package app.auction.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.auction.model.SliderModel;

import com.squareup.picasso.Picasso;

import in.peldeto.miljulkar.R;

import java.util.List;

/**
 * Shows one image per SliderModel in custom_slider views.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    /**
     * The list is held as passed, so changes to it need a notify call before they show.
     */
    public List<SliderModel> items;

    public Context context;
    public class SliderViewHolder extends RecyclerView.ViewHolder {
        // Your holder should contain a member variable
        // for any view that will be set as you render a row
        public ImageView image;

        // We also create a constructor that accepts the entire item row
        // and does the view lookups to find each subview
        public SliderViewHolder(View itemView) {
            // Stores the itemView in a public final member variable that can be used
            // to access the context from any ViewHolder instance.
            super(itemView);

            image = itemView.findViewById(R.id.image_slider);
        }

    }

    public SliderAdapter(List<SliderModel> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list throws here.
        return items.size();
    }

    @Override
    public SliderAdapter.SliderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Use a layout inflater to get your view

        // Create a new view holder
        View slider = LayoutInflater.from(context).inflate(R.layout.custom_slider, parent, false);
        return new SliderAdapter.SliderViewHolder(slider);
    }


    @Override
    public void onBindViewHolder(final SliderAdapter.SliderViewHolder viewHolder, final int position) {
        final SliderModel item = items.get(position);
        Picasso.with(context).load(item.baseUrl+item.imageName).into(viewHolder.image,new SliderImageCallback(SliderAdapter.this,viewHolder));
    }
}
