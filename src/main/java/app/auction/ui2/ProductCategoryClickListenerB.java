/*
 * Opens the category page for a dashboard banner. On a click it reads the slider item at the index
 * captured at construction. If its category id is not "0", it starts CategoryActivity with the id
 * and name as c_id and c_name, followed by the slide-in transition; otherwise the click does
 * nothing.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.SliderModel;

import in.peldeto.miljulkar.Activities.CategoryActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

public final class ProductCategoryClickListenerB implements View.OnClickListener {
    public final DashboardFragment.SliderHolder owner;
    public final int position;
    @Override
    public final void onClick(View v) {
        SliderModel item = owner.fragment.sliderAdapter.items.get(position);
        //A category id of "0" has no category page to open
        if (!item.categoryId.equalsIgnoreCase("0")) {
            owner.fragment.startActivity(new Intent(owner.fragment.getContext(), CategoryActivity.class).putExtra("c_id", item.categoryId)
                    .putExtra("c_name", item.categoryName));
            owner.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
        }
    }
    public ProductCategoryClickListenerB(DashboardFragment.SliderHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
