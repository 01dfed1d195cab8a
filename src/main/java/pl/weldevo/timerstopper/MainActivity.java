package pl.weldevo.timerstopper;

import android.app.Activity;
import android.os.Bundle;

/**
 * The stopwatch screen: a MySurfaceView drawn and driven through its DetectorManager.
 */
public class MainActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    MySurfaceView surfaceView = new MySurfaceView(this, null);
    // DetectorManager registers itself as the holder's callback in its constructor, so it must
    // exist before the view is shown.
    surfaceView.setDetectorManager(new DetectorManager(surfaceView));
    surfaceView.setActivity(this);
    setContentView(surfaceView);
  }
}
