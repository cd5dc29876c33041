package android.support.v8.renderscript;

import android.content.Context;

/**
 * Stands in for the RenderScript support library, which ships with Android's build tools rather
 * than through a registry; the framework's RenderScript does not run under Robolectric. Here the
 * scripts run on the CPU, so the context holds nothing.
 */
public class RenderScript {

    public static RenderScript create(Context context) {
        return new RenderScript();
    }

    /** The context holds nothing here, so destroying it releases nothing. */
    public void destroy() {
    }
}
