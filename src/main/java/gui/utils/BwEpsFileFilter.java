package gui.utils;

import gui.Localisation;

import org.jibble.epsgraphics.EpsGraphics2D;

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

  public int getColorMode() {
    return EpsGraphics2D.BLACK_AND_WHITE;
  }
}
//-------- End of BwEpsFileFilter class ----------------------
