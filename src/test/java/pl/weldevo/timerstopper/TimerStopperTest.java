/*
 * Robolectric tests launch MainActivity and drive it with touch events mapped from base
 * coordinates to the view's size, then check the GameState, the frames drawn and the dialogs.
 * SystemClock.sleep advances Robolectric's simulated clock rather than waiting, which is why the
 * exact millisecond equalities hold.
 */
package pl.weldevo.timerstopper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TimerStopperTest {

  private Activity activity;
  private MySurfaceView view;
  private GameState state;

  @Before
  public void launchMainActivity() {
    activity = Robolectric.setupActivity(MainActivity.class);
    // The surface view is the only child of the content frame filled by setContentView.
    view = (MySurfaceView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    state = view.detectorManager.getGameState();
  }

  // near the upper right corner of the button drawn centred at (x, y)
  private void press(Bitmap button, float x, float y) {
    // Targets a point 3 base pixels inside the button's top-right corner, then scales it by view
    // size over base size. A 100-wide button centred at 540 gives base x 587.
    touch((x + button.getWidth() / 2f - 3) * view.getWidth() / GameState.baseWidth,
        (y - button.getHeight() / 2f + 3) * view.getHeight() / GameState.baseHeight);
  }

  private void touch(float x, float y) {
    // Only ACTION_DOWN is sent, so these tests expect the view to act on the press alone.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
  }

  private void start() {
    press(state.startButtonBitmap, GameState.baseWidth / 2f, state.startButtonY);
  }

  private void lap() {
    press(state.lapButtonBitmap, state.lapButtonX, state.lapButtonY);
  }

  private void ref() {
    press(state.refButtonBitmap, state.refButtonX, state.refButtonY);
  }

  @Test
  public void launcherStartsSplashWhichStartsMainActivity() {
    Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
    assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    Intent next = shadowOf(splash).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    // The splash must start MainActivity and then finish itself.
    assertTrue(splash.isFinishing());
    Robolectric.buildActivity(MainActivity.class, next).setup();
  }

  @Test
  public void startRunsAndPausesHoldingTheTime() {
    start();
    SystemClock.sleep(1500);
    start();
    SystemClock.sleep(1000);
    // While paused, the 1000 ms sleep adds nothing. After resuming, 500 more gives 2000.
    assertEquals(1500, state.getTime());
    start();
    SystemClock.sleep(500);
    assertEquals(2000, state.getTime());
  }

  @Test
  public void lapRecordsOnlyWhileRunning() {
    lap();
    start();
    SystemClock.sleep(700);
    lap();
    start();
    lap();
    // The lap before start and the lap after the pause are ignored, leaving only the 700 ms one.
    assertEquals("[700]", state.laps.toString());
  }

  @Test
  public void refWhileRunningRestartsFromZeroWithoutDialog() {
    start();
    SystemClock.sleep(900);
    lap();
    ref();
    SystemClock.sleep(300);
    // Ref while running restarts at zero, so only the 300 ms that follow count. The 900 ms run and
    // its lap go to lastTime and lastLaps.
    assertEquals(300, state.getTime());
    assertTrue(state.laps.isEmpty());
    // Ref while running must not open the result dialog.
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  public void refWhilePausedOpensDialogWithTheTimeAndLaps() {
    start();
    SystemClock.sleep(1230);
    lap();
    SystemClock.sleep(61000);
    start();
    ref();
    assertEquals(0, state.getTime());
    Dialog dialog = ShadowDialog.getLatestDialog();
    // 1230 + 61000 = 62230 ms formats as "01:02.23", and the lap at 1230 as "00:01.23".
    assertEquals("01:02.23\n1. 00:01.23", ((TextView) dialog.findViewById(R.id.result_text)).getText().toString());
    dialog.findViewById(R.id.close_button).performClick();
    assertFalse(dialog.isShowing());
  }

  @Test
  public void touchOutsideEveryButtonChangesNothing() {
    // View pixel (2, 2) is expected to miss every button.
    touch(2, 2);
    assertFalse(state.isRunning());
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void frameShowsBackgroundButtonsAndTime() {
    // NATIVE graphics mode makes drawing produce real pixels. A base-sized frame makes draw's
    // scale factor 1.
    Bitmap frame = Bitmap.createBitmap(GameState.baseWidth, GameState.baseHeight, Bitmap.Config.ARGB_8888);
    view.detectorManager.draw(new Canvas(frame));
    int background = state.backgroundBitmap.getPixel(0, 0);
    assertEquals(background, frame.getPixel(2, 2));
    // The sampled points depend on the test display size and the drawable sizes, which place frame
    // x 105 on the start button's centre row at bitmap pixel (5, 30).
    assertEquals(state.startButtonBitmap.getPixel(5, 30), frame.getPixel(105, (int) state.startButtonY));
    assertEquals(state.lapButtonBitmap.getPixel(5, 25), frame.getPixel(35, (int) state.lapButtonY));
    assertEquals(state.refButtonBitmap.getPixel(5, 25), frame.getPixel(195, (int) state.refButtonY));
    int x = 0;
    // Scans the row 70 pixels above the start button's centre from the left to the first pixel
    // that differs from the background, taken to be the time text. Finding it left of centre shows
    // centred text was drawn.
    while (frame.getPixel(x, (int) state.startButtonY - 70) == background) {
      x++;
    }
    assertTrue(x < GameState.baseWidth / 2);
  }

  @Test
  public void glowButtonShowsBothDrawablesAndBlinksOnlyWhileVisibleAndFocused() {
    // Inflated without a window, the button is checked only through its glow and source images.
    GlowButton button = LayoutInflater.from(activity).inflate(R.layout.dialog_result, null).findViewById(R.id.close_button);
    assertEquals(110, button.getGlowImage().getDrawable().getIntrinsicWidth());
    assertEquals(100, button.getSrcImage().getDrawable().getIntrinsicWidth());
    button.setVisibility(View.VISIBLE);
    // The test expects the glow to blink while the button is visible, to stop when it is gone, and
    // to stop again when window focus is lost.
    assertNotNull(button.getGlowImage().getAnimation());
    button.setVisibility(View.GONE);
    assertNull(button.getGlowImage().getAnimation());
    button.setVisibility(View.VISIBLE);
    button.onWindowFocusChanged(false);
    assertNull(button.getGlowImage().getAnimation());
  }
}
