package pl.weldevo.netigenapi;

/**
 * Stand-in for the maker's ad and consent library's settings; it keeps none.
 */
public class ApiConfig {

  public ApiConfig setTestMode(boolean testMode) {
    return this;
  }

  public ApiConfig setSamsungStore(boolean samsungStore) {
    return this;
  }

  public ApiConfig setTestDeviceId(String testDeviceId) {
    return this;
  }
}
