package app.listeners;

import android.location.Location;

import in.peldeto.miljulkar.Activities.CreateMoqActivity;

public final class CreateMoqLocationListener2 implements c.h.a.b.l.g_2 {

    public final CreateMoqActivity activity;

    public CreateMoqLocationListener2(CreateMoqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(Object result) {
        Location location = (Location) result;
        if (location != null) {
            activity.latitude = String.valueOf(location.getLatitude());
            activity.longitude = String.valueOf(location.getLongitude());
        }
    }
}
