package gui.utils;

import java.util.ArrayList;

//------------------------------------------------------------
/**
 * This class is used to compute Fibbonacci code for integers.
 * <p>
 */
public class FibbCode { 
//------------------------------------------------------------
  protected ArrayList<Integer> d = new ArrayList<Integer>();
  /**
   * d holds 1, 1, 2, 3, 5, ...; max is how many are currently computed.
   */
  protected int max = 2;
//------------------------------------------------------------
  /**
   * Creates the coder and precomputes the Fibbonacci numbers.
   * @param max the count of Fibbonacci numbers to precompute.
   */
  public FibbCode(int max) {
    d.add(Integer.valueOf(1));
    d.add(Integer.valueOf(1));
    this.max = 2;
    computeD(max);
  }

//------------------------------------------------------------
  /**
   * Gets the length of the fibb code of the given integer.
   * @param number the integer to measure.
   */
  public int fibbLength(int number) {
    // Shifted by one so that 0 is encodable.
    number ++;
    // Grows the table two at a time until its largest entry reaches number.
    while(number > d.get(max - 1).intValue())
      computeD(max + 2);
    for(int i = max - 1; i >= 0; i--) {
      if(number >= d.get(i).intValue())
        return i + 1;
    }
    return 0;
  }

//------------------------------------------------------------
  /**
   * @param integer to code.
   */
  public String fibbCode(int number) {
    StringBuffer out = new StringBuffer();
    number ++;
    while(number > d.get(max - 1).intValue())
      computeD(max + 2);
    // Index 0 is skipped because d[0] and d[1] are both 1.
    for(int i = max - 1; i >= 1 ; i--) {
      int val = d.get(i).intValue();
      if(number >= val)  {
				out.append('1');
        number -= val;	
			} else
				out.append('0');
    }
		// reverse works in place before lastIndexOf is evaluated, so trailing zeros are cut and
		// the terminating 1 is appended. Number 3 becomes 4 = 3 + 1, encoded as "1011"; fibbLength
		// gives 4 for it.
		return out.reverse().substring(0, out.lastIndexOf("1") + 1) + "1";
  }

//------------------------------------------------------------
  /**
   * Computes all the reqired Fibbonacci numbers up to a
   * specified count.
   * @param newMax the new count of computed numbers.
   */
  protected void computeD(int newMax) {
    for(int i = max; i < newMax; i++) {
      d.add(d.get(i - 1).intValue() + d.get(i - 2).intValue());
    }  
		max = newMax;
  }
}
//------------------------- End of FibbCode class --------------
