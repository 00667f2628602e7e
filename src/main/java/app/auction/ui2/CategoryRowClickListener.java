/*
 * Opens the category screen for one dashboard tile. On a click it looks up the category at a fixed
 * index in the adapter's list, starts CategoryActivity with that category's id and name as extras,
 * and then sets the slide-in animation for the switch.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import app.auction.model.CategoryModel;

import in.peldeto.miljulkar.Activities.CategoryActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

public final class CategoryRowClickListener implements View.OnClickListener {
    public final DashboardFragment.CategoryHolder owner;
    /**
     * Fixed when the listener is made and never re-read from the clicked view.
     */
    public final int position;
    @Override
    public final void onClick(View v) {
        // The position indexes the list the tiles' adapter shows, which a reload does not replace.
        CategoryModel category = owner.fragment.categoryAdapter.items.get(position);
        owner.fragment.startActivity(new Intent(owner.fragment.getContext(), CategoryActivity.class).putExtra("c_id", category.id)
                .putExtra("c_name", category.name));
        owner.fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
    public CategoryRowClickListener(DashboardFragment.CategoryHolder owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
