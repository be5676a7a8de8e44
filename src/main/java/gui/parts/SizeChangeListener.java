/*
 * Declares one callback, sizeChanged, which receives a SizeChange event whose source is the
 * changed object.
 */
package gui.parts;

import java.util.EventListener;

//------------------------------------------------------------
public interface SizeChangeListener extends EventListener {
  public void sizeChanged(SizeChange event);
}
//-------- End of SizeChangeListener interface ---------------
