/*
 * Fixes the photo upload adapter's item layout to R.layout.item_upload_beautiful_photo and passes
 * the other three settings through unchanged.
 */
package com.garvinix.imsearch.ui.adapter;

import com.garvinix.imsearch.R;

public final class BeautifulPhotoAdapter extends PhotoUploadAdapter {

    public BeautifulPhotoAdapter(int maxCount, int selectionMode, int pickerType) {
        super(maxCount, selectionMode, pickerType, R.layout.item_upload_beautiful_photo);
    }
}
