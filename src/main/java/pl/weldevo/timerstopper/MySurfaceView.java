/*
 * Turns ACTION_DOWN touches into start, lap and reference presses on the GameState taken from the
 * DetectorManager. Each button's hit rectangle comes from GameState bitmap sizes and positions in
 * base coordinates. The rectangle is widened by scale and then mapped to view pixels by scaleX and
 * scaleY. The rectangles are computed once, on the first touch, and cached, so setDetectorManager
 * must be called before any touch, and later size changes are not picked up. A reference press
 * that leaves the game stopped opens a ResultDialog on the activity given to setActivity.
 */
package pl.weldevo.timerstopper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;

public class MySurfaceView extends SurfaceView {

    private boolean initialized = false;
    GameState gameState;
    DetectorManager detectorManager;

    private float[] startBoundsY;
    private float[] startBoundsX;
    private float[] lapBoundsY;
    private float[] lapBoundsX;
    private float[] refBoundsX;
    private float[] refBoundsY;

    private float scaleY;
    private float scaleX;
    // enlarges the touch area of each button
    private float scale=1.2f;

    private Activity activity;

    public MySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float[] getStartButtonBoundsX() {
        // The button is centred horizontally on half the display width. For example, a
        // 200-pixel-wide bitmap with scale 1.2 spans 120 either side of that centre before scaleX
        // is applied.
        float x = (gameState.displayMetrics.widthPixels/2f-(gameState.startButtonBitmap.getWidth()/2f)*scale)*scaleX;
        float x2 = (gameState.displayMetrics.widthPixels/2f+(gameState.startButtonBitmap.getWidth()/2f)*scale)*scaleX;
        return new float[]{x, x2};
    }

    private float[] getStartButtonBoundsY(){
        // The vertical centre sits at a fixed fraction of the background bitmap's height, and the
        // span is that centre plus or minus half the bitmap height times scale.
        float y = (gameState.backgroundBitmap.getHeight()*0.30070478f - (gameState.startButtonBitmap.getHeight()/2f)*scale)*scaleY;
        float y2 = (gameState.backgroundBitmap.getHeight()*0.30070478f + (gameState.startButtonBitmap.getHeight()/2f)*scale)*scaleY;
        return new float[]{y, y2};

    }

    private float[] getLapButtonBoundsX(){
        // The lap and reference areas are centred on their stored GameState coordinates and use
        // the same widening and mapping.
        return new float[] {(gameState.lapButtonX-(gameState.lapButtonBitmap.getWidth()/2f)*scale)*scaleX, (gameState.lapButtonX+(gameState.lapButtonBitmap.getWidth()/2f)*scale)*scaleX};
    }

    private float[] getLapButtonBoundsY(){
        return new float[]{(gameState.lapButtonY-(gameState.lapButtonBitmap.getHeight()/2f)*scale)*scaleY,
                (gameState.lapButtonY+(gameState.lapButtonBitmap.getHeight()/2f)*scale)*scaleY};
    }

    private float[] getRefBoundsX(){
        return new float[] {(gameState.refButtonX-(gameState.refButtonBitmap.getWidth()/2f)*scale)*scaleX, (gameState.refButtonX+(gameState.refButtonBitmap.getWidth()/2f)*scale)*scaleX};
    }

    private float[] getRefBoundsY(){
        return new float[]{(gameState.refButtonY-(gameState.refButtonBitmap.getHeight()/2f)*scale)*scaleY,
                (gameState.refButtonY+(gameState.refButtonBitmap.getHeight()/2f)*scale)*scaleY};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            if (!initialized){
                gameState = detectorManager.getGameState();
                // Ratio of the real view size to the base size. For example, if the view is 1080
                // pixels wide and the base width is 720, scaleX is 1.5.
                scaleX = (float) getWidth()/GameState.baseWidth;
                scaleY = (float) getHeight()/ GameState.baseHeight;
                startBoundsY = getStartButtonBoundsY();
                startBoundsX = getStartButtonBoundsX();
                lapBoundsY = getLapButtonBoundsY();
                lapBoundsX = getLapButtonBoundsX();
                refBoundsX = getRefBoundsX();
                refBoundsY = getRefBoundsY();
                initialized=true;
            }

            // The comparisons are strict, so a touch exactly on an edge misses. Each check runs
            // independently, so overlapping areas would fire more than one press.
            if((event.getX()>startBoundsX[0] && event.getX()<startBoundsX[1])&&(event.getY()>startBoundsY[0] && event.getY()<startBoundsY[1]))gameState.onStartPressed();
            if((event.getX()>lapBoundsX[0] && event.getX()<lapBoundsX[1])&&(event.getY()>lapBoundsY[0] && event.getY()<lapBoundsY[1]))gameState.onLapPressed();
            if((event.getX()>refBoundsX[0] && event.getX()<refBoundsX[1])&&(event.getY()>refBoundsY[0] && event.getY()<refBoundsY[1])) {
                gameState.onRefPressed();
                // The result dialog opens only if this reference press left the game not running.
                if (!gameState.isRunning()) {
                    new ResultDialog().show(activity, detectorManager);
                }
            }

            Log.e("Y", Float.toString(event.getY()));

        }

        // Only ACTION_DOWN is handled here; the superclass result is returned unchanged for every
        // action.
        return super.onTouchEvent(event);
    }

    public void setActivity(MainActivity activity){
        this.activity =activity;
    }

    public void setDetectorManager(DetectorManager detectorManager){this.detectorManager=detectorManager;}
}
