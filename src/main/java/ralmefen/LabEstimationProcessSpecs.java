/*
 * Reads lab and problem specifications through EconLabAndProbSpecsTuple and applies them to a
 * LabEstimationView. The lab specs set the population data file path and the value arrays behind
 * the sample-size and from/to sliders. The problem specs set the current problem's title, slider
 * positions, visible and selected controls, and text. The constructor runs processLabSpecs before
 * processProbSpecs because the second looks up values in the arrays the first fills.
 */
package ralmefen;

import fweconlab.EconLabAndProbSpecsTuple;
import fweconlab.JEconLabSlider;

import fwgeneral.ConvertString;

class LabEstimationProcessSpecs {
  LabEstimationView v;
  String[] strLabSpecs;
  String[][] strProbSpecs;
  int iProblem = 0;

  LabEstimationProcessSpecs(LabEstimationView v, String strSpecsFilePath, String strSpecsString) {
    this.v = v;
    EconLabAndProbSpecsTuple specsTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strSpecsString);
    strLabSpecs = specsTuple.strLabSpecs;
    strProbSpecs = specsTuple.strProbSpecs;    
    processLabSpecs();
    processProbSpecs();
  }

  public void processLabSpecs() {
    String strPopDataFileExt = strLabSpecs[0];
    v.c.setStrPopDataFilePath(strPopDataFileExt);
    // Sliders run over indexes 0 to length - 1 into these arrays, so the listed values need not be
    // evenly spaced.
    v.iSamSizes = ConvertString.toInteger(strLabSpecs[1], " +");
    String strSamSizeSpecs = "0 " + (v.iSamSizes.length - 1) + " 1 0";
    v.sliderSamSize.init(strSamSizeSpecs);
    v.dFromVals = ConvertString.toDouble(strLabSpecs[2], " +");
    String strFromValueSpecs = "0 " + (v.dFromVals.length - 1) + " 1 0";
    v.sliderFromValue.init(strFromValueSpecs);
    v.dToVals = ConvertString.toDouble(strLabSpecs[3], " +");
    String strToValueSpecs = "0 " + (v.dToVals.length - 1) + " 1 0";
    v.sliderToValue.init(strToValueSpecs);
  }
  
  public void processProbSpecs() {
    // Cleared while controls are changed and set again only after every field has been applied.
    v.bProbSpecsRead = false;
    v.labelProblemTitleOutlet.setText(strProbSpecs[iProblem][0]);
    int iSamSize = Integer.valueOf(strProbSpecs[iProblem][1]);
    // Selects the index whose sample size equals the problem's. If none matches, the slider keeps
    // its position.
    for (int i = 0; i < v.iSamSizes.length; i++) {
      if (v.iSamSizes[i] == iSamSize) {
        v.sliderSamSize.setSliderValue(i);
      }
    }
    v.getAndDisplaySamSize();
    // Problem fields by index are: 2 the pause flag; 3 the visibility of mean and variance
    // choices, one flag for all three confidence-level buttons and the bound labels, and which
    // estimate is selected; 4 the mean and divisor choices; 5 from/to visibility; 6 from/to
    // values; 7 the problem text.
    boolean[] bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][2], " +");
    v.checkBoxPause.setSelected(bSpecs[0]);
    bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][3], " +");
    v.radioButtonEstMean.setVisible(bSpecs[0]);
    v.radioButtonEstVar.setVisible(bSpecs[1]);
    v.radioButton90ConfInterval.setVisible(bSpecs[2]);
    v.radioButton95ConfInterval.setVisible(bSpecs[2]);
    v.radioButton99ConfInterval.setVisible(bSpecs[2]);
    v.labelLowerAndUpperBounds.setVisible(bSpecs[2]);
    v.labelActMeanWithin.setVisible(bSpecs[2]);
    v.radioButtonEstMean.setSelected(bSpecs[3]);
    v.radioButtonEstVar.setSelected(!bSpecs[3]);
    v.setEstCompVisible(bSpecs[3]);
    bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][4], " +");
    v.radioButtonUseActMean.setSelected(bSpecs[0]);
    v.radioButtonUseEstMean.setSelected(!bSpecs[0]);
    v.radioButtonDivideByT.setSelected(bSpecs[1]);
    v.radioButtonDivideByTMinusOne.setSelected(!bSpecs[1]);
    // if false, the following GUI objects won't show
    bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][5], " +");
    v.labelFromToPercent.setVisible(bSpecs[0]);
    // Field 6 is parsed only when the from/to controls are shown.
    String strFromToVisible = "F";  
    if (bSpecs[0]) {
      strFromToVisible = "S";
      double[] dSpecs = ConvertString.toDouble(strProbSpecs[iProblem][6], " +");
      setFromToVals(v.sliderFromValue, v.dFromVals, dSpecs[0]);
      setFromToVals(v.sliderToValue, v.dToVals, dSpecs[1]);
    }
    v.sliderFromValue.setSliderVisible(strFromToVisible);
    v.sliderToValue.setSliderVisible(strFromToVisible);
    v.labelFromValue.setVisible(bSpecs[0]);
    v.labelToValue.setVisible(bSpecs[0]);
    v.getAndDisplayFromToVals();
    v.textAreaProblems.setText(strProbSpecs[iProblem][7]);
    v.textAreaProblems.setCaretPosition(0); // scroll to the top
    v.bProbSpecsRead = true;
    v.repaint();
  }
  
  /**
   * Uses exact double equality. No match leaves the slider unchanged, and with duplicates the last
   * matching index wins.
   */
  private void setFromToVals(JEconLabSlider slider, double[] dVals, double dValue) {
    for (int i = 0; i < dVals.length; i++) {
      if (dValue == dVals[i]) {
          slider.setSliderValue(i);
      }
    }
  }
	
}
