package android.support.v7.a;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the appcompat dialog, which is not served here: a plain platform dialog.
 */
public class o extends Dialog {
    public o(Context context) {
        super(context);
    }
}
