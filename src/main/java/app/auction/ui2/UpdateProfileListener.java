/*
 * The update-profile prompt's button action: it opens the profile screen from the dashboard
 * fragment that built it.
 */
package app.auction.ui2;

import android.content.Intent;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import in.peldeto.miljulkar.Activities.ProfileActivity;
import in.peldeto.miljulkar.Fragment.DashboardFragment;
import in.peldeto.miljulkar.R;

/**
 * The update-profile prompt's button: opens the profile screen.
 */
public final class UpdateProfileListener implements Closure {

    public final DashboardFragment fragment;

    public UpdateProfileListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void exec() {
        fragment.startActivity(new Intent(fragment.getContext(), ProfileActivity.class));
        // Called after startActivity so the profile screen slides in from the right while the
        // dashboard stays still; getActivity() must be non-null, so the fragment must still be
        // attached.
        fragment.getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.anim_nothing);
    }
}
