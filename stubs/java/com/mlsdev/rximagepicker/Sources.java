/* Stand-in for mlsdev RxImagePicker (not served): where the picture comes from. */
package com.mlsdev.rximagepicker;

public enum Sources {
    CAMERA, GALLERY
}
