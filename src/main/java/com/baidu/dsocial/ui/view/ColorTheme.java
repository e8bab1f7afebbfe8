package com.baidu.dsocial.ui.view;

/**
 * Colors Allowed for Color theme.
 *
 */
enum ColorTheme {
  
  /** The green. */
  GREEN (0x2649BBBC, 0xFFDD5D5D, 0xFF49BBBC),
  
  /** The red. */
  RED (0x26DD5D5D, 0xFF49BBBC, 0xFFDD5D5D);


  /** The bg color. */
  private int bgColor, //
  
    /** The color. */
    color, //
    
    /** The arrow color. */
    arrowColor;

  /**
   * Instantiates a new color theme.
   *
   * @param bgColor the bg color
   * @param color the color
   * @param arrowColor the arrow color
   */
  private ColorTheme(int bgColor, int color, int arrowColor) {
    // Values are ARGB ints. Each bgColor is the theme's arrowColor at alpha 0x26, and each theme's
    // handle color is the other theme's arrowColor.
    this.bgColor = bgColor;
    this.color = color;
    this.arrowColor = arrowColor;
  }

  /**
   * Gets the bg color.
   *
   * @return the bg color
   */
  public int getBgColor() {
    return bgColor;
  }

  /**
   * Gets the color.
   *
   * @return the color
   */
  public int getColor() {
    return color;
  }

  /**
   * Gets the arrow color.
   *
   * @return the arrow color
   */
  public int getArrowColor() {
    return arrowColor;
  }
}
