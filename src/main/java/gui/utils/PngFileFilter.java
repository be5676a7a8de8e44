package gui.utils;

import gui.Localisation;

import java.io.File;

import javax.swing.filechooser.FileFilter;

//------------------------------------------------------------
/**
 * A PngFileFilter shows folders and .png files in the save
 * dialog.
 */
public class PngFileFilter extends FileFilter {

  public boolean accept(File f) {
    return f.isDirectory() || f.getName().endsWith(".png");
  }

  public String getDescription() {
    return Localisation.getString("PNG");
  }
}
//-------- End of PngFileFilter class ------------------------
