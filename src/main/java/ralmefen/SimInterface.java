/*
 * Callbacks a SimClass uses to set up, step and report a simulation.
 */
package ralmefen;

public interface SimInterface {

	public void initializeSim();
	
	public void runRep();
	
	public void report();
	
}
