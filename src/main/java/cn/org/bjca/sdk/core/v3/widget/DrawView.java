/*
 * Captures freehand strokes from touch input onto an off-screen bitmap, and returns that bitmap
 * either whole or cropped to the drawn area. During a gesture, touchDown starts a Path and
 * touchMove extends it with smoothed quadratic segments. On lift, onTouchEvent paints the path
 * into the bitmap's Canvas and resets it, while onDraw shows the bitmap plus any path still in
 * progress. Each recorded point widens the min/max bounds through updateBounds, and
 * getResizeBitmap uses those bounds to crop. onSizeChanged must run before touches arrive, since
 * it creates the bitmap and canvas the other methods use.
 */
package cn.org.bjca.sdk.core.v3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

public class DrawView extends View {

    /**
     * Callback fired from onTouchEvent: with true on every touch event, then again with false
     * while the finger moves.
     */
    public interface Touch {
        void OnTouch(boolean touch);
    }

    private Context context;

    private Bitmap bitmap;
    private Canvas canvas;

    private final Paint paint = new Paint();
    private final Path path = new Path();

    private int paintWidth = 6;
    private int paintColor = Color.BLACK;

    private int canvasColor = Color.WHITE;

    /**
     * Last point accepted into the path; touchMove measures the next point from it and uses it as
     * the curve's control point.
     */
    private float lastX;
    private float lastY;

    private boolean hasContent = false;

    /**
     * Drawn-area bounds in view pixels; -1 on any of them means nothing has been recorded yet.
     */
    float minX = -1;
    float minY = -1;
    float maxX = -1;
    float maxY = -1;

    private DrawView.Touch touchListener;

    public DrawView(Context context) {
        super(context);
        this.initPaint(context);
    }


    private void initPaint(Context context) {
        this.context = context;
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setColor(this.paintColor);
        this.paint.setStrokeWidth(this.paintWidth);
    }

    /**
     * Ignores moves shorter than 3 px on both axes, so jitter does not add segments. Example: last
     * (10,10), new (14,10) gives dx 4, a curve controlled by (10,10) ending at the midpoint
     * (12,10), and (14,10) becomes the last point.
     */
    private void touchMove(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float dx = Math.abs(x - this.lastX);
        float dy = Math.abs(y - this.lastY);
        if (dx >= 3 || dy >= 3) {
            float cX = (x + this.lastX) / 2;
            float cY = (y + this.lastY) / 2;
            // 创建二阶的线段
            path.quadTo(this.lastX, this.lastY, cX, cY);

            this.lastX = x;
            this.lastY = y;
        }
        // Runs even when the move was ignored, so it re-records the last accepted point rather
        // than the raw touch.
        this.updateBounds(this.lastX, this.lastY);

    }


    /**
     * Returns null until at least one gesture has been lifted; otherwise the bitmap that finished
     * strokes were painted into.
     */
    public Bitmap getBitmap() {
        if (!hasContent) {
            return null;
        }
        this.setDrawingCacheEnabled(true);
        this.buildDrawingCache();
        this.setDrawingCacheEnabled(false);
        this.destroyDrawingCache();
        return bitmap;
    }

    public Bitmap getResizeBitmap() {
        Bitmap bitmap = getBitmap();
        if (null == bitmap) {
            return null;
        }
        String.format("minX= %s\tminY= %s\tmaxX= %s\tmaxY= %s\t", minX, minY, maxX, maxY);
        // Crop width is maxX minus minX after both are truncated to int. Example: bounds 0..9 and
        // 20..40 give a 9 by 20 bitmap starting at (0,20).
        return Bitmap.createBitmap(bitmap, (int) minX, (int) minY, (int) maxX - (int) minX, (int) maxY - (int) minY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The committed strokes are drawn first, then the stroke still in progress on top of them.
        canvas.drawBitmap(this.bitmap, 0, 0, this.paint);
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Replaces the bitmap with a blank one of the new size, so any earlier strokes are dropped
        // and the content flag and bounds start over.
        this.bitmap = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                Bitmap.Config.ARGB_8888);
        this.bitmap.setHasAlpha(true);
        this.canvas = new Canvas(this.bitmap);
        this.hasContent = false;
        this.minX = this.minY = this.maxX = this.maxY = -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (null != this.touchListener) {
            this.touchListener.OnTouch(true);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                this.touchDown(event);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (null != this.touchListener) {
                    this.touchListener.OnTouch(false);
                }
                this.touchMove(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                // The path is committed to the bitmap before it is reset. The extra point makes a
                // plain tap, which has no path segments, still leave a dot.
                this.hasContent = true;
                this.canvas.drawPath(this.path, this.paint);
                this.path.reset();
                this.canvas.drawPoint(event.getX(), event.getY(), this.paint);
                this.updateBounds(event.getX(), event.getY());
                break;
            }

        }
        this.invalidate();
        return true;
    }

    public void setBackgroundImage(int id) {
        super.setBackgroundResource(id);
    }


    public void setCanvasColor(int canvasColor) {
        this.canvasColor = canvasColor;
    }

    public void setPaintColor(int paintColor) {
        this.paintColor = paintColor;
        this.paint.setColor(paintColor);
    }

    public void setPaintWidth(int paintWidth) {
        this.paintWidth = paintWidth;
        this.paint.setStrokeWidth(paintWidth);
    }

    private void touchDown(MotionEvent event) {
        this.path.reset();
        float x = event.getX();
        float y = event.getY();
        this.lastX = x;
        this.lastY = y;
        this.path.moveTo(x, y);
    }

    // Grows the drawn-area bounds by the stroke width around the point, clamped to the canvas
    public void updateBounds(float x, float y) {
        int w = this.canvas.getWidth();
        int h = this.canvas.getHeight();
        if (x >= 0 && x <= w) {
            if ((x - this.paintWidth) < this.minX || this.minX == -1) {
                this.minX = x - this.paintWidth;
                if (minX < 0) {
                    this.minX = 0;
                }
            }
            if ((x + this.paintWidth) > this.maxX || this.maxX == -1) {
                this.maxX = x + this.paintWidth;
                if (maxX > w) {
                    this.maxX = w;
                }
            }
        }
        if (y >= 0 && y <= h) {
            if ((y - this.paintWidth) < this.minY || this.minY == -1) {
                this.minY = y - this.paintWidth;
                if (this.minY < 0) {
                    this.minY = 0;
                }
            }
            if ((y + this.paintWidth) > this.maxY || this.maxY == -1) {
                this.maxY = y + this.paintWidth;
                if (maxY > h) {
                    this.maxY = h;
                }
            }
        }
    }

    /**
     * Does nothing before the canvas exists. Otherwise it wipes every pixel to transparent with
     * CLEAR mode, resets bounds and content, and reapplies the stored colour and width to the
     * paint.
     */
    public void clear() {
        if (null == this.canvas) {
            return;
        }
        this.hasContent = false;
        this.minX = this.minY = this.maxX = this.maxY = -1;
        this.paint.setColor(this.paintColor);
        this.paint.setStrokeWidth(this.paintWidth);
        this.canvas.drawColor(Color.parseColor("#00000000"), PorterDuff.Mode.CLEAR);
        this.invalidate();
    }


}
