package com.ixnoza.solution.facechanger.stickerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image sticker: shows a bitmap or a drawable resource, moved and sized as a StickerView.
 */
public class StickerImageView extends StickerView {

    public StickerImageView(Context context) {
        this(context, null);
    }

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, new ImageView(context));
    }

    public void setImageBitmap(Bitmap bitmap) {
        ((ImageView) mainView).setImageBitmap(bitmap);
    }

    public void setImageResource(int resId) {
        ((ImageView) mainView).setImageResource(resId);
    }
}
