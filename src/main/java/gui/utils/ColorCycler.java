package gui.utils;

import java.awt.Color;

//------------------------------------------------------------
/**
 * The ColorCycler can cycle throught colors when need
 * different colors at once.
 */
public class ColorCycler  { 
//------------------------------------------------------------
	protected static Color[] colors = {
                                   new Color( 40,  62, 237), //blue
                                   new Color(194,  62, 200), //pink
                                   new Color(240,  62,  41), //red
                                   new Color(125,  34, 220), //violet
                                   new Color( 90, 190, 220), //light blue
                                   new Color(  5, 162,   0)  //green
                                  };
	
	protected int colNum = 10;
	/**
	 * The index is advanced before reading, so the first getNextColor returns pink. Blue comes
	 * back only after a full cycle, or from getLastColor before any advance.
	 */
	protected int i = 0;
//------------------------------------------------------------
  
  /**
   * @return The next color from the array.
   */
  public Color getNextColor() {
		i++;
		i %= colors.length;
		return colors[i];
	}

//------------------------------------------------------------
 /**
   * @return The last used color.
   */
  public Color getLastColor() {
		return colors[i];
	}
  
};
//------ End of ColorCycler class --------------------------------------
