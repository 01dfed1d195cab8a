package pl.weldevo.netigenapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the maker's ad and consent library's splash: no ad, no consent form.
 */
public abstract class BaseSplashActivity extends Activity {

  public abstract boolean isNoAdsVersion();
  public abstract String getFirstAdUnitId();
  public abstract String getSecondAdUnitId();
  public abstract String getAdMobAppId();
  public abstract boolean isAdsEnabled();
  public abstract Intent getStartIntent();
  public abstract ApiConfig getConfig();
  public abstract void onInit();
  public abstract int getLayoutId();
  public abstract int getRodoFragmentContainerId();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getLayoutId());
    getConfig();
    onInit();
    startActivity(getStartIntent());
    finish();
  }
}
