/*
 * Holds the shared state of an estimation simulation and connects a LabEstimationView, a
 * LabEstimationModel and a SimClass runner. The runner calls initializeSim, runRep and report.
 * Because runRep and report synchronize on this controller, a repetition and a report never
 * overlap. Between calls, the model and view exchange population data, running sums, histogram
 * settings and confidence-interval results through the plain accessors. The rep count itself lives
 * in the runner.
 */
package ralmefen;

//=============================================================================
class LabEstimationController implements SimInterface  
{       
   LabEstimationView view;
   LabEstimationModel model;
   
   String strPopDataFilePath;
   int iPopSize;
   double dPopMean;
   double dPopVar;
   boolean bEstMean;
   boolean bUseActMeanToEstVar;
   boolean bUseSamSizeToEstVar;
   double dEstMeanSumAllReps;
   double dEstMeanSquSumAllReps;
   double dEstVarSumAllReps;
   double dEstThisRep;
  
   /**
    * Defaults to 120 bars until a setter changes it.
    */
   int iHistogramBars = 120;
   double dHistMinValue, dHistMaxValue;
   double dHistValuePerBar;
   /**
    * Starts empty, so getiCounts returns a zero-length array before the model stores any counts.
    */
   int[] iCounts = new int[0];
   int iSamSize;

   double dConfIntervalPercent;
   double dUpperBound, dLowerBound;
   int iRepsWithinConfInterval;
   
//------------------------------------------------------------------------------  
   LabEstimationController(String sLabTitle,String 
               sSpecFilePath,String strSpecsString)
   {
      // The view is built before the model, and population info is reported only once both exist.
      view = new LabEstimationView(this,sLabTitle,sSpecFilePath,strSpecsString); 
      model = new LabEstimationModel(this);
      view.reportPopInfo();
   }

//------------------------------------------------------------------------------  
   SimClass sim = new SimClass(this);
 
   public void startSim(boolean bPause) { sim.startSim(bPause); }
   public void stopSim() { sim.stopSim(); }      
   
   public void initializeSim() { model.initializeSim(); } 
   /**
    * Shares the controller lock with report, so a repetition never changes state while the view is
    * reading it.
    */
   synchronized public void runRep() { model.runRep(); } 
          
   synchronized public void report() { view.report(); }
   
 //------------------------------------------------------------------------------  
   public int getiReps() { return sim.iReps; } 
   public void setiReps(int iReps) { sim.iReps = iReps; }

   public double getdConfIntervalPercent() { return dConfIntervalPercent; }
   public void setdConfIntervalPercent(double dConfIntervalPercent)
      { this.dConfIntervalPercent = dConfIntervalPercent; }

   public double getdUpperBound() { return dUpperBound; }
   public void setdUpperBound(double dUpperBound)
      { this.dUpperBound = dUpperBound; }

   public double getdLowerBound() { return dLowerBound; }
   public void setdLowerBound(double dLowerBound)
      { this.dLowerBound = dLowerBound; }

   public int getiRepsWithinConfInterval() { return iRepsWithinConfInterval; }
   public void setiRepsWithinConfInterval(int iRepsWithinConfInterval)
      { this.iRepsWithinConfInterval = iRepsWithinConfInterval; }

   public boolean isbKeepThreadRunning() { return sim.isbKeepThreadRunning(); } 
   public void setbKeepThreadRunning(boolean bKeepThreadRunning) 
      { sim.setbKeepThreadRunning(bKeepThreadRunning); }

   public String getStrPopDataFilePath() { return strPopDataFilePath; }
   public void setStrPopDataFilePath(String strPopDataFilePath)
      { this.strPopDataFilePath = strPopDataFilePath; }

   public double getdPopMean() { return dPopMean; }
   public void setdPopMean(double dPopMean) {this.dPopMean = dPopMean; }

   public double getdPopVar() { return dPopVar; }
   public void setdPopVar(double dPopVar) {this.dPopVar = dPopVar; }

   public int getiPopSize() { return iPopSize; }
   public void setiPopSize(int iPopSize) { this.iPopSize = iPopSize; }

   public boolean isbEstMean() { return bEstMean; } 
   public void setbEstMean(boolean bEstMean) { this.bEstMean = bEstMean; }

   /**
    * Both getter and setter copy the array, so callers never share the stored counts. A null
    * argument to the setter throws in copyArray.
    */
   public int[] getiCounts() { return copyArray(iCounts); } 
   public void setiCounts(int[] iCounts) { this.iCounts = copyArray(iCounts); }

   public int getiSamSize() { return iSamSize; }
   public void setiSamSize(int iSamSize) { this.iSamSize = iSamSize; }

   public double getdEstThisRep() { return dEstThisRep; }
   public void setdEstThisRep(double dEstThisRep) {this.dEstThisRep = dEstThisRep;}

   public double getdEstMeanSumAllReps() { return dEstMeanSumAllReps; }
   public void setdEstMeanSumAllReps(double dEstMeanSumAllReps)
      { this.dEstMeanSumAllReps = dEstMeanSumAllReps; }

   public double getdEstMeanSquSumAllReps() { return dEstMeanSquSumAllReps; }
   public void setdEstMeanSquSumAllReps(double dEstMeanSquSumAllReps)
      { this.dEstMeanSquSumAllReps = dEstMeanSquSumAllReps; }

   public double getdEstVarSumAllReps() { return dEstVarSumAllReps; }
   public void setdEstVarSumAllReps(double dEstVarSumAllReps)
      { this.dEstVarSumAllReps = dEstVarSumAllReps; }

   public boolean isbUseActMeanToEstVar() { return bUseActMeanToEstVar; }
   public void setbUseActMeanToEstVar(boolean bUseActMeanToEstVar)
      { this.bUseActMeanToEstVar = bUseActMeanToEstVar; }

   public boolean isbUseSamSizeToEstVar() { return bUseSamSizeToEstVar; }
   public void setbUseSamSizeToEstVar(boolean bUseSamSizeToEstVar)
      { this.bUseSamSizeToEstVar= bUseSamSizeToEstVar; }

   public int getiHistogramBars() { return iHistogramBars; }
   public void setiHistogramBars(int iHistogramBars)
      { this.iHistogramBars = iHistogramBars; }

   public double getdHistMinValue() { return dHistMinValue; }
   public void setdHistMinValue(double dHistMinValue)
      { this.dHistMinValue = dHistMinValue; }

   public double getdHistMaxValue() { return dHistMaxValue; }
   public void setdHistMaxValue(double dHistMaxValue)
      { this.dHistMaxValue = dHistMaxValue; }

   public double getdHistValuePerBar() { return dHistValuePerBar; } 
   public void setdHistValuePerBar(double dHistValuePerBar) 
      { this.dHistValuePerBar = dHistValuePerBar;}

   /**
    * Unlike report, this goes through the view's repaint, not its report method.
    */
   public void reportResults() { view.repaint(); }  
         
 //------------------------------------------------------------------------------  
   private int[] copyArray(int[] iSource)
   {
      // The copy has the same length as the source, so an empty source gives an empty copy and a
      // null source throws a NullPointerException.
      int[] iDestination = new int[iSource.length];
      System.arraycopy(iSource,0,iDestination,0,iSource.length);
      return iDestination;
   }
                 
}
//=============================================================================
