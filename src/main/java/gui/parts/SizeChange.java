package gui.parts;

import java.util.EventObject;

//------------------------------------------------------------
/**
 * Description of payload associated with a change in state.
 * Used by CharInfo on size changes.
 */
public class SizeChange extends EventObject {
  /**
   * The source is the part whose drawn size may have changed.
   */
  public SizeChange(Object source) {
    super(source);
  }
}
//-------- End of SizeChange class ---------------------------
