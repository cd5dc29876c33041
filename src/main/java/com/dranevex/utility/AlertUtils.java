package com.dranevex.utility;

import android.content.Context;
import android.widget.Toast;

/**
 * Static helpers that show a short toast, from either a literal message or a string resource id.
 */
public class AlertUtils {

    public static void showShortToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * makeText looks this id up as a string resource, so it must name one.
     */
    public static void showShortToast(Context context, int resource) {
        Toast.makeText(context, resource, Toast.LENGTH_SHORT).show();
    }

}
