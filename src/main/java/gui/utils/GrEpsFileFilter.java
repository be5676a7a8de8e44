package gui.utils;

import gui.Localisation;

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
    // 2 selects the gray palette, between black and white mode 1 and colour mode 3.
    return 2;
  }
}
//-------- End of GrEpsFileFilter class ----------------------
