/*
 * Connects a card-draw simulation: the constructor builds the view and the LabCardDrawModel, and
 * SimClass drives a run through initializeSim, runRep and report. The controller holds the results
 * the model copies back after each rep (counts per card value, the sum and sum of squares of drawn
 * values, the last drawn card) so other objects read them through its accessors. The array
 * accessors copy on the way in and out, so no caller shares the stored arrays.
 */
package ralmefen;

class LabCardDrawController implements SimInterface
{	
	LabCardDrawView v;
	LabCardDrawModel m;
	/**
	 * Starts empty so getiCounts works before the first initializeSim.
	 */
	int[] iCounts = new int[0];
	/**
	 * Must be set before initializeSim, because the model reads it through getiSelectedCardIndices
	 * and the copy there needs a non-null array.
	 */
	int[] iSelectedCardIndices;
	int iSelectedCardIndex;
	/**
	 * Lowest card value among the selected cards, set by the model and used as the offset into
	 * iCounts: a value of 5 with minimum 3 is counted in iCounts[2].
	 */
	int iSelectedCardValueMin;
	double dValuesSum;
	double dValuesSumSquared;
	
	/*===============================================================
	|	 Constructor
	|==============================================================*/
	public LabCardDrawController( String strLabTitle, String strSpecFilePath, String strSpecsString)
	{
		v = new LabCardDrawView(this, strLabTitle, strSpecFilePath, strSpecsString);
		m = new LabCardDrawModel(this);
	}
	
	/*----------------------------------------------------------------
	| Simulation Interface Methods
	|
	| Delegate to the simulation object, the model and the view:
	| startSim( bPause [boolean])
	| initializeSim()
	| runRep()
	| stopSim()
	| report()
	|--------------------------------------------------------------*/
	SimClass sim = new SimClass( this);
	/**
	 * sim is a field initializer, so it already exists when the constructor body runs even though
	 * it is declared here.
	 */
	public void startSim( boolean bPause)
	{
		sim.startSim( bPause);
	}
	public void stopSim()
	{
		sim.stopSim();
	}
	@Override
	public void initializeSim()
	{
		m.initializeSim();
	}
	/**
	 * runRep and report are both synchronized on the controller, so a report cannot start in the
	 * middle of a rep made through this object.
	 */
	@Override
	public synchronized void runRep()
	{
		m.runRep();
	}
	@Override
	public synchronized void report()
	{
		v.repaint();
	}
	
	/*----------------------------------------------------------------
	|	Accessors
	|----------------------------------------------------------------*/
	public int getiReps() {
		return sim.iReps;
	}
	public void setiReps(int iReps) {
		sim.iReps = iReps;
	}
	public boolean isbKeepThreadRunning() {
		return sim.isbKeepThreadRunning();
	}
	public void setbKeepThreadRunning(boolean bKeepThreadRunning) {
		sim.setbKeepThreadRunning( bKeepThreadRunning);
	}
	public int[] getiCounts() 
	{
		int[] iCounts = new int[this.iCounts.length];
		System.arraycopy( this.iCounts, 0, iCounts, 0, iCounts.length); 
		return iCounts;
	}
	public void setiCounts( int[] iCounts) 
	{
		this.iCounts = new int[iCounts.length];
		System.arraycopy( iCounts, 0, this.iCounts, 0, iCounts.length); 
	}
	public int getiSelectedCardIndex() 
	{
		return iSelectedCardIndex;
	}
	public void setiSelectedCardIndex(int iSelectedCardIndex) 
	{
		this.iSelectedCardIndex = iSelectedCardIndex;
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
	public int[] getiSelectedCardIndices() 
	{
		int[] iSelectedCardIndices = new int[this.iSelectedCardIndices.length];
		System.arraycopy( this.iSelectedCardIndices, 0, iSelectedCardIndices, 0, iSelectedCardIndices.length);
		return iSelectedCardIndices;
	}
	public void setiSelectedCardIndices(int[] iSelectedCardIndices)
	{
		this.iSelectedCardIndices = new int[iSelectedCardIndices.length];
		System.arraycopy( iSelectedCardIndices, 0, this.iSelectedCardIndices, 0, iSelectedCardIndices.length);
	}
	public int getiSelectedCardValueMin() 
	{
		return iSelectedCardValueMin;
	}
	public void setiSelectedCardValueMin(int iSelectedCardValueMin) 
	{
		this.iSelectedCardValueMin = iSelectedCardValueMin;
	}

} // EOF: class LabCardDrawController
