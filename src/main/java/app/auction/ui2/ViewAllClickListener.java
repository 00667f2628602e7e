/*
 * Opens ViewallActivity from the dashboard with moq_rfq set to "1" and moq_rfq_name set to "RFQ",
 * so the activity always receives this fixed section whichever view was clicked. It then plays the
 * slide_in_right and anim_nothing transition.
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;


import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;


public final class ViewAllClickListener implements View.OnClickListener{
    public  final DashboardFragment fragment;

    public ViewAllClickListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity((new Intent(fragment.getContext(), ViewallActivity.class)).putExtra("moq_rfq", "1").putExtra("moq_rfq_name", "RFQ"));
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
