package gui.utils;

import gui.Localisation;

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
    // 3 selects full colour; 1 is black and white and 2 is gray.
    return 3;
  }
}
//--------------- End of ColorEPSFileFilter class ------------
