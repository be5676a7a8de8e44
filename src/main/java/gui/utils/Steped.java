package gui.utils;

//------------------------------------------------------------
/**
 * The Steped interface is used along side the Stepper class
 * and provides methods that allow the Stepper thread to start 
 * working
 * @see Stepper
 */

public interface Steped {
	/*
	 * Do the process defined in this method one time a call until it
	 * returns -1
	 */
	public int doNextStep();
  
  /**
   * Called after the -1 was returned from the doNextStep()
   * method.
   */
  public void steppingEnded();	
}
//------ End of Steped interface -------------------------------
