/*
 * Supplies the color EPS export option: a localised description and the EpsGraphics2D RGB color
 * mode.
 */
package gui.utils;

import gui.Localisation;

import org.jibble.epsgraphics.EpsGraphics2D;

//---------------------------------------------------------------------------
/**
 * EpsFileFilter which creates color EPS images.
 */
public class ColorEpsFileFilter extends EpsFileFilter {
//------------------------------------------------------------
  public String getDescription() {
    return Localisation.getString("ColorEPS");
  }

//------------------------------------------------------------
  public int getColorMode() {
    // RGB keeps full color, unlike the grayscale and black-and-white filters.
    return EpsGraphics2D.RGB;
  }
}
//--------------- End of ColorEPSFileFilter class ------------
