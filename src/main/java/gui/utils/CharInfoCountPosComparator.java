package gui.utils;

import gui.parts.CharInfo;

import java.util.Comparator;

//------------------------------------------------------------
/**
 * Compares its two CharInfo objects for order on their counts. 
 * Returns a negative integer, zero, or a positive integer 
 * as the first argument is less than, equal to, or greater 
 * than the second. On equal counts the positions of the
 * characters decide the order.
 */
public class CharInfoCountPosComparator implements Comparator<CharInfo> {
  public int compare(CharInfo o1, CharInfo o2) {
    int ret = o1.getCount() - o2.getCount();
    if(ret == 0)
      ret = o1.getPosition() - o2.getPosition();
    return ret;
  }
}
//---------- End of CharInfoCountPosComparator -------------------------
