// Stand-in for the AwesomeDialog library (not served): an information dialog with an icon, a
// coloured header, a message and one button.
package com.awesomedialog.blennersilva.awesomedialoglibrary;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

public class AwesomeInfoDialog {

    private final AlertDialog.Builder builder;
    private Closure positiveClick;
    private String positiveText = "";

    public AwesomeInfoDialog(Context context) {
        this.builder = new AlertDialog.Builder(context);
    }

    public AwesomeInfoDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public AwesomeInfoDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    /**
     * The colour is ignored in this stub, as are the button colours below, unlike AwesomeDialog,
     * which paints them; what shows is a plain AlertDialog.
     */
    public AwesomeInfoDialog setColoredCircle(int color) {
        return this;
    }

    public AwesomeInfoDialog setDialogIconAndColor(int icon, int iconColor) {
        builder.setIcon(icon);
        return this;
    }

    public AwesomeInfoDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonText(String text) {
        positiveText = text;
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonbackgroundColor(int color) {
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonTextColor(int color) {
        return this;
    }

    public AwesomeInfoDialog setPositiveButtonClick(Closure closure) {
        positiveClick = closure;
        return this;
    }

    public AlertDialog show() {
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (positiveClick != null) {
                    positiveClick.exec();
                }
            }
        });
        return builder.show();
    }
}
