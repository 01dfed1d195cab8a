package pl.weldevo.timerstopper;

/**
 * The app's attribute sets, as aapt makes them from res/values/attrs.xml.
 */
final class Attributes {

  static final class Styleable {

    static final int[] GlowButton = R.styleable.GlowButton;
  }
}
