package com.ixnoza.solution.facechanger.stickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text sticker: a TextView moved and sized as a StickerView.
 */
public class StickerTextView extends StickerView {

    public StickerTextView(Context context) {
        this(context, null);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs, new TextView(context));
    }
}
