// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which no registry here serves.
package com.theartofdev.edmodo.cropper;

/** Holds the crop screen's option types; the crop view itself is not part of this stand-in. */
public final class CropImageView {

    /** When the crop screen shows its guidelines. */
    public enum Guidelines {
        ON
    }

    private CropImageView() {
    }
}
