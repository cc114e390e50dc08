/*
 * Holds one simulation's run state, the repetition count, keep-running flag and worker thread, and
 * forwards setup, step and report calls to a SimInterface. startSim either steps one repetition on
 * the calling thread or starts the worker; stopSim ends the worker and resets the state.
 */
package ralmefen;

public class SimClass {

	SimInterface inter;
	LabThread thread = null;
	int iReps;
	boolean bKeepThreadRunning;
	

	SimClass(SimInterface inter) {

		this.inter = inter;
		
	}

	public void startSim(boolean bPause) {
		
		// Only the first start after a stop resets the count and builds a worker reporting every
		// 10000 repetitions.
		if (thread == null) {
			bKeepThreadRunning = true;
			iReps=0;
			inter.initializeSim();
			thread = new LabThread(this,10000);
		}

		if (bPause) 
		{
			iReps++;
			inter.runRep();
			inter.report();
		} 
			else 
		{
			thread.start(); 
			// Only does something the first time. Later creates an exception.
		}
		
	}

	public void stopSim() {

		if (!(bKeepThreadRunning)) {
			return;
		}
		
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		// Cleared before join, so the worker leaves its loop after its current batch and join can
		// return.
		bKeepThreadRunning = false;

		try {
			thread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		
		inter.report();
		iReps = 0;

		// A null thread makes the next start initialize a new run.
		thread = null;
	
	}

	public void initializeSim() {

		inter.initializeSim();
			
	}

	public void runRep() {
	
		inter.runRep();
	}

	public void report() {

		inter.report();
	}

	public int getiReps() {
		return iReps;
	}

	public void setiReps(int iReps) {
		this.iReps = iReps;
	}

	public boolean isbKeepThreadRunning() {
		return bKeepThreadRunning;
	}

	public void setbKeepThreadRunning(boolean bKeepThreadRunning) {
		this.bKeepThreadRunning = bKeepThreadRunning;
	}

}
