package app.listeners;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

/**
 * Dismisses the progress helper on error, with no message to the user.
 */
public final class CreateMoqErrorListener implements c.a.b.q.a_2 {
    public final CreateMoqActivity activity;

    @Override
    public final void onErrorResponse(c.a.b.v volleyError) {
        CreateMoqActivity createMoqActivity = activity;
        createMoqActivity.progressHelper.a();
    }

    public CreateMoqErrorListener(CreateMoqActivity activity) {
        this.activity = activity;
    }
}
