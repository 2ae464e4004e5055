package android.support.v7.app;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the appcompat dialog, which is not served here: a plain platform dialog.
 */
public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context) {
        super(context);
    }
}
