/*
 * Stand-in for org.jibble.epsgraphics.EpsGraphics2D, which no package registry serves. It hands
 * all the work to the fork of the same class in Debian's libjlibeps-java, which writes the EPS
 * file and takes the same colour depths (1 black and white, 2 gray, 3 colour).
 */
package org.jibble.epsgraphics;

import java.io.File;
import java.io.IOException;

public class EpsGraphics2D extends org.sourceforge.jlibeps.epsgraphics.EpsGraphics2D {

   public EpsGraphics2D(String title, File file, int minX, int minY, int maxX, int maxY)
         throws IOException {
      super(title, file, minX, minY, maxX, maxY);
   }
}
