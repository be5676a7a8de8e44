package gui.utils;

//------------------------------------------------------------
/**
 * The stepper class is a thread running and helping the
 * Algorithm visualising compenets to visualise algorithm
 * step by step automaticaly.
*/
public class Stepper extends Thread {
//------------------------------------------------------------
	protected int time = 100;
	protected Steped component;
	protected volatile boolean shouldStop = false;
	
//------------------------------------------------------------
	/**
   * Creates a new Stepper running with the minimal priority.
   */
	protected Stepper() {
		// Runs at minimum priority so stepping does not compete with the GUI.
		setPriority(MIN_PRIORITY);
	}

//------------------------------------------------------------
	/**
   * Creates a new Stepper with the given parameters.
	 * @param time to wait before next step of simulation.
	 * @param component to call method doNextStep().
   */
	public Stepper(int time, Steped component) {
		this();
		this.time = time;
		this.component = component;
	}

//------------------------------------------------------------
	/**
   * Creates a new Stepper with the given parameters.
	 * and using DEFAULT time.
	 * @param component to call method doNextStep().
   */
	public Stepper(Steped component) {
		this();
		this.component = component;
	}
//------------------------------------------------------------
	/**
	 * Only a RUN implementation (equivalent to a loop) which call
	 * the doNextStep() function previously set by constructor and 
	 * waits for user specified time. This is until the doNextStep()
	 * returns -1;
	 */
	public void run() {
		int ret = 0;
		do {
			// The flag is checked only between steps, so a step already running and its sleep
			// finish first. A stopped stepper returns without calling steppingEnded.
			if (shouldStop)
				return;	
			ret = component.doNextStep();	
			try {
				// The sleep also follows the final step that returned -1.
				sleep(time);
			} catch (InterruptedException ex) {
				// An interrupt only shortens the current pause; stepping continues.
				System.err.println("Internal error - stepper waked up");	
			}
		} while (ret != -1);
    component.steppingEnded();
	}

//------------------------------------------------------------
	/**
	 * It is not safe to try to stop stepper by using stop().
	 * endStepping() should be used.
	 */
	public void endStepping() {
		shouldStop = true;
	}
}
//------ End of Stepper class --------------------------------------
