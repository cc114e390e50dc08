/*
 * Connects a LabOpinionPollView, a LabOpinionPollModel and a SimClass that drives replications. It
 * holds the shared settings and results that the view and the model exchange. runRep and report
 * are synchronized on the controller, so a repaint request never overlaps a replication made
 * through it.
 */
package ralmefen;

class LabOpinionPollController implements SimInterface {
	LabOpinionPollView v;
	LabOpinionPollModel m;
	int[] iCounts = new int[0];
	int iSampleSize;
	double dActFrac;
	double dValuesSum = 0.0;
	double dValuesSumSquared = 0.0;

	
	LabOpinionPollController(String strTitle, String strSpecsFilePath, String strSpecsString) {
		v = new LabOpinionPollView(this, strTitle, strSpecsFilePath, strSpecsString);
		m = new LabOpinionPollModel(this);
	}

	/**
	 * Field initializers run before the constructor body, so sim exists when the view and model
	 * are built.
	 */
	SimClass sim = new SimClass(this);
	
	public void startSim(boolean bPause) {
    sim.startSim(bPause);
	}

	public void stopSim() {
    sim.stopSim();
	}
	
	public void initializeSim() {
		m.initializeSim();
	}
	public synchronized void runRep() {
		m.runRep();
	}

	public synchronized void report() {
		v.repaint();
	}
	
	public int getiReps() { return sim.iReps; }
	public void setiReps(int iReps) { sim.iReps = iReps; }
	
	public boolean isbKeepThreadRunning() { return sim.isbKeepThreadRunning(); }
	public void setbKeepThreadRunning(boolean bKeepThreadRunning) { sim.setbKeepThreadRunning(bKeepThreadRunning); }
	
	/**
	 * Copies in both directions, so the view, the model and the controller never share one counts
	 * array.
	 */
	public int[] getiCounts() {
		return copyArray(iCounts);
	}
	public void setiCounts(int[] iCounts) {
		this.iCounts = copyArray(iCounts);
	}
	public int getiSampleSize() {
		return iSampleSize;
	}
	public void setiSampleSize(int iSampleSize) {
		this.iSampleSize = iSampleSize;
	}
	public double getdActFrac() {
		return dActFrac;
	}
	public void setdActFrac(double dActFrac) {
		this.dActFrac = dActFrac;
	}
  public double getdValuesSum() {
    return dValuesSum;
  }
  public void setdValuesSum(double dValuesSum) {
    this.dValuesSum = dValuesSum;
  }
  public double getdValuesSumSquared() {
    return dValuesSumSquared;
  }
  
  public void setdValuesSumSquared(double dValuesSumSquared) {
    this.dValuesSumSquared = dValuesSumSquared;
  }

  private int[] copyArray(int[] iSource) {
		int[] iDestination = new int[iSource.length];
		System.arraycopy(iSource, 0, iDestination, 0, iSource.length);
		return iDestination;
	}
}
