/*
 * Shows and hides a modal dialog with an animated loading image over an activity. Callers call
 * show before long work and dismiss when it ends.
 */
package app.auction.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.peldeto.miljulkar.R;

public class LoadingDialog {
    public Activity activity;
    public Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
    }

    public void show(Boolean cancelable) {
        // Each call makes a new dialog and replaces the field, so dismiss can only close the
        // latest one.
        this.dialog = new Dialog(this.activity);
        // Only the layout's own content is visible.
        this.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must be requested before setContentView.
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.custom_loading_dialog_layout);
        // The Boolean is unboxed here, so a null argument throws.
        this.dialog.setCancelable(cancelable);
        ImageView imageView = this.dialog.findViewById(R.id.custom_loading_imageView);
        // Loads the loading animation into the image view
        Glide.with(activity).load(R.drawable.new_loading).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
        this.dialog.show();
    }

    /**
     * Does nothing if show was never called or the dialog is already closed.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
