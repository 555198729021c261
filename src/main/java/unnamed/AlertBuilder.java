/*
 * Wraps AlertDialog.Builder, passing the title, button, cancelable flag and view straight through,
 * but keeps the touch-outside choice itself because the builder has no setter for it. show creates
 * the dialog, applies that choice and shows it.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** An alert dialog built in steps; unlike AlertDialog.Builder it also sets cancel-on-touch-outside. */
public class AlertBuilder {
    private final AlertDialog.Builder builder;
    /**
     * Defaults to true and is applied only in show, so it may be set at any point before show.
     */
    private boolean canceledOnTouchOutside = true;

    public AlertBuilder(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setTitle(String title) {
        builder.setTitle(title);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    public void setView(View view) {
        builder.setView(view);
    }

    public AlertDialog show() {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
