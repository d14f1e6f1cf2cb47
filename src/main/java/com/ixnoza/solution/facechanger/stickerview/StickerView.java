/*
 * Builds a framed sticker from a shown child view plus a square handle, and moves or resizes
 * itself from raw screen coordinates. The body and the handle share lastX and lastY: every touch
 * event records its raw position there, and the next MOVE acts on the difference. A DOWN must
 * therefore come first to seed the position. Whether controls are shown is stored only as the
 * handle's visibility, which dispatchDraw also reads to decide on the border.
 */
package com.ixnoza.solution.facechanger.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A sticker over the photo. Dragging it moves it; dragging the handle at its lower right corner
 * sizes it. Touching it shows its controls (a border and the handle), and
 * setControlsVisibility(false) hides them. Subclasses hand in the view that the sticker shows.
 */
public abstract class StickerView extends FrameLayout {

    /**
     * One colour serves both the handle fill and the border.
     */
    private static final int CONTROL_COLOR = Color.parseColor("#E91E63");

    protected final View mainView;
    private final View handle;
    private final int handleSize;
    private final Paint borderPaint = new Paint();
    private float lastX, lastY;

    protected StickerView(Context context, AttributeSet attrs, View mainView) {
        super(context, attrs);
        this.mainView = mainView;
        float density = getResources().getDisplayMetrics().density;
        // The handle is 24 dp; at density 2 that is 48 px.
        handleSize = Math.round(24 * density);

        // The shown view is inset by half a handle, so the border and handle sit around it.
        LayoutParams mainParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // With a 48 px handle, each side gets a 24 px margin.
        mainParams.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        addView(mainView, mainParams);

        handle = new View(context);
        handle.setBackgroundColor(CONTROL_COLOR);
        // The handle is added second, so the shown view is child 0 and the handle child 1.
        addView(handle, new LayoutParams(handleSize, handleSize, Gravity.BOTTOM | Gravity.END));
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // DOWN copies the measured size into the params, so later deltas add to real
                    // pixels and not to MATCH_PARENT or WRAP_CONTENT constants.
                    params.width = getWidth();
                    params.height = getHeight();
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // The floor is two handles: a 200 px width dragged 300 px left with a 48 px
                    // handle gives max(96, -100) = 96.
                    params.width = Math.max(2 * handleSize, params.width + Math.round(event.getRawX() - lastX));
                    params.height = Math.max(2 * handleSize, params.height + Math.round(event.getRawY() - lastY));
                    setLayoutParams(params);
                }
                // Raw coordinates are used because the view changes size under the finger, which
                // would shift view-relative ones.
                lastX = event.getRawX();
                lastY = event.getRawY();
                // The handle consumes the gesture, so the sticker's own onTouchEvent never sees it
                // and a resize does not also move the sticker.
                return true;
            }
        });

        borderPaint.setColor(CONTROL_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        setWillNotDraw(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            setControlsVisibility(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A DOWN at raw x 50 then a MOVE at 80 shifts the sticker 30 px right.
            setX(getX() + event.getRawX() - lastX);
            setY(getY() + event.getRawY() - lastY);
        }
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    public void setControlsVisibility(boolean visible) {
        handle.setVisibility(visible ? VISIBLE : GONE);
        // invalidate redraws this view, so dispatchDraw adds or drops the border together with the
        // handle.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The border is drawn after the children, so it lies over the shown view.
        super.dispatchDraw(canvas);
        if (handle.getVisibility() == VISIBLE) {
            float inset = handleSize / 2f;
            // The inset matches the shown view's margins, so the border follows its edge and
            // passes through the handle's centre.
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
