package com.dranevex.interfaces;

/**
 * Callback pair marking that a gallery image became selected or deselected, with no image data.
 */
public interface GalleryImageListener {

    void onImageSelected();

    void onImageDeselected();

}
