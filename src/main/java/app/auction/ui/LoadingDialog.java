package app.auction.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import in.peldeto.miljulkar.R;

import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentMap;

/**
 * Shows a non-titled loading dialog with an animated image.
 */
public class LoadingDialog {
    public Activity activity;
    public Dialog dialog;

    public LoadingDialog(Activity activity2) {
        this.activity = activity2;
    }

    public void show(Boolean bool) {
        // A new dialog is created on every call; calling show twice without dismiss loses the
        // first reference, and dismiss only closes the latest.
        this.dialog = new Dialog(this.activity);
        // The constant is android.R.color.transparent, so only the layout's own content is
        // visible.
        this.dialog.getWindow().setBackgroundDrawableResource(17170445);
        // 1 is Window.FEATURE_NO_TITLE and must be requested before setContentView.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.custom_loading_dialog_layout);
        // Callers pass false to block dismissal while a request is in progress.
        this.dialog.setCancelable(bool.booleanValue());
        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.custom_loading_imageView);
        Activity activity2 = this.activity;
        Objects.requireNonNull(activity2,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Loads the loading animation into the image view, keyed by app version and UI mode
        c.c.a.h_2 requestManager = c.c.a.b_2.b(activity2).h.b(activity2);
        Integer resourceId = R.drawable.new_loading;
        Objects.requireNonNull(requestManager);
        c.c.a.g_2 requestBuilder = new c.c.a.g_2(requestManager.c_4, requestManager, Drawable.class, requestManager.d);
        requestBuilder.H = resourceId;
        requestBuilder.K = true;
        Context context = requestBuilder.C;
        int signatureConstant = c.c.a.q.a_2.d;
        ConcurrentMap<String, c.c.a.l.m> signatureCache = c.c.a.q.b_2.a;
        String packageName = context.getPackageName();
        c.c.a.l.m keySignature = c.c.a.q.b_2.a.get(packageName);
        // The version signature is built once per package and cached; putIfAbsent keeps the first
        // value if two threads race.
        if (keySignature == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature",
                        c.a.a.a.a_2.j("Cannot resolve info for").append(context.getPackageName()).toString(), e);
                packageInfo = null;
            }
            // When the package info is missing, a random UUID is used, so the cache is never
            // reused across runs.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            c.c.a.q.d_2 versionSignature = new c.c.a.q.d_2(version);
            keySignature = c.c.a.q.b_2.a.putIfAbsent(packageName, versionSignature);
            if (keySignature == null) {
                keySignature = versionSignature;
            }
        }
        // Masks the night-mode bits of uiMode so day and night versions are cached separately.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        c.c.a.q.a_2 resourceSignature = new c.c.a.q.a_2(nightMode, keySignature);
        ((c.c.a.g_2) requestBuilder.a((c.c.a.p.e_2) new c.c.a.p.e_2().m(resourceSignature)).d(c.c.a.l.u.k_2.c_4)).u(imageView);
        this.dialog.show();
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        Dialog dialog2 = this.dialog;
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
