/*
 * Clips an AppCompatImageView to the largest circle centred in its bounds. The image is then drawn
 * only inside that circle.
 */
package com.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * <h4>CircularImageView</h4>
 * <p>An ImageView drawn inside a circle</p>
 */
public class CircularImageView extends AppCompatImageView {

    private final Path path = new Path();

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is a reused field. Without the reset, each draw would add another circle, and a
        // resize would leave the old circle in the clip.
        path.reset();
        // The radius is half the shorter side. A 200 by 100 view gets centre (100, 50) and radius
        // 50.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // The clip has to come before super.onDraw so that the image is drawn inside it.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
