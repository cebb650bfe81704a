package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.SlideBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws "#" and "A" to "Z" in a column and reports the letter under the finger whenever it
 * changes from the last reported one.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Public and mutable. Drawing and touch both size their slices by this array's length, which
     * is 27 entries.
     */
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public Paint paint = new Paint();
    /**
     * -1 means no letter is chosen, so the first touch always reports.
     */
    public int choose = -1;
    public OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        // Runs after View's constructor has returned, so getResources() is usable here.
        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12sp, so the letters follow the font size setting.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slice of the height and is drawn on the slice's baseline.
        float singleHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            // At height 540 each slice is 20 pixels, and letter i sits at 20*(i+1) minus the
            // descent, inside its slice.
            canvas.drawText(letters[i], getWidth() / 2f, singleHeight * (i + 1) - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // The slice under the finger, clamped so a touch above or below the view picks the
            // first or last letter.
            int index = (int) (event.getY() / getHeight() * letters.length);
            // At height 540, y=45 gives index 2, which is "B". y=600 computes 30 and is clamped to
            // 26, which is "Z".
            index = Math.max(0, Math.min(letters.length - 1, index));
            if (index != choose) {
                choose = index;
                if (listener != null) {
                    // The listener fires on every letter change during a drag, not once per touch.
                    listener.onTouchingLetterChanged(letters[index]);
                }
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Forget the last letter so the next touch reports again, even on the same letter.
            choose = -1;
        }
        // Always consumes the event, so the MOVE and UP events that follow DOWN keep arriving.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener l) {
        this.listener = l;
    }
}
