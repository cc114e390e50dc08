/*
 * Runs simulation reps in a loop on its own thread, storing the rep count and reporting after each
 * batch until the controller's keep-running flag is cleared.
 */
package ralmefen;

class LabCardDrawThread extends Thread
{
	LabCardDrawController c;
	boolean bSync;
	int iRepsPerReport = 1;

	LabCardDrawThread( LabCardDrawController c) 
	{
		this.c = c;
	}
	LabCardDrawThread( LabCardDrawController c, int iRepsPerReport) 
	{
		this.c = c;
		this.iRepsPerReport = iRepsPerReport;
	}

	@Override
	public void run()
	{
		int iReps = c.getiReps();
		// The first batch ends on a multiple of iRepsPerReport: with 10 per report and 23 reps
		// done it runs 7, reaching 30; later batches run the full 10.
		int iNumberOfReps = iRepsPerReport - iReps % iRepsPerReport;
		while( c.isbKeepThreadRunning()) 
		{
			for ( int i = 0; i < iNumberOfReps; ++i )
				c.runRep();
			iReps += iNumberOfReps;
			c.setiReps( iReps);
			c.report();
			iNumberOfReps = iRepsPerReport;
		}
	}
	
} // EOF: class LabCardDrawThread
