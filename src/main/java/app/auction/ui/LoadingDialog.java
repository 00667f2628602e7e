package app.auction.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.peldeto.miljulkar.R;

import java.util.Objects;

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
        Glide.with(activity2).load(R.drawable.new_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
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
