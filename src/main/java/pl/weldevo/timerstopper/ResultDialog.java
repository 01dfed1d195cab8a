/*
 * Shows a dialog built from dialog_result. It lists the GameState's lastTime, then each entry of
 * lastLaps numbered from 1, all formatted by GameState.format. The close button dismisses it.
 */
package pl.weldevo.timerstopper;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import java.util.List;

/**
 * Dialog that shows the last result, its total time and each lap, closed by its GlowButton.
 */
public class ResultDialog {

  public void show(Activity activity, DetectorManager detectorManager) {
    GameState gameState = detectorManager.getGameState();
    Dialog dialog = new Dialog(activity);
    dialog.setContentView(R.layout.dialog_result);
    StringBuilder text = new StringBuilder(GameState.format(gameState.lastTime));
    // lastLaps stays null until onRefPressed has run, so show is only valid after that.
    List<Long> laps = gameState.lastLaps;
    for (int i = 0; i < laps.size(); i++) {
      // Laps [1230] append "\n1. 00:01.23".
      text.append('\n').append(i + 1).append(". ").append(GameState.format(laps.get(i)));
    }
    ((TextView) dialog.findViewById(R.id.result_text)).setText(text);
    dialog.findViewById(R.id.close_button).setOnClickListener(view -> dialog.dismiss());
    dialog.show();
  }
}
