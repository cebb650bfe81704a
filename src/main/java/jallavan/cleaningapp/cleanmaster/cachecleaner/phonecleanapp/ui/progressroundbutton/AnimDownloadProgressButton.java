package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A rounded button that shows a text over a fill. In state 0 (normal or cancelling) the fill
 * covers the whole button; in state 1 (running) it covers the progress share, 0 to 100, from the
 * left.
 */
public class AnimDownloadProgressButton extends View {

    public Paint backgroundPaint = new Paint();
    public Paint progressPaint = new Paint();
    public Paint textPaint = new Paint();
    public CharSequence currentText = "";
    public float progress = 0;
    public int state = 0;

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable so the view takes touches without an external listener setting it.
        setClickable(true);
    }

    {
        backgroundPaint.setColor(Color.parseColor("#757575"));
        backgroundPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#1565c0"));
        progressPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 16sp is converted to pixels with the display's metrics, so it follows the user's font
        // scale.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height as radius makes both ends full semicircles.
        float radius = getHeight() / 2f;
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, radius, radius, backgroundPaint);

        // The fill is clipped to the same rounded shape, so a short fill keeps the left corners.
        float fillWidth = state == 1 ? getWidth() * Math.max(0, Math.min(100, progress)) / 100f : getWidth();
        // Example: a 200-pixel-wide button at progress 40 fills 80 pixels. Progress below 0 or
        // above 100 is clamped. save and restore keep the clip off the text drawn afterwards.
        canvas.save();
        canvas.clipRect(0, 0, fillWidth, getHeight());
        canvas.drawRoundRect(rectF, radius, radius, progressPaint);
        canvas.restore();

        // The text is centred vertically on its ascent and descent.
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2;
        // The x position is the middle because the text paint aligns to CENTER.
        canvas.drawText(currentText.toString(), getWidth() / 2f, y, textPaint);
    }

    public void setCurrentText(CharSequence text) {
        this.currentText = text;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Any state other than 1 draws the full fill, whatever the progress is.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }
}
