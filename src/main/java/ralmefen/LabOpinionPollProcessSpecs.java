/*
 * Reads lab and problem specifications through EconLabAndProbSpecsTuple and applies them to a
 * LabOpinionPollView. The lab specs initialise the actual-fraction slider and the value arrays
 * behind the sample-size and from/to sliders. The problem specs select the current problem's
 * settings, visible controls and text. processLabSpecs must run first because the second step
 * looks up values in those arrays.
 */
package ralmefen;

import fweconlab.EconLabAndProbSpecsTuple;
import fweconlab.JEconLabSlider;

import fwgeneral.ConvertString;

class LabOpinionPollProcessSpecs {
  LabOpinionPollView v;
  String[] strLabSpecs;
  String[][] strProbSpecs;
  int iProblem = 0;

  LabOpinionPollProcessSpecs(LabOpinionPollView v, String strSpecsFilePath, String strSpecsString) {
    this.v = v;
    EconLabAndProbSpecsTuple specsTuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(strSpecsFilePath, strSpecsString);
    strLabSpecs = specsTuple.strLabSpecs;
    strProbSpecs = specsTuple.strProbSpecs;    
    processLabSpecs();
    processProbSpecs();
  }

  public void processLabSpecs() {
    // Unlike the other sliders, this one is initialised straight from the spec string rather than
    // over array indexes.
    v.sliderActFrac.init(strLabSpecs[0]);
    v.iSampleSizes = ConvertString.toInteger(strLabSpecs[1], " +");
    String strSampleSizeSpecs = "0 " + (v.iSampleSizes.length - 1) + " 1 0";
    v.sliderSampleSize.init(strSampleSizeSpecs);
    v.dFromValues = ConvertString.toDouble(strLabSpecs[2], " +");
    String strFromValueSpecs = "0 " + (v.dFromValues.length - 1) + " 1 0";
    v.sliderFromValue.init(strFromValueSpecs);
    v.dToValues = ConvertString.toDouble(strLabSpecs[3], " +");
    String strToValueSpecs = "0 " + (v.dToValues.length - 1) + " 1 0";
    v.sliderToValue.init(strToValueSpecs);
  }
  
  public void processProbSpecs() {
    v.bProbSpecsRead = false;
    // Underscores in the title field are shown as spaces.
    v.labelProblemTitleOutlet.setText(strProbSpecs[iProblem][0].replaceAll("_", " "));
    v.sliderActFrac.setSliderDefault(strProbSpecs[iProblem][1]);
    int iSampleSize = Integer.valueOf(strProbSpecs[iProblem][2]);
    for (int i = 0; i < v.iSampleSizes.length; i++) {
      if (v.iSampleSizes[i] == iSampleSize) {
        v.sliderSampleSize.setSliderValue(i);
      }
    }
    v.getAndDisplaySampleSize();
    // Problem fields by index are: 3 the pause flag; 4 relative-frequency display and from/to
    // visibility; 5 from/to values, read only when shown; 6 the problem text.
    boolean[] bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][3], " +");
    v.checkBoxPause.setSelected(bSpecs[0]);
    bSpecs = ConvertString.toBoolean(strProbSpecs[iProblem][4], " +");
    v.setbRelFreq(bSpecs[0]);
    v.labelRelFreq.setVisible(bSpecs[0]);
    v.labelFromToPercent.setVisible(bSpecs[1]);
    String strFromToVisible = "F";  // if false, the following GUI objects won't show
    if (bSpecs[1]) {
      strFromToVisible = "S";
      double[] dSpecs = ConvertString.toDouble(strProbSpecs[iProblem][5], " +");
      setFromToValues(v.sliderFromValue, v.dFromValues, dSpecs[0]);
      setFromToValues(v.sliderToValue, v.dToValues, dSpecs[1]);
    }
    v.sliderFromValue.setSliderVisible(strFromToVisible);
    v.sliderToValue.setSliderVisible(strFromToVisible);
    v.labelFromValue.setVisible(bSpecs[1]);
    v.labelToValue.setVisible(bSpecs[1]);
    v.getAndDisplayFromToValues();
    v.textAreaProblems.setText(strProbSpecs[iProblem][6]);
    v.textAreaProblems.setCaretPosition(0); // scroll to the top
    v.bProbSpecsRead = true;
    v.repaint();
  }
  
  /**
   * Exact double match. No match leaves the slider where it is, and with duplicates the last match
   * wins.
   */
  private void setFromToValues(JEconLabSlider slider, double[] dValues, double dValue) {
    for (int i = 0; i < dValues.length; i++) {
      if (dValue == dValues[i]) {
          slider.setSliderValue(i);
      }
    }
  }
	
}
