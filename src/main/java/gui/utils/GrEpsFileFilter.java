package gui.utils;

import gui.Localisation;

import org.jibble.epsgraphics.EpsGraphics2D;

//------------------------------------------------------------
/**
 * A GrEpsFileFilter is a EpsFileFilter which writes images
 * using a pallete of gray colors. 
 * @see gui.utils.EpsFileFilter
 */
public class GrEpsFileFilter extends gui.utils.EpsFileFilter {
//------------------------------------------------------------
  public String getDescription() {
    return Localisation.getString("GrEPS");
  }

//------------------------------------------------------------
  public int getColorMode() {
    return EpsGraphics2D.GRAYSCALE;
  }
}
//-------- End of GrEpsFileFilter class ----------------------
