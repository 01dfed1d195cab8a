/*
 * A compound view that inflates a layout of two images, fills them from the glow and src XML
 * attributes, and makes the glow image blink through the shared BlinkController. The constructor
 * inflates before it reads attributes, because the image fields are set only by inflateViews.
 * Focus, window-focus and visibility callbacks all go through setBlinking, so whichever of these
 * events came last decides whether the glow blinks.
 */
package pl.weldevo.timerstopper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GlowButton extends RelativeLayout {

    private ImageView glowImage;
    private ImageView srcImage;

    public GlowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    private void inflateViews(Context context) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.glow_button, this);
        glowImage = findViewById(R.id.glow_image);
        srcImage = findViewById(R.id.src_image);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        inflateViews(context);
        // The pooled TypedArray is recycled once both drawables are read. A missing attribute
        // gives a null drawable, which leaves that image empty.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GlowButton);
        glowImage.setImageDrawable(array.getDrawable(R.styleable.GlowButton_glow));
        srcImage.setImageDrawable(array.getDrawable(R.styleable.GlowButton_src));
        array.recycle();
    }

    /**
     * Only VISIBLE starts blinking; INVISIBLE and GONE both stop it.
     */
    private void setBlinking(int visibility) {
        setBlinking(visibility == View.VISIBLE);
    }

    private void setBlinking(boolean isBlinking) {
        if (isBlinking) {
            BlinkController.getInstance().startBlinking(glowImage);
        } else {
            BlinkController.getInstance().stopBlinking(glowImage);
        }
    }

    public ImageView getGlowImage() {
        return glowImage;
    }

    public ImageView getSrcImage() {
        return srcImage;
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        setBlinking(gainFocus);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        setBlinking(hasWindowFocus);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        setBlinking(visibility);
    }
}
