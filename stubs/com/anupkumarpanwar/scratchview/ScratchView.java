/*
 * Stand-in for the scratch view library, which no registry here serves. Written from the app's
 * calls alone: a plain cover laid over the card image, scratched away under the finger.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }

    /** The cover is a grid of CELLS x CELLS cells; a cell is gone once the finger has passed it. */
    private static final int CELLS = 40;
    /** The finger's reach, as a share of the view's shorter side. */
    private static final float FINGER = 0.08f;

    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private final Paint cover = new Paint();
    private int scratchedCount;
    private IRevealListener revealListener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cover.setColor(Color.BLACK);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    /** Removes the rest of the cover. */
    public void reveal() {
        Arrays.fill(scratched, true);
        scratchedCount = scratched.length;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealed(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            return true;
        }
        float cellWidth = (float) getWidth() / CELLS;
        float cellHeight = (float) getHeight() / CELLS;
        float reach = FINGER * Math.min(getWidth(), getHeight());
        int before = scratchedCount;
        for (int row = 0; row < CELLS; row++) {
            for (int column = 0; column < CELLS; column++) {
                float dx = (column + 0.5f) * cellWidth - event.getX();
                float dy = (row + 0.5f) * cellHeight - event.getY();
                if (dx * dx + dy * dy <= reach * reach && !scratched[row * CELLS + column]) {
                    scratched[row * CELLS + column] = true;
                    scratchedCount++;
                }
            }
        }
        // The listener hears only of changes in the share scratched.
        if (scratchedCount != before) {
            invalidate();
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, (float) scratchedCount / scratched.length);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = (float) getWidth() / CELLS;
        float cellHeight = (float) getHeight() / CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int column = 0; column < CELLS; column++) {
                if (!scratched[row * CELLS + column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight,
                            (column + 1) * cellWidth, (row + 1) * cellHeight, cover);
                }
            }
        }
    }
}
