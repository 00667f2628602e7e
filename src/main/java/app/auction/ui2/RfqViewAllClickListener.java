/*
 * Launches ViewallActivity from the dashboard with moq_rfq set to "1" and moq_rfq_name "RFQ",
 * where MoqViewAllClickListener sets "0" and "MOQ".
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

public final class RfqViewAllClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public RfqViewAllClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), ViewallActivity.class).putExtra("moq_rfq", "1").putExtra("moq_rfq_name", "RFQ"));
        // Called right after startActivity so the slide-in animation applies to this launch.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
