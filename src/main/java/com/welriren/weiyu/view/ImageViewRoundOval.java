/*
 * Paints the image view's drawable inside a circle, a rounded rectangle or an oval, with the shape
 * type and sizes read from XML attributes. The constructor only stores those attribute values.
 * onSizeChanged turns them into the final shape width, height, radius and rectangle, and uses the
 * view's own size wherever a value is 0. onDraw then turns the drawable into a bitmap, scales it
 * through a BitmapShader set on mPaint, and fills the shape with that paint. Every shape starts at
 * the view's top-left corner, and the default onDraw is never called, so only the shaped image is
 * painted.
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
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.welriren.weiyu.R;

public class ImageViewRoundOval extends androidx.appcompat.widget.AppCompatImageView {
    // 圆点、圆角或者椭圆图片
    private final int
            TYPE_CIRCLE = 0, TYPE_ROUND = 1,
            TYPE_OVAL = 2;
    // 类型大于该值时为圆角或椭圆
    private final int DEFAUT = 0;
    private float[] rids;
    private Paint mPaint;
    private Paint mPaint2;
    private Paint mPaint3;
    private Matrix mMatrix;
    private BitmapShader mBitmapShader;
    private RectF mRect;
    /**
     * Holds the shapeType attribute: 0 is a circle, 1 a rounded rectangle, 2 an oval.
     * onSizeChanged can turn a circle into a rounded rectangle.
     */
    private int mType;
    /**
     * After onSizeChanged, mRadius is half of roundWidth, so the circle exactly fills the square
     * shape box.
     */
    private float mRadius, mRadiush;
    /**
     * When above 0, this one radius is used for all four corners and the per-corner radii are
     * ignored.
     */
    private float mRoundRadius;
    private float mRoundRadiusLeftUp;
    private float mRoundRadiusLeftDown;
    private float mRoundRadiusRightUp;
    private float mRoundRadiusRightDown;
    /**
     * Size of the shape box in pixels, measured from the view's origin. A value of 0 means
     * onSizeChanged takes the size from the view.
     */
    private float roundWidth, roundHeight;

    public ImageViewRoundOval(Context context) {
        this(context, null);
    }

    public ImageViewRoundOval(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 获取图片的属性
     */
    public ImageViewRoundOval(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The paints and the matrix must exist before the attribute values are used for drawing.
        initView();
        // A missing dimension reads as 0, which later means "use the view's own size".
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewRoundOval);
        roundHeight = a.getDimension(R.styleable.ImageViewRoundOval_shapeHeight, 0);
        roundWidth = a.getDimension(R.styleable.ImageViewRoundOval_shapeWidth, 0);
        mType = a.getInt(R.styleable.ImageViewRoundOval_shapeType, TYPE_CIRCLE);//默认为Circle
        mRadius = a.getDimension(R.styleable.ImageViewRoundOval_shapeRadius, 0);//圆形半径
        mRoundRadius = a.getDimension(R.styleable.ImageViewRoundOval_shapeRoundRadius, 0);//矩形圆角半径
        mRoundRadiusLeftUp = a.getDimension(R.styleable.ImageViewRoundOval_shapeRoundRadiusLeftUp, 0);//矩形圆角半径
        mRoundRadiusLeftDown = a.getDimension(R.styleable.ImageViewRoundOval_shapeRoundRadiusLeftDown, 0);//矩形圆角半径
        mRoundRadiusRightUp = a.getDimension(R.styleable.ImageViewRoundOval_shapeRoundRadiusRightUp, 0);//矩形圆角半径
        mRoundRadiusRightDown = a.getDimension(R.styleable.ImageViewRoundOval_shapeRoundRadiusRightDown, 0);//矩形圆角半径
        a.recycle();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint3 = new Paint();
        mPaint3.setColor(Color.WHITE);
        mPaint3.setAntiAlias(true);
        mPaint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mPaint2 = new Paint();
        mPaint2.setXfermode(null);
        mMatrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }

        // Runs on every draw, so the shader and its scale always follow the current drawable and
        // the current shape size.
        setBitmapShader();
        if (mType == TYPE_CIRCLE) {
            // Centred at (mRadius, mRadius), so the circle touches the top and left edges.
            canvas.drawCircle(mRadius, mRadius, mRadius, mPaint);
        } else if (mType == TYPE_ROUND) {
            if (mRoundRadius > 0) {
                mPaint.setColor(Color.RED);
                canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
            } else {
                // Each corner is a quadratic curve whose control point is the box corner, so a
                // corner radius of 0 gives a square corner.
                Path path = new Path();
                path.moveTo(mRoundRadiusLeftUp, 0);
                path.lineTo(roundWidth - mRoundRadiusRightUp, 0);
                path.quadTo(roundWidth, 0, roundWidth, mRoundRadiusRightUp);
                path.lineTo(roundWidth, roundHeight - mRoundRadiusRightDown);
                path.quadTo(roundWidth, roundHeight, roundWidth - mRoundRadiusRightDown, roundHeight);
                path.lineTo(mRoundRadiusLeftDown, roundHeight);
                path.quadTo(0, roundHeight, 0, roundHeight - mRoundRadiusLeftDown);
                path.lineTo(0, mRoundRadiusLeftUp);
                // The top-left corner is its own contour. Filling closes the main outline with a
                // straight chord from (0, mRoundRadiusLeftUp) to (mRoundRadiusLeftUp, 0), and this
                // contour fills the area between that chord and the curve.
                path.moveTo(mRoundRadiusLeftUp, 0);
                path.quadTo(0, 0, 0, mRoundRadiusLeftUp);
                canvas.drawPath(path, mPaint);
            }
        } else if (mType == TYPE_OVAL) {
            canvas.drawOval(mRect, mPaint);
        }
    }

    /*类型为圆形时，其长度及宽度应相等-长/宽度取小*/
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mType == TYPE_CIRCLE) {
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight()); //取控件宽或者高的最小值
            if (mRadius > 0) {
                // Example: shapeRadius 50 in an 80x120 view gives a diameter of min(100, 80) = 80
                // and a radius of 40.
                float diameter = Math.min(2 * mRadius, min);
                roundWidth = diameter;
                roundHeight = diameter;
                mRadius = diameter / 2;
            } else if (mRoundRadius > 0 || mRoundRadiusLeftUp > 0 || mRoundRadiusRightUp > 0 || mRoundRadiusRightDown > 0 || mRoundRadiusLeftDown > 0) {
                mType = TYPE_ROUND;
            } else {
                // With no radius, the diameter is the smallest of the given width, the given
                // height and the view's shorter side, and a 0 counts as not given. Example:
                // shapeWidth 100 in an 80x120 view gives 80, radius 40.
                if (roundWidth == 0) {
                    if (roundHeight == 0) {
                        roundWidth = roundHeight = min;
                        mRadius = min / 2f;
                    } else {
                        roundHeight = roundWidth = Math.min(roundHeight, min);
                        mRadius = roundWidth / 2;
                    }
                } else {
                    if (roundHeight == 0) {
                        roundHeight = roundWidth = Math.min(roundWidth, min);
                        mRadius = roundWidth / 2;
                    } else {
                        roundHeight = roundWidth = Math.min(Math.min(roundWidth, roundHeight), min);
                        mRadius = roundWidth / 2;
                    }
                }
            }
        }

        // mRect, which drawRoundRect and drawOval need, is created only here. So the view's size
        // must be set before a rounded or oval shape is drawn.
        if (mType > DEFAUT) {
            if (roundWidth == 0) {
                roundWidth = getWidth();
            }
            if (roundHeight == 0) {
                roundHeight = getHeight();
            }
            mRect = new RectF(0, 0, roundWidth, roundHeight);
        }
        // Records the shape box, rounded to whole pixels, as the measured size.
        setMeasuredDimension(Math.round(roundWidth), Math.round(roundHeight));
    }

    private void setBitmapShader() {
        Drawable drawable = getDrawable();
        float scalex = 1;
        float scaley = 1;
        if (drawable == null) {
            return;
        }
        Bitmap bmp = drawableToBitmap(drawable);
        // 将bmp作为着色器, 就是在指定区域内绘制bmp
        mBitmapShader = new BitmapShader(bmp, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        // Scales evenly so the bitmap's shorter side equals the diameter. Example: a 200x300
        // bitmap in an 80-pixel circle is scaled by 0.4 to 80x120, and the circle shows its top
        // 80x80.
        if (mType == TYPE_CIRCLE) {
            // 拿到bitmap宽或高的小值
            int min = Math.min(bmp.getWidth(), bmp.getHeight());
            scalex = (roundWidth * 1.0f) / min;
            scaley = scalex;
        } else if (mType == TYPE_ROUND || mType == TYPE_OVAL) {
            // 计算出宽、高各自需要缩放的比例
            scalex = (roundWidth * 1.0f) / (bmp.getWidth());
            // Each axis is scaled on its own so the bitmap exactly fills the box, stretching it
            // when the aspect ratios differ. Example: a 400x400 bitmap in a 200x100 box gets 0.5
            // and 0.25.
            scaley = (roundHeight * 1.0f) / (bmp.getHeight());
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        mMatrix.setScale(scalex, scaley);
        // 设置变换矩阵
        mBitmapShader.setLocalMatrix(mMatrix);
        // 设置shader
        mPaint.setShader(mBitmapShader);
    }

    // Drawable转换成Bitmap
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A non-bitmap drawable is rendered at its own size; one without an intrinsic size (a
        // colour or shape) at the view's size, as createBitmap needs positive sizes.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
