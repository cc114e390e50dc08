/*
 * Runs replications on its own thread in batches of iRepsPerReport, updating the controller's
 * count and reporting after each batch until the controller says to stop.
 */
package ralmefen;

class LabEstimationThread extends Thread {
	LabEstimationController c;
	boolean bSync;
	int iRepsPerReport = 1;

	LabEstimationThread(LabEstimationController c) {
		this.c = c;
	}

	LabEstimationThread(LabEstimationController c, int iRepsPerReport) {
		this.c = c;
		this.iRepsPerReport = iRepsPerReport;
	}

	public void run() {
		int iReps = c.getiReps();
		// The first batch tops up to the next multiple. For example, 7 reps with 5 per report runs
		// 3, then 5 at a time.
		int iNumberOfReps = iRepsPerReport - (iReps % iRepsPerReport);

		while (c.isbKeepThreadRunning()) {
			for (int i = 0; i < iNumberOfReps; i++) {
				c.runRep();
			}
			iReps += iNumberOfReps;
			c.setiReps(iReps);
			c.report();
			iNumberOfReps = iRepsPerReport;
		}
	}
}
