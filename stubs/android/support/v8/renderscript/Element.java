package android.support.v8.renderscript;

/**
 * Stands in for RenderScript's element types (RenderScript does not run under Robolectric). Only
 * four bytes per pixel, the layout of ARGB_8888 bitmaps, is used, so the type carries no data.
 */
public class Element {

    public static Element U8_4(RenderScript rs) {
        return new Element();
    }
}
