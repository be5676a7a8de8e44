package gui.utils;

import gui.Localisation;

//------------------------------------------------------------
/**
 * A BwEpsFileFilter is a EpsFileFilter with true (no gray) black &
 * white colors. For more see EPS file format.
 * @see gui.utils.EpsFileFilter
 */
public class BwEpsFileFilter extends gui.utils.EpsFileFilter {

  public String getDescription() {
    return Localisation.getString("BwEPS");
  }

  /**
   * Mode 1 selects pure black and white; gray uses 2 and colour uses 3.
   */
  public int getColorMode() {
    return 1;
  }
}
//-------- End of BwEpsFileFilter class ----------------------
