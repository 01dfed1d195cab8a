/*
 * Configures the base splash activity from the netigenapi library. Ads are on and the non-ads
 * version is off, with fixed ad unit and AdMob id strings. The activity_splash layout is used,
 * with the fragmentRodo container, and MainActivity is started through getStartIntent.
 */
package pl.weldevo.timerstopper;

import android.content.Intent;

import pl.weldevo.netigenapi.ApiConfig;
import pl.weldevo.netigenapi.BaseSplashActivity;

public class SplashActivity extends BaseSplashActivity {

  @Override
  public boolean isNoAdsVersion() {
    return false;
  }

  @Override
  public String getFirstAdUnitId() {
    return "YOUR_FIRST_AD_UNIT_ID";
  }

  @Override
  public String getSecondAdUnitId() {
    return "YOUR_SECOND_AD_UNIT_ID";
  }

  @Override
  public String getAdMobAppId() {
    return "YOUR_ADMOB_APP_ID";
  }

  @Override
  public boolean isAdsEnabled() {
    return true;
  }

  @Override
  public Intent getStartIntent() {
    return new Intent(SplashActivity.this, MainActivity.class);
  }

  @Override
  public ApiConfig getConfig() {
    // The literal "play" never contains "samsung", so the Samsung store flag is always false, and
    // test mode is off.
    return new ApiConfig().setTestMode(false)
        .setSamsungStore("play".contains("samsung"))
        .setTestDeviceId("YOUR_TEST_DEVICE_ID");
  }

  @Override
  public void onInit() {

  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public int getRodoFragmentContainerId() {
    return R.id.fragmentRodo;

  }

}
