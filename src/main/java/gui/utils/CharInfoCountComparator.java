package gui.utils;

import gui.parts.CharInfo;

import java.util.Comparator;

/**
 * Compares its two CharInfo objects for order on their counts. 
 * Returns a negative integer, zero, or a positive integer 
 * as the first argument is less than, equal to, or greater 
 * than the second. 
 */
public class CharInfoCountComparator implements Comparator<CharInfo> {
  public int compare(CharInfo o1, CharInfo o2) {
    // Orders by ascending count; equal counts compare as zero.
    return o1.getCount() - o2.getCount();
  }
}
