/*
 * Draws an ImageView's content clipped to rounded corners or an oval, with an optional stroked
 * border. Each image setter wraps its content in the nested RoundedDrawable, which paints a bitmap
 * through a shader. The view holds the shape settings and pushes them into that drawable through
 * applyDrawableAttributes after each change. Radii, border width and colors come from XML
 * attributes looked up by name, or from setters. The drawable derives its draw bounds, scaled
 * radii and border width lazily, from the canvas matrix and clip, on the first draw after new
 * radii or a new border width.
 */
package com.valtavo.msdk.custom.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.valtavo.msdk.R;
import com.valtavo.msdk.util.ParamUtil;
import com.valtavo.msdk.util.XiPuUtil;
import app.util.context.ContextChecker;
import app.util.log.LogUtils;

/**
 * 定制View
 */
public class RoundedImageView extends ImageView {
    private static final String CLASS_NAME = "com.valtavo.msdk.custom.view.RoundedImageView";
    /**
     * Indexed by the android:scaleType attribute value read in the constructor, so the order
     * follows that attribute's integer values, matrix 0 through centerInside 7.
     */
    private static final ScaleType[] SCALE_TYPES = { ScaleType.MATRIX, ScaleType.FIT_XY, ScaleType.FIT_START,
            ScaleType.FIT_CENTER, ScaleType.FIT_END, ScaleType.CENTER, ScaleType.CENTER_CROP, ScaleType.CENTER_INSIDE };
    /**
     * Nonzero only while the content came from setImageResource. Every other setter resets it, so
     * setting the same id again reloads the image.
     */
    private int resourceId = 0;
    /**
     * The wrapped content handed to the superclass: a RoundedDrawable when wrapping succeeded,
     * otherwise the original drawable or null.
     */
    private Drawable drawable;
    private ScaleType scaleType = ScaleType.FIT_CENTER;
    private float topLeftRadius = 0;
    private float topRightRadius = 0;

    private float bottomLeftRadius = 0;
    private float bottomRightRadius = 0;
    /**
     * Shorthand from XML; when positive it overrides all four per-corner radii.
     */
    private float cornerRadius = 0;
    private float borderWidth = 0;
    private ColorStateList borderColors = ColorStateList.valueOf(RoundedDrawable.DEFAULT_BORDER_COLOR);
    private boolean oval = false;

    /**
     * Eight values, one x/y pair per corner in Path.addRoundRect order: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] cornerRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };

    public RoundedImageView(Context context) {
        super(context);
    }

    /**
     * Loads resourceId through Resources and wraps it. A missing resource is logged and resourceId
     * reset to 0, so wrapDrawable receives null and returns it unchanged.
     */
    private Drawable createDrawable() {
        Resources r = getResources();
        if (r == null) {
            return null;
        }

        Drawable d = null;
        if (resourceId != 0) {
            try {
                d = r.getDrawable(resourceId);
            } catch (Resources.NotFoundException e) {
                Log.w(CLASS_NAME, "Unable to find resource: " + resourceId, e);
                resourceId = 0;
            }
        }
        return RoundedDrawable.wrapDrawable(d, getResources());
    }

    /**
     * Pushes every shape setting into the current drawable. It does nothing when the content is
     * not itself a RoundedDrawable, for example null or a LayerDrawable. setRadii and
     * setBorderWidth mark the drawable's geometry for recomputation on its next draw.
     */
    private void applyDrawableAttributes() {
        if (drawable instanceof RoundedDrawable) {
            ((RoundedDrawable) drawable).setScaleType(scaleType);
            ((RoundedDrawable) drawable).setRadii(cornerRadii);
            ((RoundedDrawable) drawable).setBorderWidth(borderWidth);
            ((RoundedDrawable) drawable).setBorderColors(borderColors);
            ((RoundedDrawable) drawable).setOval(oval);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size gives a new draw matrix, so the drawable derives its bounds again.
        applyDrawableAttributes();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // super passes the new state to the drawable, which may switch its border color;
        // invalidate repaints with that color.
        invalidate();
    }

    /**
     * Return the current border color.
     *
     * @return ColorInt
     */
    public int getBorderColor() {
        // Only the list's default color, not the color for the current state.
        return borderColors.getDefaultColor();
    }

    /**
     * Return the border colors.
     *
     * @return ColorStateList
     */
    public ColorStateList getBorderColors() {
        return borderColors;
    }

    /**
     * Return the border width in pixels.
     *
     * @return border width in pixels.
     */
    public float getBorderWidth() {
        return borderWidth;
    }

    /**
     * Return the top-left corner radius.
     *
     * @return float
     */
    public float getCornerRadius() {
        // Returns only the top-left radius; the other corners may differ when set per corner in
        // XML.
        return topLeftRadius;
    }

    /**
     * Return the scale type of the view.
     *
     * @return ScaleType
     */
    @Override
    public ScaleType getScaleType() {
        return scaleType;
    }

    /**
     * Set the border color.
     *
     * @param borderColor
     */
    public void setBorderColor(int borderColor) {
        setBorderColor(ColorStateList.valueOf(borderColor));
    }

    /**
     * Set the width in dp of the border of the view.
     *
     * @param dp
     */
    public void setBorderWidthDP(float dp) {
        // Converts dp to pixels by display density, so 2 dp at density 3.0 gives 6 px. An
        // unchanged value skips the update and redraw.
        float px = getResources().getDisplayMetrics().density * dp;
        if (this.borderWidth != px) {
            this.borderWidth = px;
            applyDrawableAttributes();
            invalidate();
        }
    }

    /**
     * Set a Bitmap as the content of this View.
     *
     * @param bm
     *            The bitmap to set.
     */
    @Override
    public void setImageBitmap(Bitmap bm) {
        // if we get a bitmap, we need to wrap it
        resourceId = 0;
        // A null bitmap makes fromBitmap return null, which clears the image.
        drawable = RoundedDrawable.fromBitmap(bm, getResources());
        super.setImageDrawable(drawable);
        applyDrawableAttributes();
    }

    /**
     * Set a drawable as the content of this RoundedImageView.
     *
     * @param drawable
     *            The drawable to set.
     */
    @Override
    public void setImageDrawable(Drawable drawable) {
        resourceId = 0;
        // Content that is not a BitmapDrawable is rasterized into a new bitmap here, so later
        // changes to the passed drawable do not show.
        this.drawable = RoundedDrawable.wrapDrawable(drawable, getResources());
        super.setImageDrawable(this.drawable);
        applyDrawableAttributes();
    }

    /**
     * Set the content of this RoundedImageView to the given resource.
     *
     * @param resId
     *            The resource identifier of the desired image.
     */
    @Override
    public void setImageResource(int resId) {
        // Passing the current id again is ignored, so repeated calls do not reload the resource.
        if (resourceId != resId) {
            resourceId = resId;
            drawable = createDrawable();
            super.setImageDrawable(drawable);
            applyDrawableAttributes();
        }
    }

    /**
     * Set the content of this RoundedImageView from the given URI.
     *
     * @param uri
     *            The URI of the image to set.
     */
    @Override
    public void setImageURI(Uri uri) {
        // The superclass decodes the URI into its own drawable. Reading it back and passing it
        // through setImageDrawable wraps it like any other content.
        super.setImageURI(uri);
        setImageDrawable(getDrawable());
    }

    /**
     * Set whether this RoundedImageView oval.
     *
     * @param oval
     */
    public void setOval(boolean oval) {
        this.oval = oval;
        applyDrawableAttributes();
        invalidate();
    }

    /**
     * Set the scale type for the content of this RoundedImageView.
     *
     * @param scaleType
     */
    @Override
    public void setScaleType(ScaleType scaleType) {
        // super updates the ImageView's draw matrix, which shows up in the canvas matrix the
        // drawable reads. The field copy is what the drawable receives.
        super.setScaleType(scaleType);
        this.scaleType = scaleType;
        applyDrawableAttributes();
    }

    /**
     * Sets the border color(s) to use.
     *
     * @param colors
     *            the border colors
     */
    public void setBorderColor(ColorStateList colors) {
        // Equal lists return early. borderColors is never null here, because null input is
        // replaced by the default black.
        if (borderColors.equals(colors)) {
            return;
        }

        borderColors = (colors != null)
                ? colors
                : ColorStateList.valueOf(RoundedDrawable.DEFAULT_BORDER_COLOR);
        applyDrawableAttributes();
        // Without a border nothing visible changes, so no redraw is needed.
        if (borderWidth > 0) {
            invalidate();
        }
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray;
        // The styleable array comes from the generated R class when ParamUtil.isResGuard is set,
        // and otherwise is looked up by name through ContextChecker.
        if (ParamUtil.isResGuard) {
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyle, 0);
        } else {
            typedArray = context.obtainStyledAttributes(attrs, ContextChecker.getStyleable(context, "RoundedImageView"), defStyle, 0);
        }
        // Attribute indices are resolved by name through XiPuUtil. The value -1 means the
        // attribute is unset, which leaves FIT_CENTER.
        int index = typedArray.getInt(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_android_scaleType"), -1);
        if (index >= 0) {
            setScaleType(SCALE_TYPES[index]);
        }

        // getDimensionPixelSize converts the dimension to whole pixels, so 8dp at density 2.0
        // gives 16.
        cornerRadius = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_four_corner_radius"), 0);

        if (cornerRadius > 0) {
            topLeftRadius = cornerRadius;
            topRightRadius = cornerRadius;
            bottomLeftRadius = cornerRadius;
            bottomRightRadius = cornerRadius;
        } else {
            topLeftRadius = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_left_top_corner_radius"), 0);
            topRightRadius = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_right_top_corner_radius"), 0);
            bottomLeftRadius = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_left_bottom_corner_radius"), 0);
            bottomRightRadius = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_right_bottom_corner_radius"), 0);
        }

        // Only reachable when XML supplies negative dimensions.
        if (topLeftRadius < 0 || topRightRadius < 0 || bottomLeftRadius < 0 || bottomRightRadius < 0) {
            throw new IllegalArgumentException("radius values cannot be negative.");
        }

        // Expands each corner into an x/y pair. With all four radii at 16 the array holds eight
        // 16s; with only top-left at 16, the first two entries are 16 and the rest 0.
        cornerRadii = new float[]{topLeftRadius,topLeftRadius, topRightRadius,topRightRadius, bottomRightRadius,bottomRightRadius, bottomLeftRadius,bottomLeftRadius};

        borderWidth = typedArray.getDimensionPixelSize(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_border_width"), 0);
        if (borderWidth < 0) {
            throw new IllegalArgumentException("border width cannot be negative.");
        }

        final ColorStateList colors = typedArray.getColorStateList(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_border_color"));
        // A missing color attribute falls back to the default black.
        borderColors = colors != null ? colors
                : ColorStateList.valueOf(RoundedDrawable.DEFAULT_BORDER_COLOR);

        oval = typedArray.getBoolean(XiPuUtil.selectFindRes(context,"styleable","RoundedImageView_sriv_oval"), false);
        typedArray.recycle();

        // Pushes the XML settings into a drawable already present from the superclass constructor,
        // if there is one.
        applyDrawableAttributes();
    }

    /**
     * Draws a bitmap through a clamped BitmapShader as a rounded rectangle or an oval, with an
     * optional stroke border outside the image area. Geometry is computed lazily in draw, guarded
     * by boundsComputed.
     */
    static class RoundedDrawable extends Drawable {
        private static final String CLASS_NAME = "com.valtavo.msdk.custom.view.RoundedImageView$a";
        // border color by default: Color.BLACK。(#ff000000)
        protected static final int DEFAULT_BORDER_COLOR = 0xFF000000;

        /**
         * Bitmap size in density-scaled pixels with its origin at 0,0. It is the source rectangle
         * for FIT_XY and the draw area for the FIT, CENTER_INSIDE and MATRIX types.
         */
        private final RectF intrinsicBounds = new RectF();
        /**
         * The area the image fills, in canvas coordinates, taken from the clip bounds or from
         * intrinsicBounds depending on scale type.
         */
        private RectF drawBounds = new RectF();
        /**
         * drawBounds grown by half the border width on each side. The stroke is centred on this
         * outline, so it lies just outside the image.
         */
        private RectF borderBounds = new RectF();
        /**
         * Working radii, divided by the canvas x scale and then reduced by the border width during
         * draw.
         */
        private float[] radii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
        /**
         * Positive radii saved before the border inset and used for the border outline; entries
         * that were zero stay 0.
         */
        private float[] originalRadii = new float[] { 0, 0, 0, 0, 0, 0, 0, 0 };
        private boolean oval = false;
        private float borderWidth = 0;
        private ColorStateList borderColors = ColorStateList.valueOf(DEFAULT_BORDER_COLOR);
        private ScaleType scaleType = ScaleType.FIT_CENTER;
        private Bitmap bitmap;
        private BitmapShader shader;
        /**
         * -1 when there is no bitmap, which means no intrinsic size.
         */
        private final int intrinsicWidth;
        private final int intrinsicHeight;

        private final Paint bitmapPaint;
        private final Paint borderPaint;

        private Path path = new Path();
        /**
         * Bounds, radii and border width are derived on the first draw after setRadii or
         * setBorderWidth. scaleRadii and insetRadii change radii in place, so running them again
         * without those setters would compound.
         */
        private boolean boundsComputed = false;

        /**
         * The bitmap's size is scaled to the display density so the intrinsic size matches what
         * the view measures. The shader clamps edge pixels beyond the bitmap.
         */
        @SuppressLint("NewApi")
        public RoundedDrawable(Bitmap bitmap, Resources resources) {
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

            if (bitmap != null) {
                intrinsicWidth = bitmap.getScaledWidth(resources.getDisplayMetrics());
                intrinsicHeight = bitmap.getScaledHeight(resources.getDisplayMetrics());
            } else {
                intrinsicHeight = intrinsicWidth = -1;
            }
            intrinsicBounds.set(0, 0, intrinsicWidth, intrinsicHeight);

            bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bitmapPaint.setStyle(Paint.Style.FILL);
            bitmapPaint.setShader(shader);

            borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            // Picks the color for the current state, falling back to black.
            borderPaint.setColor(borderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
            borderPaint.setStrokeWidth(borderWidth);
        }

        /**
         * Null in, null out, so a null bitmap clears the image.
         */
        public static RoundedDrawable fromBitmap(Bitmap bitmap, Resources resources) {
            if (bitmap != null) {
                return new RoundedDrawable(bitmap, resources);
            } else {
                return null;
            }
        }

        /**
         * Apply the necessary internal transformation to draw the Bitmap
         * appropriately for the desired scale type.
         *
         * @param canvas
         *            The canvas on which to transform the scale
         *
         */
        private void applyScaleMatrix(Canvas canvas) {
            // Shrinks and shifts the canvas so the image plus its border fits where the image
            // alone would go. Each quota is the size over the size plus two border widths, so a
            // 100 px wide area with a 5 px border gives 100/110, about 0.909.
            Matrix matrix = canvas.getMatrix();
            float[] values = new float[9];
            matrix.getValues(values);

            float scaleX = values[0];
            float scaleY = values[4];
            float transX = values[2];
            float transY = values[5];

            // 按照w/h比分别缩放宽高
            float fQuota_X = drawBounds.width() / (drawBounds.width() + borderWidth + borderWidth);
            float fQuota_Y = drawBounds.height() / (drawBounds.height() + borderWidth + borderWidth);
            canvas.scale(fQuota_X, fQuota_Y);
            // Bounds for these types start at the intrinsic origin, so shifting by one border
            // width moves the image inside its border.
            if (ScaleType.FIT_START == scaleType || ScaleType.FIT_END == scaleType || ScaleType.FIT_XY == scaleType
                    || ScaleType.FIT_CENTER == scaleType || ScaleType.CENTER_INSIDE == scaleType
                    || ScaleType.MATRIX == scaleType) {
                canvas.translate(borderWidth, borderWidth);
            } else if (ScaleType.CENTER == scaleType || ScaleType.CENTER_CROP == scaleType) {
                // For CENTER and CENTER_CROP the bounds come from the clip rect. The canvas
                // translation is undone in the newly scaled units: a translation of -20 at scale 1
                // and quota 0.909 gives about +22. The drawBounds origin is then moved back by one
                // border width.
                transX = -transX / (scaleX * fQuota_X);
                transY = -transY / (scaleY * fQuota_Y);
                canvas.translate(transX, transY);

                canvas.translate(-(drawBounds.left - borderWidth), -(drawBounds.top - borderWidth));
            }

        }

        /**
         * Chooses drawBounds by scale type. CENTER uses the clip rect with radii untouched.
         * CENTER_CROP uses the clip rect but divides the radii by the canvas scale. FIT_XY
         * stretches the shader onto the clip rect. The remaining types draw in intrinsic
         * coordinates with scaled radii.
         */
        private void updateBounds(Canvas canvas) {
            Rect clipBounds = canvas.getClipBounds();
            Matrix matrix = canvas.getMatrix();

            if (ScaleType.CENTER == scaleType) {
                drawBounds.set(clipBounds);
            } else if (ScaleType.CENTER_CROP == scaleType) {
                scaleRadii(matrix);
                drawBounds.set(clipBounds);
            } else if (ScaleType.FIT_XY == scaleType) {
                Matrix matrix2 = new Matrix();
                // FILL maps the bitmap onto the whole clip rect regardless of aspect ratio, so a
                // 100x50 bitmap in a 200x200 clip scales x by 2 and y by 4.
                matrix2.setRectToRect(intrinsicBounds, new RectF(clipBounds), Matrix.ScaleToFit.FILL);
                shader.setLocalMatrix(matrix2);
                drawBounds.set(clipBounds);
            } else if (ScaleType.FIT_START == scaleType || ScaleType.FIT_END == scaleType
                    || ScaleType.FIT_CENTER == scaleType || ScaleType.CENTER_INSIDE == scaleType) {
                scaleRadii(matrix);
                // Intrinsic coordinates, which the ImageView's draw matrix already on the canvas
                // positions and scales.
                drawBounds.set(intrinsicBounds);
            } else if (ScaleType.MATRIX == scaleType) {
                scaleRadii(matrix);
                drawBounds.set(intrinsicBounds);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            // Balanced by restore at the end, so the scale and translate from applyScaleMatrix do
            // not affect later drawing.
            canvas.save();
            // updateBounds must run first, because scaleBorder reads drawBounds and insetRadii
            // reads the radii it scaled.
            if (!boundsComputed) {
                updateBounds(canvas);
                if (borderWidth > 0) {
                    scaleBorder(canvas);
                    insetRadii();
                }
                boundsComputed = true;
            }

            if (oval) {
                if (borderWidth > 0) {
                    // applyScaleMatrix shrinks the canvas for the image and its border together,
                    // so both paths below are drawn in that reduced space.
                    applyScaleMatrix(canvas);
                    path.addOval(drawBounds, Path.Direction.CW);
                    canvas.drawPath(path, bitmapPaint);
                    path.reset();

                    path.addOval(borderBounds, Path.Direction.CW);
                    canvas.drawPath(path, borderPaint);
                } else {
                    path.addOval(drawBounds, Path.Direction.CW);
                    canvas.drawPath(path, bitmapPaint);
                }
            } else {
                if (borderWidth > 0) {
                    applyScaleMatrix(canvas);
                    path.addRoundRect(drawBounds, radii, Path.Direction.CW);
                    canvas.drawPath(path, bitmapPaint);
                    path.reset();

                    // originalRadii keep the outer corner size, while the image path used radii
                    // reduced by the border width.
                    path.addRoundRect(borderBounds, originalRadii, Path.Direction.CW);
                    canvas.drawPath(path, borderPaint);
                } else {
                    path.addRoundRect(drawBounds, radii, Path.Direction.CW);
                    canvas.drawPath(path, bitmapPaint);
                }
            }

            canvas.restore();
        }

        @Override
        public int getIntrinsicHeight() {
            return intrinsicHeight;
        }

        @Override
        public int getIntrinsicWidth() {
            return intrinsicWidth;
        }

        @Override
        public int getOpacity() {
            // OPAQUE only when a bitmap exists, has no alpha channel and the paint is fully
            // opaque.
            return !(bitmap == null || bitmap.hasAlpha() || bitmapPaint.getAlpha() < 255) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
        }

        @Override
        public boolean isStateful() {
            // Stateful only when the border colors vary by state, which is what makes the
            // framework call onStateChange.
            return borderColors.isStateful();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            // A state with no matching color resolves to 0, which is transparent. The method
            // returns true when the border color changed, so the drawable is redrawn.
            final int newColor = borderColors.getColorForState(state, 0);
            boolean result = false;
            if (borderPaint.getColor() != newColor) {
                borderPaint.setColor(newColor);
                result = true;
            } else {
                result = super.onStateChange(state);
            }
            return result;
        }

        @Override
        public void setAlpha(int alpha) {
            // Affects only the image paint; the border keeps its own color and alpha.
            bitmapPaint.setAlpha(alpha);
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            bitmapPaint.setColorFilter(cf);
            invalidateSelf();
        }

        @Override
        public void setDither(boolean dither) {
            bitmapPaint.setDither(dither);
            invalidateSelf();
        }

        @Override
        public void setFilterBitmap(boolean filter) {
            bitmapPaint.setFilterBitmap(filter);
            invalidateSelf();
        }

        /**
         * A RoundedDrawable is returned as is. Each layer of a LayerDrawable is wrapped
         * recursively in place and the same LayerDrawable returned. Anything else is rasterized
         * into a new RoundedDrawable, and if that fails the original comes back unwrapped. Null
         * gives null.
         */
        public static Drawable wrapDrawable(Drawable drawable, Resources resources) {
            if (drawable != null) {
                if (!(drawable instanceof RoundedDrawable)) {
                    if (drawable instanceof LayerDrawable) {
                        LayerDrawable ld = (LayerDrawable) drawable;
                        int num = ld.getNumberOfLayers();
                        for (int i = 0; i < num; i++) {
                            Drawable d = ld.getDrawable(i);
                            // By index where the platform allows it, as layers need not have ids.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                ld.setDrawable(i, wrapDrawable(d, resources));
                            } else {
                                // Older platforms replace the layer through its id instead.
                                ld.setDrawableByLayerId(ld.getId(i), wrapDrawable(d, resources));
                            }
                        }
                        return ld;
                    }
                    Bitmap bm = drawableToBitmap(drawable);
                    if (bm != null) {
                        return new RoundedDrawable(bm, resources);
                    } else {
                        LogUtils.debug(CLASS_NAME, "Failed to create bitmap from drawable!");
                    }
                }
            }
            return drawable;
        }

        public static Bitmap drawableToBitmap(Drawable drawable) {
            if (drawable == null) {
                return null;
            }
            if (drawable instanceof BitmapDrawable) {
                // Shares the BitmapDrawable's own bitmap rather than drawing a copy.
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // At least 2x2, so drawables whose intrinsic size is -1 or 0 still yield a bitmap.
            int intrinsicWidth = Math.max(drawable.getIntrinsicWidth(), 2);
            int intrinsicHeight = Math.max(drawable.getIntrinsicHeight(), 2);
            Bitmap bitmap = null;
            try {
                bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);

                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
            return bitmap;
        }

        /**
         * Divides every radius by the canvas x scale, so at scale 2 a 16 px radius becomes 8
         * canvas units and shows as 16 on screen. Only the x scale is used, for x and y radii
         * alike.
         */
        private void scaleRadii(Matrix matrix) {
            float[] values = new float[9];
            matrix.getValues(values);

            for (int i = 0; i < radii.length; i++) {
                radii[i] = radii[i] / values[Matrix.MSCALE_X];
            }
        }

        /**
         * Converts the border width into canvas units relative to the scaled draw area. With a
         * drawBounds width of 100, canvas scale 2 and border 10, newWidth is 200 and the border
         * becomes 10*100/(200-20), about 5.56. borderBounds then grows by half that width.
         */
        private void scaleBorder(Canvas canvas) {
            Matrix matrix = canvas.getMatrix();
            float[] values = new float[9];
            matrix.getValues(values);

            float newWidth = values[Matrix.MSCALE_X] * drawBounds.width();
            borderWidth = borderWidth * drawBounds.width() / (newWidth - borderWidth * 2);
            borderPaint.setStrokeWidth(borderWidth);
            borderBounds.set(drawBounds);
            borderBounds.inset(-borderWidth / 2, -borderWidth / 2);
        }

        /**
         * Saves each positive radius into originalRadii and then subtracts the border width. A
         * radius of 16 with a border of 5.56 becomes about 10.44, so the image corner sits inside
         * the border's curve, while zero radii stay square.
         */
        private void insetRadii() {
            float borderOffset = borderWidth;
            for (int i = 0; i < radii.length; i++) {
                if (radii[i] > 0) {
                    originalRadii[i] = radii[i];
                    radii[i] -= borderOffset;
                }
            }
        }

        /**
         * null is ignored and any length other than 8 throws. Values are copied into the own
         * array, and the geometry is marked for recomputation on the next draw.
         */
        public void setRadii(float[] radii) {
            if (radii == null) {
                return;
            }

            if (radii.length != 8) {
                throw new ArrayIndexOutOfBoundsException("radii[] needs 8 values");
            }

            for (int i = 0; i < radii.length; i++) {
                this.radii[i] = radii[i];
            }
            boundsComputed = false;
        }

        /**
         * Width in view pixels; scaleBorder converts it to canvas units on the next draw.
         */
        public void setBorderWidth(float width) {
            borderWidth = width;
            borderPaint.setStrokeWidth(width);
            boundsComputed = false;
        }

        /**
         * null removes the border by zeroing its width and making the paint transparent.
         */
        public void setBorderColors(ColorStateList colors) {
            if (colors == null) {
                borderWidth = 0;
                borderColors = ColorStateList.valueOf(Color.TRANSPARENT);
                borderPaint.setColor(Color.TRANSPARENT);
            } else {
                borderColors = colors;
                borderPaint.setColor(borderColors.getColorForState(getState(), DEFAULT_BORDER_COLOR));
            }
        }

        /**
         * Read on every draw, so it takes effect at the next redraw.
         */
        public void setOval(boolean oval) {
            this.oval = oval;
        }

        /**
         * null is ignored, keeping the previous type.
         */
        public void setScaleType(ScaleType scaleType) {
            if (scaleType != null) {
                this.scaleType = scaleType;
            }
        }
    }
}
