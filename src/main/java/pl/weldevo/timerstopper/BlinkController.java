/*
 * Fades glow images in and out through one shared AlphaAnimation. startBlinking sets it to half a
 * second per fade, reversing forever, and starts it on the given view. stopBlinking clears only
 * that view's animation, so other views keep blinking.
 */
package pl.weldevo.timerstopper;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

/**
 * The one controller through which every glow image blinks, all in step.
 */
public final class BlinkController {

  private static final BlinkController INSTANCE = new BlinkController();

  private final Animation blink = new AlphaAnimation(1f, 0f);

  public static BlinkController getInstance() {
    return INSTANCE;
  }

  public void startBlinking(ImageView image) {
    blink.setDuration(500);
    blink.setRepeatMode(Animation.REVERSE);
    blink.setRepeatCount(Animation.INFINITE);
    image.startAnimation(blink);
  }

  public void stopBlinking(ImageView image) {
    image.clearAnimation();
  }
}
