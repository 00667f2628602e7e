/*
 * Opens ViewallActivity in MOQ mode, with extras moq_rfq "0" and moq_rfq_name "MOQ";
 * RfqViewAllClickListener does the same with "1" and "RFQ".
 */
package app.auction.ui2;

import android.content.Intent;
import android.view.View;

import in.peldeto.miljulkar.Activities.ViewallActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

public final class MoqViewAllClickListener implements View.OnClickListener {
    public final DashboardFragment fragment;

    public MoqViewAllClickListener(DashboardFragment dashboardFragment) {
        this.fragment = dashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), ViewallActivity.class).putExtra("moq_rfq", "0").putExtra("moq_rfq_name", "MOQ"));
        // Must follow startActivity to apply to that transition; the new screen slides in from the
        // right.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
