/*
 * Draws a circular gauge: a grey background arc with a gap at the bottom, and on top of it a
 * progress arc of the same shape painted with a sweep gradient. setProcess stores the fraction and
 * invalidates the view, so onDraw runs again and sizes the progress arc from it.
 */
package jallavan.cleaningapp.cleanmaster.cachecleaner.phonecleanapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class RoundProgressBar extends View {

    public Paint backgroundPaint = new Paint();
    public Paint progressPaint = new Paint();
    public int strokeWidth;
    public int startAngle;
    public int backgroundColor;
    public float progress = 0;

    public int gradientStartColor = Color.parseColor("#ff0a96");
    public int gradientEndColor = Color.parseColor("#ffcc05");

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        backgroundColor = Color.parseColor("#e0e0e0");
        // The stroke is 3.89% of the screen width, for example 42 px on a display 1080 px wide.
        strokeWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.03888888888888889);
        startAngle = 150;
        // parsed but unused
        Color.parseColor("#e0e0e0");
        Color.parseColor("#e0e0e0");
        Color.parseColor("#e0e0e0");
        Color.parseColor("#29d3e8");
        Color.parseColor("#18c737");
        Color.parseColor("#263448");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xCenter  = getWidth() / 2;
        // The radius is half the width less half the stroke, so the thick line stays inside the
        // view. The bounds use xCenter on both axes, so the arc is laid out as if the height
        // equals the width.
        int radius = xCenter - strokeWidth / 2;
        RectF rectF = new RectF(xCenter - radius,
                xCenter - radius,
                xCenter + radius,
                xCenter + radius);
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);//end style
        // The sweep is 180 + (180 - startAngle) * 2. With a startAngle of 150 that gives 240
        // degrees, running clockwise from 150 to 30 degrees and leaving a 120-degree gap centred
        // at the bottom.
        canvas.drawArc(rectF, startAngle, 180 + (180 - startAngle)*2, false, backgroundPaint);

        int[] colors = new int[]{gradientStartColor, gradientEndColor, gradientStartColor, gradientEndColor};
        float[] positions2 = new float[]{0.0f, 0.3f, 0.6f, 0.9f};
        // The gradient centre sits at (xCenter, 2 * xCenter), below the circle's centre, and the
        // start and end colors repeat twice.
        Shader rectFgradient =  new SweepGradient(xCenter , 2 * xCenter, colors, positions2);
        progressPaint.setShader(rectFgradient);

        progressPaint.setColor(gradientStartColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND); //end style
        // progress is a fraction of the full arc: 0.5 gives (int)(0.5 * 240) = 120 degrees, and
        // the cast drops any partial degree.
        canvas.drawArc(rectF, startAngle, (int)(progress*(180 + (180 - startAngle)*2)), false, progressPaint);
    }

    public void setProcess(float process) {
        this.progress = process;
        invalidate();
    }
}
