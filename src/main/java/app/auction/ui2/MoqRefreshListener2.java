package app.auction.ui2;

import android.view.View;
import android.widget.Toast;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.peldeto.miljulkar.R;

import java.util.ArrayList;
import es.dmoral.toasty.Toasty;

/**
 * Pull-to-refresh handler that resets the RFQ history screen to loading and reloads it.
 */
public final class MoqRefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final RfqHistoryFragment2 fragment;

    public MoqRefreshListener2(RfqHistoryFragment2 rfqHistoryFragment2) {
        this.fragment = rfqHistoryFragment2;
    }

    @Override
    public final void onRefresh() {
        RfqHistoryFragment2 rfqHistoryFragment2 = this.fragment;
        rfqHistoryFragment2.recyclerView.setVisibility(View.GONE);
        rfqHistoryFragment2.shimmerContainer.startShimmer();
        rfqHistoryFragment2.shimmerContainer.setVisibility(View.VISIBLE);
        rfqHistoryFragment2.noCategoryLayout.setVisibility(View.GONE);
        // The list is replaced so the reload does not repeat old rows.
        rfqHistoryFragment2.rfqList = new ArrayList<>();
        if (rfqHistoryFragment2.isNetworkAvailable() == 1) {
            rfqHistoryFragment2.loadRfqHistory();
        } else {
            Toasty.warning(rfqHistoryFragment2.getContext(), rfqHistoryFragment2.getResources().getString(R.string.internet_check_msg), Toast.LENGTH_SHORT, true).show();
        }
        // The spinner is stopped right away; the shimmer shows loading while the request runs.
        rfqHistoryFragment2.swipeRefresh.setRefreshing(false);
    }
}
