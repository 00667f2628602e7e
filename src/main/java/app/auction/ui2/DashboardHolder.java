/*
 * Wraps a dashboard fragment reference, fixed at construction, for code that needs it.
 */
package app.auction.ui2;

import in.peldeto.miljulkar.Fragment.DashboardFragment;

public final class DashboardHolder {
    public final DashboardFragment dashboard;

    public DashboardHolder(DashboardFragment dashboard) {
        this.dashboard = dashboard;
    }
}
