/*
 * Draws one filled shape in a single paint colour chosen by the shapeType attribute: a circle, an
 * oval, or, for the rounded type, only the four corner regions outside a rounded outline. The
 * constructor reads sizes, corner radii and colour from XML attributes. onSizeChanged then settles
 * the final size, turns a circle with any corner radius into the rounded type and builds the
 * oval's bounds, and onDraw paints from those fields. Sizes are in pixels, and 0 means unset.
 */
package com.welriren.weiyu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.welriren.weiyu.R;

public class ViewRoundFrame extends View {
    /**
     * Integer codes compared with the shapeType attribute value; the circle is used when the
     * attribute is absent.
     */
    private final int TYPE_CIRCLE = 0;
    private final int TYPE_ROUND = 1;
    private final int TYPE_OVAL = 2;
    private final int DEFAUT = TYPE_CIRCLE;
    /**
     * Shape bounds from (0,0), built in onSizeChanged only for the rounded and oval types and used
     * only by the oval draw.
     */
    private RectF mRect;

    private float[] rids;
    private int mType;
    /**
     * Circle radius, 0 until onSizeChanged sizes the circle; the circle is centred at (mRadius,
     * mRadius), so it sits in the top-left square.
     */
    private float mRadius;
    private float mRadiush;

    //圆角的半径
    private float mRoundRadius;
    /**
     * Per-corner radii, used only when the uniform mRoundRadius is not above 0; a corner left at 0
     * draws nothing.
     */
    private float mRoundRadiusLeftUp;
    private float mRoundRadiusLeftDown;
    private float mRoundRadiusRightUp;
    private float mRoundRadiusRightDown;

    private BitmapShader mBitmapShader;
    private Paint mPaint;
    private Matrix mMatrix;
    private int mColor;


    /**
     * Shape size from the attributes, where 0 means unset; onSizeChanged replaces both with the
     * final drawn size.
     */
    private float roundWidth;
    private float roundHeight;

    public ViewRoundFrame(Context context) {
        this(context, null);
    }

    public ViewRoundFrame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewRoundFrame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paint must exist before the attribute reads below, because a non-white colour is set
        // on it.
        initView();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewRoundFrame);
        roundHeight = a.getDimension(R.styleable.ViewRoundFrame_shapeHeight, 0f);
        roundWidth = a.getDimension(R.styleable.ViewRoundFrame_shapeWidth, 0f);
        mType = a.getInt(R.styleable.ViewRoundFrame_shapeType, DEFAUT);
            mRoundRadius = a.getDimension(R.styleable.ViewRoundFrame_shapeRoundRadius, 0f);
            mRoundRadiusLeftUp = a.getDimension(R.styleable.ViewRoundFrame_shapeRoundRadiusLeftUp, 0f);
            mRoundRadiusLeftDown = a.getDimension(R.styleable.ViewRoundFrame_shapeRoundRadiusLeftDown, 0f);
            mRoundRadiusRightUp = a.getDimension(R.styleable.ViewRoundFrame_shapeRoundRadiusRightUp, 0f);
            mRoundRadiusRightDown = a.getDimension(R.styleable.ViewRoundFrame_shapeRoundRadiusRightDown, 0f);
            // White doubles as the "unset" marker, so an explicit white colour leaves the default
            // paint colour, which is white anyway.
            mColor = a.getColor(R.styleable.ViewRoundFrame_shapeColor, Color.WHITE);
            if (mColor != Color.WHITE) {
                mPaint.setColor(mColor);
            }
            a.recycle();
    }


    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mMatrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mType == TYPE_CIRCLE) {
            canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        } else if (mType == TYPE_ROUND) {
            // A positive uniform radius overrides all four per-corner radii. Each corner is a
            // closed piece: from the edge point one radius away, straight to the corner, along the
            // other edge, then a quadratic curve with the corner as control point back to the
            // start, so only the area between corner and curve is filled.
            if (mRoundRadius > 0) {
                Path path = new Path();
                path.moveTo(mRoundRadius, 0);
                path.lineTo(0, 0);
                path.lineTo(0, mRoundRadius);
                path.quadTo(0, 0, mRoundRadius, 0);
                // Top-right corner, mirrored across roundWidth; the bottom corners do the same
                // with roundHeight, so all pieces rely on onSizeChanged having filled both in.
                path.moveTo(roundWidth - mRoundRadius, 0);
                path.lineTo(roundWidth, 0);
                path.lineTo(roundWidth, mRoundRadius);
                path.quadTo(roundWidth, 0, roundWidth - mRoundRadius, 0);
                path.moveTo(roundWidth, roundHeight - mRoundRadius);
                path.lineTo(roundWidth, roundHeight);
                path.lineTo(roundWidth - mRoundRadius, roundHeight);
                path.quadTo(roundWidth, roundHeight, roundWidth, roundHeight - mRoundRadius);
                path.moveTo(mRoundRadius, roundHeight);
                path.lineTo(0, roundHeight);
                path.lineTo(0, roundHeight - mRoundRadius);
                path.quadTo(0, roundHeight, mRoundRadius, roundHeight);
                canvas.drawPath(path, mPaint);
            } else {
                Path path = new Path();
                path.moveTo(mRoundRadiusLeftUp, 0);
                path.lineTo(0, 0);
                path.lineTo(0, mRoundRadiusLeftUp);
                path.quadTo(0, 0, mRoundRadiusLeftUp, 0);
                path.moveTo(roundWidth - mRoundRadiusRightUp, 0);
                path.lineTo(roundWidth, 0);
                path.lineTo(roundWidth, mRoundRadiusRightUp);
                path.quadTo(roundWidth, 0, roundWidth - mRoundRadiusRightUp, 0);
                path.moveTo(roundWidth, roundHeight - mRoundRadiusRightDown);
                path.lineTo(roundWidth, roundHeight);
                path.lineTo(roundWidth - mRoundRadiusRightDown, roundHeight);
                path.quadTo(roundWidth, roundHeight, roundWidth, roundHeight - mRoundRadiusRightDown);
                path.moveTo(mRoundRadiusLeftDown, roundHeight);
                path.lineTo(0, roundHeight);
                path.lineTo(0, roundHeight - mRoundRadiusLeftDown);
                path.quadTo(0, roundHeight, mRoundRadiusLeftDown, roundHeight);
                canvas.drawPath(path, mPaint);
            }
        } else if (mType == TYPE_OVAL) {
            canvas.drawOval(mRect, mPaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // mRadius is still 0 on the first call, so the later branches size the circle; later calls
        // cap the old diameter by the new shorter side, e.g. radius 100 in a 120x160 view gives
        // min(200, 120) = 120 and radius 60, so the circle can shrink but never grow back.
        if (mType == TYPE_CIRCLE) {
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            if (mRadius > 0) {
                float radiusSize = Math.min(mRadius * 2, min);
                roundHeight = radiusSize;
                roundWidth = radiusSize;
                mRadius = radiusSize / 2;
            } else if (mRoundRadius > 0 || mRoundRadiusLeftUp > 0 || mRoundRadiusRightUp > 0 || mRoundRadiusRightDown > 0 || mRoundRadiusLeftDown > 0) {
                mType = TYPE_ROUND;
            } else {
                // Without corner radii the circle fits a square whose side is the smallest of the
                // view's shorter side and any set width or height, e.g. a 300x200 view with
                // shapeWidth 150 gives min(150, 200) = 150 and radius 75.
                if (roundWidth == 0) {
                    if (roundHeight == 0) {
                        roundHeight = min;
                        roundWidth = min;
                        mRadius = min / 2f;
                    } else {
                        float radiusSize = Math.min(roundHeight, min);
                        roundHeight = radiusSize;
                        roundWidth = radiusSize;
                        mRadius = radiusSize / 2;
                    }
                } else {
                    if (roundHeight == 0) {
                        float radiusSize = Math.min(roundWidth, min);
                        roundHeight = radiusSize;
                        roundWidth = radiusSize;
                        mRadius = radiusSize / 2;
                    } else {
                        float radiusSize = Math.min(Math.min(roundWidth, roundHeight), min);
                        roundHeight = radiusSize;
                        roundWidth = radiusSize;
                        mRadius = radiusSize / 2;
                    }
                }
            }
        }
        // Runs after the circle branch so a circle just switched to the rounded type is sized in
        // the same call; an unset width or height takes the view's current size.
        if (mType > 0) {
            if (roundWidth == 0) {
                roundWidth = getWidth();
            }
            if (roundHeight == 0) {
                roundHeight = getHeight();
            }
            mRect = new RectF(0, 0, roundWidth, roundHeight);
        }
        setMeasuredDimension(Math.round(roundWidth), Math.round(roundHeight));
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            return bd.getBitmap();
        }

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }


}
