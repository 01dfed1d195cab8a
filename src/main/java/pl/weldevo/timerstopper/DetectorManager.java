/*
 * Draws the GameState onto a SurfaceView about sixty times a second while its surface exists. The
 * constructor builds the GameState from the view's resources and registers for surface callbacks.
 * surfaceCreated sets the flag and calls run, which draws one frame and reposts itself on the view
 * every 16 ms. surfaceDestroyed clears the flag and drops the queued post, which ends the loop.
 */
package pl.weldevo.timerstopper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.SurfaceHolder;

/**
 * Owns the GameState and draws it on its MySurfaceView while the surface exists.
 */
public class DetectorManager implements SurfaceHolder.Callback, Runnable {

  private final MySurfaceView surfaceView;
  private final GameState gameState;
  private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private boolean surfaceExists;

  public DetectorManager(MySurfaceView surfaceView) {
    this.surfaceView = surfaceView;
    gameState = new GameState(surfaceView.getResources());
    timePaint.setColor(Color.WHITE);
    timePaint.setTextAlign(Paint.Align.CENTER);
    // Text size is in pixels and equals the start button's height, so the time is roughly as tall
    // as that button.
    timePaint.setTextSize(gameState.startButtonBitmap.getHeight());
    surfaceView.getHolder().addCallback(this);
  }

  public GameState getGameState() {
    return gameState;
  }

  void draw(Canvas canvas) {
    // Maps base coordinates (display pixels) to the canvas. For example, a 540-pixel-wide canvas
    // with baseWidth 1080 gives x scale 0.5, and every later draw uses base units.
    canvas.scale((float) canvas.getWidth() / GameState.baseWidth, (float) canvas.getHeight() / GameState.baseHeight);
    canvas.drawBitmap(gameState.backgroundBitmap, 0, 0, null);
    drawCentred(canvas, gameState.startButtonBitmap, GameState.baseWidth / 2f, gameState.startButtonY);
    drawCentred(canvas, gameState.lapButtonBitmap, gameState.lapButtonX, gameState.lapButtonY);
    drawCentred(canvas, gameState.refButtonBitmap, gameState.refButtonX, gameState.refButtonY);
    // The time is centred horizontally, with its baseline one button height above the start
    // button's centre.
    canvas.drawText(GameState.format(gameState.getTime()), GameState.baseWidth / 2f,
        gameState.startButtonY - gameState.startButtonBitmap.getHeight(), timePaint);
  }

  private void drawCentred(Canvas canvas, Bitmap bitmap, float x, float y) {
    // Offsets by half the bitmap so that (x, y) is its centre. A 100-pixel-wide bitmap at x 200
    // starts at 150.
    canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight() / 2f, null);
  }

  @Override
  public void run() {
    if (surfaceExists) {
      Canvas canvas = surfaceView.getHolder().lockCanvas();
      // lockCanvas may return null. Then the frame is skipped, but the loop still reposts itself.
      if (canvas != null) {
        draw(canvas);
        surfaceView.getHolder().unlockCanvasAndPost(canvas);
      }
      // The repost happens only while the flag is set, so after surfaceDestroyed no new frame is
      // queued.
      surfaceView.postDelayed(this, 16);
    }
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    surfaceExists = true;
    run();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    surfaceExists = false;
    surfaceView.removeCallbacks(this);
  }
}
