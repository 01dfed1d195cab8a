/*
 * Holds a stopwatch with its laps and last result, plus the screen layout in display pixels used
 * for drawing and touch tests. Time lives in one base value read together with the running flag.
 * onStartPressed toggles between running and paused, onLapPressed records the running time, and
 * onRefPressed moves the time and laps into lastTime and lastLaps before resetting. baseWidth and
 * baseHeight are static, so the most recently built GameState sets them for every reader.
 */
package pl.weldevo.timerstopper;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The stopwatch, its laps and last result, and the screen in base coordinates: display pixels.
 */
public class GameState {

  static int baseWidth;
  static int baseHeight;

  DisplayMetrics displayMetrics;
  Bitmap backgroundBitmap, startButtonBitmap, lapButtonBitmap, refButtonBitmap;
  float startButtonY, lapButtonX, lapButtonY, refButtonX, refButtonY;

  List<Long> laps = new ArrayList<>();
  List<Long> lastLaps;
  long lastTime;
  // while running, the clock reading at time zero; while paused, the time itself
  private long base;
  private boolean running;

  public GameState(Resources resources) {
    displayMetrics = resources.getDisplayMetrics();
    baseWidth = displayMetrics.widthPixels;
    baseHeight = displayMetrics.heightPixels;
    // Only the background is scaled to the screen; the buttons keep their decoded size.
    backgroundBitmap = Bitmap.createScaledBitmap(
        BitmapFactory.decodeResource(resources, R.drawable.background), baseWidth, baseHeight, true);
    startButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.start_button);
    lapButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.lap_button);
    refButtonBitmap = BitmapFactory.decodeResource(resources, R.drawable.ref_button);
    startButtonY = baseHeight * 0.30070478f;
    lapButtonX = baseWidth / 4f;
    refButtonX = baseWidth * 3 / 4f;
    // The lap and ref buttons share one row, 1.5 start-button heights below the start button's
    // centre.
    lapButtonY = refButtonY = startButtonY + startButtonBitmap.getHeight() * 1.5f;
  }

  static String format(long millis) {
    // Example: 62230 ms gives 62230/60000 = 1, 62230/1000%60 = 2 and 62230/10%100 = 23, so
    // "01:02.23". Minutes do not wrap at an hour.
    return String.format(Locale.US, "%02d:%02d.%02d", millis / 60000, millis / 1000 % 60, millis / 10 % 100);
  }

  long getTime() {
    return running ? SystemClock.elapsedRealtime() - base : base;
  }

  boolean isRunning() {
    return running;
  }

  void onStartPressed() {
    // The same subtraction converts both ways. Paused at 1500 ms with the clock at 10000, base
    // becomes 8500 and the time grows from 1500. Running at clock 11000 with base 8500, base
    // becomes the held 2500.
    base = SystemClock.elapsedRealtime() - base;
    running = !running;
  }

  void onLapPressed() {
    if (running) {
      laps.add(getTime());
    }
  }

  void onRefPressed() {
    lastTime = getTime();
    // The list object itself moves to lastLaps and a fresh list replaces it, so later laps never
    // touch the archived one.
    lastLaps = laps;
    laps = new ArrayList<>();
    // Running restarts counting from zero now; paused holds zero.
    base = running ? SystemClock.elapsedRealtime() : 0;
  }
}
