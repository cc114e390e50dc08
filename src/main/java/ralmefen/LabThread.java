/*
 * Worker thread that runs repetitions in batches of iRepsPerReport, saves the running total and
 * reports after each batch until the keep-running flag clears; the flag is checked only between
 * batches.
 */
package ralmefen;

class LabThread extends Thread {

	SimClass sim;

	boolean bSync;
	
	int iRepsPerReport = 1;

	LabThread(SimClass sim, SimInterface inter) {
		this.sim = sim;
	}
	
	LabThread(SimClass sim, int iRepsPerReport) {
		this.sim = sim;
		this.iRepsPerReport = iRepsPerReport;
	}

	public void run() {
	
		int iNumberOfReps;
		
		// The first batch tops the count up to a multiple: with 3 reps done and 10000 per report
		// it runs 9997.
		iNumberOfReps = iRepsPerReport - sim.getiReps() % iRepsPerReport;
		
		int iReps = sim.getiReps();
		
		while (sim.isbKeepThreadRunning()) {
			for (int i=0; i < iNumberOfReps; i++) {
				sim.runRep();
			}	
			iReps += iNumberOfReps;
			sim.setiReps(iReps);
			sim.report();
			
			iNumberOfReps = iRepsPerReport;
		}
		
	}


}
