package gui.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

//------------------------------------------------------------
/**
 * An EpsFileFilter shows folders and .eps files in the save
 * dialog. Each subclass names the color mode its EPS images
 * are written in.
 * @see gui.utils.BwEpsFileFilter
 * @see gui.utils.GrEpsFileFilter
 * @see gui.utils.ColorEpsFileFilter
 */
public abstract class EpsFileFilter extends FileFilter {

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().endsWith(".eps");
  }

//------------------------------------------------------------
  /**
   * @return the EpsGraphics2D colour depth: BLACK_AND_WHITE, GRAYSCALE or RGB.
   */
  public abstract int getColorMode();
}
//-------- End of EpsFileFilter class ------------------------
