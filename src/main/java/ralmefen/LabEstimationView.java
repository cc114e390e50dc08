/*
 * Builds a fixed-layout Swing window for a sampling lab and turns the running totals read from c
 * into labels and a histogram. The constructor places every widget and creates the
 * LabEstimationProcessSpecs object that steps through problems. It then sizes the histogram counts
 * array and hands it to c. Start and Stop push the chosen options into c and lock or unlock them.
 * repaint() calls reportAndGraphResults, which reads repetition counts and sums back from c to
 * draw means, variances, interval coverage and the from-to share. The three sliders and repaint
 * stay inert until bProbSpecsRead is true, so iSamSizes, dFromVals and dToVals must be filled
 * before that flag is set.
 */
package ralmefen;

import fweconlab.JEconLabSlider;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraphAxis;
import fwgeneral.swing.JGraphHist;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Window subclass whose fields are package-visible, so same-package classes can read and change
 * the widgets, flags and arrays directly.
 */
class LabEstimationView extends JFrame {
	private static final long serialVersionUID = 1L;

	// ===Internal objects=== 
	LabEstimationProcessSpecs	processLabAndProbSpecs;
	LabEstimationController		c;
	
	// ==Decoration/window objects==
	JLabel          			labelHistogram; // JLabel holding the histogram
	/**
	 * Recreated lazily by reportAndGraphResults whenever it is null; startSimulation nulls it so
	 * each run draws on a fresh histogram.
	 */
	JGraphHist					hist;
	String						strAxisDataRange, strAxisNames;
	
	// Problem title and specs panel
	JLabel      			labelProblemTitleOutlet = new JLabel("Problem Title");
	JScrollPane         	scrollPaneProblems;
	JTextArea           	textAreaProblems;

	// ==Buttons and fields...==
	// Specs
	boolean     bProbSpecsRead = false;

	// Statistical panel
	JLabel		labelRepetition, labelEstMean, labelEstVar;
	JLabel                 	labelSamSize, labelFromToPercent;
	JEconLabSlider 			sliderSamSize;
	/**
	 * Lookup table for the sample-size slider: the slider position is an index into it, not the
	 * size itself.
	 */
	int[]					iSamSizes;
	JLabel					labelPopSize, labelPopMean, labelPopVar,
							labelEstThisRepHeader, labelEstThisRep;

	// Buttons, check boxes	
	JRadioButton       		radioButtonEstMean,radioButtonEstVar;

	// Scroll bars
	JEconLabSlider 			sliderFromValue, sliderToValue;
	JLabel                  labelFromValue, labelToValue;

	// Start and stop buttons with pause check box
	JButton 				buttonStart, buttonStop;
	JCheckBox           	checkBoxPause;

	// ==Other window objects and process variavbles==
	String      			strHistHeader = "Histogram of Opinion Poll Results";

	/**
	 * Histogram bar range of the from-to selection, written by calFromToPercent and read when
	 * reportAndGraphResults colours bars; until then both keep their default of 0.
	 */
	int         			iFromBar, iToBar;
	/**
	 * Candidate values for the from and to sliders, indexed by slider position the same way
	 * iSamSizes is.
	 */
	double[]    			dFromVals, dToVals;
	double      			dFromValue, dToValue;
	JLabel             		labelEstVarHeader;
	JLabel             		labelUseMeanHeader;
	JRadioButton     		radioButtonUseActMean, radioButtonUseEstMean;
	JLabel         			labelDivideByHeader;
	JRadioButton      		radioButtonDivideByT, radioButtonDivideByTMinusOne;
	JRadioButton 	       	radioButton90ConfInterval,
	radioButton95ConfInterval, radioButton99ConfInterval;
	JLabel                 	labelLowerAndUpperBounds, labelActMeanWithin;
	
	// Builds the window
    public LabEstimationView(LabEstimationController c, String strLabTitle, String strSpecFilePath, String strSpecsString) {

    	// Title and initial window size; center on screen; make visible
        setTitle(strLabTitle);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setBounds(0, 0, 680, 520);
        JPanel  contentPane = new JPanel();
        contentPane.setBorder(new EmptyBorder(5,5,5,5));
        contentPane.setLayout(null);
        setContentPane(contentPane);
        // Stored before any listener can fire, because every handler below reaches the simulation
        // through this field.
        this.c = c;  // keep controller
        
        // Graphics window 
        labelHistogram= new JLabel("labelHistogram");
        labelHistogram.setBackground(Color.WHITE);
        labelHistogram.setBounds(228, 29, 433, 283);
        labelHistogram.setOpaque(true);
        contentPane.add(labelHistogram);
        
        // ==Specs pane==
        // Title
        labelProblemTitleOutlet = new JLabel("Problem Title");
  		labelProblemTitleOutlet.setFont(new Font("Lucida Grande", Font.BOLD, 13));
  		labelProblemTitleOutlet.setHorizontalAlignment(SwingConstants.CENTER);
  		labelProblemTitleOutlet.setBounds(0, 1, 670, 16);
  		contentPane.add(labelProblemTitleOutlet);
        // Specs
        JScrollPane scrollPaneProblems = new JScrollPane();
        scrollPaneProblems.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPaneProblems.setBounds(228, 324, 433, 159);
        contentPane.add(scrollPaneProblems);
        textAreaProblems = new JTextArea();
        textAreaProblems.setLocation(228, 0);
        textAreaProblems.setWrapStyleWord(true);
        textAreaProblems.setLineWrap(true);
        textAreaProblems.setEditable(false);
        scrollPaneProblems.setViewportView(textAreaProblems);
        // Previous and next
        JButton buttonPrevious = new JButton("Previous");
        buttonPrevious.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	c.stopSim();
            	// Clamped at 0, so Previous on the first problem reloads that problem instead of
            	// indexing below the array.
            	processLabAndProbSpecs.iProblem = Math.max(processLabAndProbSpecs.iProblem - 1, 0);
                processLabAndProbSpecs.processProbSpecs();
            }
        });
        buttonPrevious.setBounds(20, 413, 95, 29);
        contentPane.add(buttonPrevious);
        JButton buttonNext = new JButton("Next");
        buttonNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	c.stopSim();
            	// Advance first, then test: stepping past the last spec shows the completion text
            	// instead of loading a problem.
            	processLabAndProbSpecs.iProblem++;
                if (processLabAndProbSpecs.iProblem < processLabAndProbSpecs.strProbSpecs.length) {
                    processLabAndProbSpecs.processProbSpecs();
                } else {
                    textAreaProblems.setText("Lab completed.");
                    // Pinning the index to the array length keeps repeated Next presses from
                    // growing it, and a later Previous lands on the last problem (length - 1).
                    processLabAndProbSpecs.iProblem = processLabAndProbSpecs.strProbSpecs.length; // no more runs
                }
            }
        });
        buttonNext.setBounds(20, 454, 95, 29);
        contentPane.add(buttonNext);
        
		// Statistical report
        labelSamSize = new JLabel("Sam Size xxxx");
        labelSamSize.setHorizontalAlignment(SwingConstants.CENTER);
        labelSamSize.setBounds(20, 80, 196, 16);
        contentPane.add(labelSamSize);
        // Start and stop buttons
        buttonStart = new JButton("Start");
        buttonStart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	startSimulation();
            }
        });
        buttonStart.setBounds(29, 120, 80, 29);
        contentPane.add(buttonStart);
        buttonStop = new JButton("Stop");
        buttonStop.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	stopSimulation();
            }
        });

        buttonStop.setBounds(132, 120, 80, 29);
        contentPane.add(buttonStop);

        checkBoxPause = new JCheckBox("Pause");
        // Starts checked, so the first Start runs in paused mode: Start stays visible and the
        // per-repetition estimate is shown.
        checkBoxPause.setSelected(true);
        checkBoxPause.setBounds(136, 147, 80, 23);
        contentPane.add(checkBoxPause);

        // Repetition and estimate report
        labelRepetition = new JLabel("Rep xxxx");
        labelRepetition.setHorizontalAlignment(SwingConstants.LEFT);
        labelRepetition.setBounds(19, 150, 117, 16);
        contentPane.add(labelRepetition);

        JLabel    labelEstMeanHeader = new JLabel("Mean of Ests");
        labelEstMeanHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelEstMeanHeader.setBounds(6, 241, 93, 16);
        contentPane.add(labelEstMeanHeader);
        labelEstMean = new JLabel("xxxx");
        labelEstMean.setHorizontalAlignment(SwingConstants.LEFT);
        labelEstMean.setBounds(107, 241, 68, 16);
        contentPane.add(labelEstMean);

		labelEstVarHeader = new JLabel("Var of Ests");
        labelEstVarHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelEstVarHeader.setBounds(16, 261, 83, 16);
        contentPane.add(labelEstVarHeader);
        labelEstVar = new JLabel("xxxx");
        labelEstVar.setHorizontalAlignment(SwingConstants.LEFT);
        labelEstVar.setBounds(107, 261, 68, 16);
        contentPane.add(labelEstVar);

        // From-to percent
        labelFromToPercent = new JLabel("From-To Percent");
        labelFromToPercent.setForeground(Color.RED);
        labelFromToPercent.setHorizontalAlignment(SwingConstants.CENTER);
        labelFromToPercent.setBounds(20, 388, 196, 16);
        contentPane.add(labelFromToPercent);

        // Scroll bars
        JScrollBar scrollBarSamSize = new JScrollBar();
        scrollBarSamSize.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                // Guard shared by all three slider listeners: before specs are read the lookup
                // arrays may be empty, and indexing them would fail.
                if (bProbSpecsRead) { // calculate and display values for screen update
                	getAndDisplaySamSize();
                }
            }
        });
        scrollBarSamSize.setOrientation(JScrollBar.HORIZONTAL);
        scrollBarSamSize.setBounds(20, 100, 196, 16);
        contentPane.add(scrollBarSamSize);
        sliderSamSize = new JEconLabSlider(scrollBarSamSize);

		labelFromValue = new JLabel("From Value = xxxx");
		labelFromValue.setForeground(Color.RED);
		labelFromValue.setHorizontalAlignment(SwingConstants.CENTER);
		labelFromValue.setBounds(20, 314, 196, 16);
        contentPane.add(labelFromValue);
        JScrollBar scrollBarFromValue = new JScrollBar();
        scrollBarFromValue.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (bProbSpecsRead) { // calculate and display values for screen update
                	getAndDisplayFromToVals();
                }
            }
        });
        scrollBarFromValue.setOrientation(JScrollBar.HORIZONTAL);
        scrollBarFromValue.setBounds(20, 330, 196, 16);
        contentPane.add(scrollBarFromValue);
        sliderFromValue = new JEconLabSlider(scrollBarFromValue);

		labelToValue = new JLabel("To Value = xxxx");
		labelToValue.setForeground(Color.RED);
		labelToValue.setHorizontalAlignment(SwingConstants.CENTER);
		labelToValue.setBounds(20, 350, 196, 16);
        contentPane.add(labelToValue);
        JScrollBar scrollBarToValue = new JScrollBar();
        scrollBarToValue.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (bProbSpecsRead) { // calculate and display values for screen update
                	getAndDisplayFromToVals();
                }
            }
        });
		scrollBarToValue.setOrientation(JScrollBar.HORIZONTAL);
		scrollBarToValue.setBounds(20, 366, 196, 16);
        contentPane.add(scrollBarToValue);
        sliderToValue = new JEconLabSlider(scrollBarToValue);
        
        // Buttons
        JLabel    labelActMeanHeader = new JLabel("Actual Mean");
        labelActMeanHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelActMeanHeader.setBounds(10, 40, 89, 16);
        contentPane.add(labelActMeanHeader);
        JLabel    labelActVarHeader = new JLabel("Actual Var");
        labelActVarHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelActVarHeader.setBounds(10, 60, 89, 16);
        contentPane.add(labelActVarHeader);

        labelEstThisRepHeader = new JLabel("Est This Rep");
        labelEstThisRepHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelEstThisRepHeader.setBounds(5, 175, 94, 16);
        contentPane.add(labelEstThisRepHeader);
        labelEstThisRep = new JLabel("");
        labelEstThisRep.setHorizontalAlignment(SwingConstants.LEFT);
        labelEstThisRep.setBounds(107, 175, 68, 16);
        contentPane.add(labelEstThisRep);

        radioButtonEstMean = new JRadioButton("Est Mean");
        radioButtonEstMean.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	setEstCompVisible(true);
            }
        });
        // Safe to use here even though the groups are declared below the constructor, because
        // field initializers run before the constructor body.
        buttonGroup.add(radioButtonEstMean);
        radioButtonEstMean.setSelected(true);
        radioButtonEstMean.setBounds(15, 206, 95, 23);
        contentPane.add(radioButtonEstMean);
        radioButtonEstVar = new JRadioButton("Est Var");
        radioButtonEstVar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
            	setEstCompVisible(false);
            }
        });
        buttonGroup.add(radioButtonEstVar);
        radioButtonEstVar.setBounds(127, 206, 89, 23);
        contentPane.add(radioButtonEstVar);

        // Population report
        labelPopSize = new JLabel("Population Size xxxx");
        labelPopSize.setHorizontalAlignment(SwingConstants.CENTER);
        labelPopSize.setBounds(10, 20, 202, 16);
        contentPane.add(labelPopSize);
        labelPopMean = new JLabel("xxxx");
        labelPopMean.setHorizontalAlignment(SwingConstants.LEFT);
        labelPopMean.setBounds(107, 40, 68, 16);
        contentPane.add(labelPopMean);
        labelPopVar = new JLabel("xxxx");
        labelPopVar.setHorizontalAlignment(SwingConstants.LEFT);
        labelPopVar.setBounds(107, 60, 68, 16);
        contentPane.add(labelPopVar);

        labelUseMeanHeader = new JLabel("Use Mean");
        labelUseMeanHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelUseMeanHeader.setBounds(20, 261, 68, 16);
        contentPane.add(labelUseMeanHeader);
        radioButtonUseActMean = new JRadioButton("Act");
        buttonGroup_1.add(radioButtonUseActMean);
        radioButtonUseActMean.setSelected(true);
        radioButtonUseActMean.setBounds(95, 258, 58, 23);
        contentPane.add(radioButtonUseActMean);
        radioButtonUseEstMean = new JRadioButton("Est");
        buttonGroup_1.add(radioButtonUseEstMean);
        radioButtonUseEstMean.setBounds(158, 258, 58, 23);
        contentPane.add(radioButtonUseEstMean);

        labelDivideByHeader = new JLabel("Divide by");
        labelDivideByHeader.setHorizontalAlignment(SwingConstants.RIGHT);
        labelDivideByHeader.setBounds(20, 292, 68, 16);
        contentPane.add(labelDivideByHeader);
        radioButtonDivideByT = new JRadioButton("T");
        buttonGroup_2.add(radioButtonDivideByT);
        radioButtonDivideByT.setSelected(true);
        radioButtonDivideByT.setBounds(95, 289, 58, 23);
        contentPane.add(radioButtonDivideByT);
        radioButtonDivideByTMinusOne = new JRadioButton("T-1");
        buttonGroup_2.add(radioButtonDivideByTMinusOne);
        radioButtonDivideByTMinusOne.setBounds(158, 289, 58, 23);
        contentPane.add(radioButtonDivideByTMinusOne);

        radioButton90ConfInterval = new JRadioButton("90% CI");
        buttonGroup_3.add(radioButton90ConfInterval);
        radioButton90ConfInterval.setSelected(true);
        radioButton90ConfInterval.setBounds(20, 322, 80, 23);
        contentPane.add(radioButton90ConfInterval);
        radioButton95ConfInterval = new JRadioButton("95%  CI");
        buttonGroup_3.add(radioButton95ConfInterval);
        radioButton95ConfInterval.setBounds(20, 350, 80, 23);
        contentPane.add(radioButton95ConfInterval);
        radioButton99ConfInterval = new JRadioButton("99%  CI");
        buttonGroup_3.add(radioButton99ConfInterval);
        radioButton99ConfInterval.setBounds(20, 378, 80, 23);
        contentPane.add(radioButton99ConfInterval);

        labelLowerAndUpperBounds = new JLabel("(LB, UB) = (xxxx, xxxx)");
        labelLowerAndUpperBounds.setHorizontalAlignment(SwingConstants.CENTER);
        labelLowerAndUpperBounds.setBounds(20, 285, 196, 16);
        contentPane.add(labelLowerAndUpperBounds);
        labelActMeanWithin = new JLabel("Actual Mean within: ");
        labelActMeanWithin.setHorizontalAlignment(SwingConstants.LEFT);
        labelActMeanWithin.setBounds(20, 305, 196, 16);
        contentPane.add(labelActMeanWithin);

        // === initialize ===
        processLabAndProbSpecs = new LabEstimationProcessSpecs(this, strSpecFilePath, strSpecsString);
        // One counter per histogram bar; the same array is read back through c.getiCounts() by the
        // reporting and percent code.
        int[]      iCounts = new int[c.getiHistogramBars()];
        c.setiCounts(iCounts);

        // Stop is hidden until a run starts; startSimulation shows it and stopSimulation hides it
        // again.
        buttonStop.setVisible(false);
        labelHistogram.setText(""); // clears placeholder
        labelEstMean.setText("");
        labelEstVar.setText("");
        labelRepetition.setText("");
        labelEstThisRep.setText("");

        JWindowUtility.center(this);    // centers window on display
        setVisible(true);               // shows window
    }

    /**
     * Each group makes its radio buttons mutually exclusive: estimate type, which mean to use,
     * divisor choice and confidence level.
     */
    private final ButtonGroup buttonGroup = new ButtonGroup();
    private final ButtonGroup buttonGroup_1 = new ButtonGroup();
    private final ButtonGroup buttonGroup_2 = new ButtonGroup();
    private final ButtonGroup buttonGroup_3 = new ButtonGroup();
    
    // Scroll bar processing
    public void getAndDisplaySamSize() {
    	// Maps slider position to a size and passes it on; with iSamSizes {1, 5, 10} and position
    	// 2 the label reads "Sam Size = 10" and c gets 10.
    	int iSamSize = iSamSizes[sliderSamSize.getSliderInteger()];
    	labelSamSize.setText("Sam Size = " + Integer.toString(iSamSize));
    	c.setiSamSize(iSamSize);
    }
    public void getAndDisplayFromToVals() {
    	int iFromIndex = sliderFromValue.getSliderInteger();
    	// The from and to labels are refreshed together, whichever slider moved, each shown to 3
    	// decimals.
    	labelFromValue.setText("From Value = " + FormattedOutput.encode(dFromVals[iFromIndex], 3));
    	int iToIndex = sliderToValue.getSliderInteger();
    	labelToValue.setText("To Value = " + FormattedOutput.encode(dToVals[iToIndex], 3));
    }
    public void setEstCompVisible(boolean bEstMean) {
    	// Mean mode shows the variance-of-estimates row; variance mode swaps in the use-mean and
    	// divide-by choices, which sit at the same height, so only one set is ever visible.
    	labelEstVarHeader.setVisible(bEstMean);
    	labelEstVar.setVisible(bEstMean);
    	labelUseMeanHeader.setVisible(!bEstMean);
    	radioButtonUseActMean.setVisible(!bEstMean);
    	radioButtonUseEstMean.setVisible(!bEstMean);
    	labelDivideByHeader.setVisible(!bEstMean);
    	radioButtonDivideByT.setVisible(!bEstMean);
    	radioButtonDivideByTMinusOne.setVisible(!bEstMean);
    	// the confidence intervals' results, where shown, are for the mean only
    	labelLowerAndUpperBounds.setVisible(bEstMean && radioButton90ConfInterval.isVisible());
    	labelActMeanWithin.setVisible(bEstMean && radioButton90ConfInterval.isVisible());
    } 
    
	/**
	 * Overload for slider callbacks: updates the slider's value first so the report reads the new
	 * position.
	 */
	public void repaint(JEconLabSlider slider) {
    	// update slider and paint as well
    	slider.updateSliderValue();
        repaint();
    }
    
    /**
     * Overrides Swing's repaint; Swing's own repaint is reached only through the super.repaint()
     * at the end of reportAndGraphResults, so before specs are read this call draws nothing.
     */
    public void repaint() {
		if (bProbSpecsRead) {
			reportAndGraphResults();
		}
    	
    }
	public void reportPopInfo() {
	    int		iPopSize;
	    double  dPopMean, dPopVar;
	    // Reads the population figures from c; size is printed as an integer, mean and variance to
	    // 2 decimals.
	    iPopSize = c.getiPopSize();
	    dPopMean = c.getdPopMean();
	    dPopVar = c.getdPopVar();
	    labelPopSize.setText("Population Size " + iPopSize);
	    labelPopMean.setText(FormattedOutput.encode(dPopMean, 2));
	    labelPopVar.setText(FormattedOutput.encode(dPopVar, 2));
	}
	public void reportAndGraphResults() {
	    int[]			iCounts = c.getiCounts();
	    double			dDistMean, dDistVar, dPercentRepsWithin;
	    int				iSamSize, iReps;
	    String			strReps, strPercent, strMean, strVar, strHistHeader;

	    iSamSize = c.getiSamSize();
	    iReps = c.getiReps();
	    // Creation failure returns silently with hist still null, so the next call tries again.
	    if (hist == null) { // re-specified problem or changed sample size
	    	try {
	    		hist = new JGraphHist(labelHistogram, 1, 2);
	    	} catch (Exception exc) {
	    		return;
	    	}
	    }
	    // === nothing yet: clear everything ===
	    if (iReps == 0) {
	    	// A run with no repetitions yet resets the result labels to their empty captions and
	    	// skips drawing.
	    	this.clearResults();
	    	return;
	    }
	    // === report simulation results ===
	    // number of repetitions
	    double      dReps;

	    // Pads with commas to width 20, then trims, so "Reps: 12,345" shows without the padding.
	    strReps = "Reps: " + FormattedOutput.encodeWithCommas(iReps, "L", 20);
	    labelRepetition.setText(strReps.trim());
	    dReps = iReps;
	    // Mean mode shows both the mean and the variance of the estimates; variance mode shows
	    // only their mean and leaves the variance label as it was.
	    if (c.isbEstMean()) {   // population mean
	        dDistMean = c.getdEstMeanSumAllReps() / dReps;  // mean of sample means
	        strMean = FormattedOutput.encode(dDistMean, 2);
	        labelEstMean.setText(strMean);
	        // Variance as mean of squares minus squared mean: estimates 2 and 4 give sums 6 and
	        // 20, so mean 3 and variance 20/2 - 9 = 1.
	        dDistVar = c.getdEstMeanSquSumAllReps() / dReps - dDistMean * dDistMean; // variance of sample means
	        strVar = FormattedOutput.encode(dDistVar, 2);
	        labelEstVar.setText(strVar);
	        strHistHeader = "Histogram of Population Mean Estimates";
	    } else {    // population variance
	        dDistMean = c.getdEstVarSumAllReps() / dReps;; // mean of variance estimates
	        strMean = FormattedOutput.encode(dDistMean, 2);
	        labelEstMean.setText(strMean);
	        strHistHeader = "Histogram of Population Variance Estimates";
	    }
	    // === for population mean: lower bound, upper band, percent reps within confidence interval ===
	    if (radioButton90ConfInterval.isVisible() && radioButtonEstMean.isSelected()) {
	        // The bounds come from the latest repetition, so they are shown only while paused,
	        // when a single interval can be read.
	        if (checkBoxPause.isSelected()) { // paused: show lower and upper bounds
	            labelLowerAndUpperBounds.setVisible(true);
	            labelLowerAndUpperBounds.setText("(LB, UB): ("
	                                                  + FormattedOutput.encode(c.getdLowerBound(), 1) + " ,"
	                                                  + FormattedOutput.encode(c.getdUpperBound(), 1) + ")");
	        } else {    // running: hide lower and upper bounds
	            labelLowerAndUpperBounds.setVisible(false);
	        }
	        // Share of repetitions whose interval held the true mean, for example 90 of 100 gives
	        // "90.0%".
	        dPercentRepsWithin = 100.0 * c.getiRepsWithinConfInterval() / dReps;
	        labelActMeanWithin.setText("Actual Mean Within: "
				        				+ FormattedOutput.encode(dPercentRepsWithin, 1) + "%");
	    }
	    // === update histogram ===
	    hist.setNumberOfBars(c.getiHistogramBars());
	    // The header text is chosen by the estimate type set above, not by the field of the same
	    // name.
	    hist.setHeader(strHistHeader);
	    // Always true here, because zero repetitions already returned above.
	    if (iReps > 0) {
	        writeFooter(hist, iCounts); // writes values for x-axis
	        hist.graphHistogram(iCounts);
	    }
	    // Calculate and display percent
	    if ((iReps > 0) && (sliderFromValue.isSliderVisible())) {
	        // calFromToPercent also sets iFromBar and iToBar, which the colouring below depends
	        // on.
	        double dFromToPercent = calFromToPercent();
	        strPercent = FormattedOutput.encode(dFromToPercent, 2);
	        labelFromToPercent.setText("From-To Reps: " + strPercent + "%");
	    }
	    // Pause visibility gates the per-repetition estimate so it is refreshed only when that
	    // checkbox is on screen.
	    if (checkBoxPause.isVisible()) {
	        labelEstThisRep.setText(FormattedOutput.encode(c.getdEstThisRep(), 2));
	    }
	    // Colouring order: sample size 1 marks bar 1 red; otherwise a visible from slider marks
	    // the selected bars red once iFromBar is non-negative; otherwise the last bar range is
	    // drawn black.
	    if (iSamSize == 1) {
	        hist.setColorMiddle(1, 1, Color.red);
	    } else if (sliderFromValue.isSliderVisible()) {
	        if (iFromBar >= 0) {
	            hist.setColorMiddle(iFromBar, iToBar, Color.red);
	        }
	    } else {
	        hist.setColorMiddle(iFromBar, iToBar, Color.black); // show from-to bars in black
	    }
	    // Drawn a second time so the colouring set after the first draw shows up.
	    hist.graphHistogram(iCounts);
	    // Calls the JFrame repaint directly; calling the overridden repaint here would re-enter
	    // this method.
	    super.repaint();
	}
	/**
	 * Resets to captions rather than blanks, so the from-to, bounds and coverage labels still show
	 * what they will hold.
	 */
	private void clearResults() {
	    labelRepetition.setText("");
	    labelEstMean.setText("");
	    labelEstVar.setText("");
	    labelFromToPercent.setText("From to Percent");
	    labelEstThisRep.setText("");
	    labelLowerAndUpperBounds.setText("(LB, UB)");
	    labelActMeanWithin.setText("Actual Mean Within");
	}
	/**
	 * Places axis labels under the bars they fall in, with label positions and spacing supplied by
	 * JGraphAxis for the histogram's range.
	 */
	private void writeFooter(JGraphHist hist, int[] iCounts) {
	    // Purpose: writes x-axis values
	    double          dHistMinValue, dHistMaxValue, dHistValuePerBar;
	    double          dAxisLabelValue, dAxisLabelIncrement;
	    int             iAxisNbrOfLabels, iAxisLabelDecimals;
	    String          strLabelValue;
	    int             i, iBar;

	    dHistMinValue = c.getdHistMinValue();
	    dHistMaxValue = c.getdHistMaxValue();
	    dHistValuePerBar = c.getdHistValuePerBar();

	    JGraphAxis axis = new JGraphAxis(dHistMinValue, dHistMaxValue);
	    dAxisLabelValue = axis.getLabelMinimum();
	    dAxisLabelIncrement = axis.getLabelIncrement();
	    iAxisNbrOfLabels = axis.getNumberOfLabels();
	    iAxisLabelDecimals = axis.getLabelDecimals();
	    for (i = 0; i < iAxisNbrOfLabels; i++) {
	        strLabelValue = FormattedOutput.encode(dAxisLabelValue, iAxisLabelDecimals);
	        // Truncating division picks the bar: min 0, 0.5 per bar and label 2.0 give bar 4.
	        iBar = (int) ((dAxisLabelValue - dHistMinValue) / dHistValuePerBar);
	        hist.setFooter(strLabelValue, iBar, 0);
	        dAxisLabelValue += dAxisLabelIncrement;
	    }
	}
	/**
	 * Splits the selected range into whole bars plus fractions of the two end bars, assuming
	 * counts spread evenly inside a bar, and returns the share of repetitions as a percent.
	 */
	private double calFromToPercent() {
	    // Purpose: finds the from and to bars of the histogram
	    // Output: returns percent of results between bounds

	    double      dFromValue, dToValue, dFromFraction, dToFraction, dTemp;
	    double      dFromToPercent;
	    int         iGreaterThanOrEqual, i, iReps;
	    int[]       iCounts;

	    // The local values read straight from the sliders, separate from the fields of the same
	    // names.
	    dFromValue = dFromVals[sliderFromValue.getSliderInteger()];
	    dToValue = dToVals[sliderToValue.getSliderInteger()];
	    iReps = c.getiReps();
	    iCounts = c.getiCounts();
	    // === find bar for from value ===
	    dTemp = (dFromValue - c.getdHistMinValue()) / c.getdHistValuePerBar();
	    // With min 0, width 1 and from value 2.3, the start is bar 2 with fraction 0.3.
	    iFromBar = (int) dTemp;
	    // The fraction is the part of the start bar below the from value, later subtracted from
	    // its count.
	    dFromFraction = dTemp - iFromBar;
	    // fraction rounds up to a whole bar: start at the next bar
	    if (dFromFraction > .999999999) {
	        // Floating-point results just short of a whole bar, like 2.9999999999, are treated as
	        // the start of the next bar with no part excluded.
	        iFromBar++;
	        dFromFraction = 0.0;
	    }
	    // === find bar for to value ===
	    dTemp = (dToValue - c.getdHistMinValue()) / c.getdHistValuePerBar();
	    // With to value 5.0 the raw bar is 5 and the fraction 0, so the step below moves to bar 4
	    // taken in full.
	    iToBar = (int) dTemp;
	    // Clamped so the end bar never indexes past the last counter.
	    iToBar = Math.min(iToBar, c.getiHistogramBars() - 1);
	    // The fraction is the part of the end bar counted, later added on its own.
	    dToFraction = dTemp - iToBar;
	    // No fraction of the to bar: take the prior bar instead.
	    if (dToFraction < .000000001) {
	        // A to value on a bar edge takes none of that bar, so the whole previous bar is used
	        // instead.
	        iToBar--;       // all of prior bar
	        dToFraction = 1.0;
	    }
	    // The percent label is hidden when the range is empty or reversed, though the figure is
	    // still computed.
	    if ((dFromValue < dToValue)) {
	        labelFromToPercent.setVisible(true);
	    } else {
	        labelFromToPercent.setVisible(false);	// no range from From to To
	    }
	    iGreaterThanOrEqual = 0;
	    // Sums the bars from the start bar up to, but not including, the end bar.
	    for (i = iFromBar; i < iToBar; i++) {
	        iGreaterThanOrEqual += iCounts[i];
	    }
	    // Continuing the example: bars 2 and 3 in full, minus 0.3 of bar 2, plus all of bar 4,
	    // covers 2.3 to 5.0.
	    dFromToPercent = (iGreaterThanOrEqual - dFromFraction * iCounts[iFromBar])
	                     + dToFraction * iCounts[iToBar];
	    // Scaled by all repetitions, so with 100 reps and a weighted count of 37.5 the result is
	    // 37.5.
	    dFromToPercent = 100.0 * dFromToPercent / iReps;
	    return dFromToPercent;
	}
    
	// Simulation starts
	double dDivisorToCalVar;
    /**
     * Options are pushed into c only when isbKeepThreadRunning() is false; otherwise only the
     * pause-dependent display and the call to startSim run.
     */
    public void startSimulation() {
    	// RestartNewSimulation
    	if (!c.isbKeepThreadRunning()) {
    		// Mean mode sends the chosen confidence level; variance mode sends the mean choice and
    		// the divisor instead.
    		c.setbEstMean(radioButtonEstMean.isSelected());
    		if (radioButtonEstMean.isSelected()) {
    			// The three level buttons share a group with 90% preselected, so one branch
    			// matches.
    			if (radioButton90ConfInterval.isSelected()) {
    				c.setdConfIntervalPercent(90.0);
    			} else if (radioButton95ConfInterval.isSelected()) {
    				c.setdConfIntervalPercent(95.0);
    			} else if (radioButton99ConfInterval.isSelected()) {
    				c.setdConfIntervalPercent(99.0);
    			}
    		} else {
    			c.setbUseActMeanToEstVar(radioButtonUseActMean.isSelected());
    			c.setbUseSamSizeToEstVar(radioButtonDivideByT.isSelected());
    			if (c.isbUseSamSizeToEstVar()) {
    				// Divisor is the sample size T or T-1; a sample of 10 gives 10 or 9.
    				dDivisorToCalVar = c.getiSamSize();
    			} else {
    				dDivisorToCalVar = c.getiSamSize() - 1;
    			}
    		}
            // Shown only in this branch, so Stop appears when the options were just pushed into c.
            buttonStop.setVisible(true);
    	}
    	// Forces reportAndGraphResults to build a new histogram on the next report.
    	hist = null;
    	// Start stays visible only when paused, so it can be pressed again; the per-repetition
    	// estimate is shown under the same condition.
    	buttonStart.setVisible(checkBoxPause.isSelected());
    	labelEstThisRepHeader.setVisible(checkBoxPause.isSelected());
    	labelEstThisRep.setVisible(checkBoxPause.isSelected());
        // Locks all estimation options while running so they cannot differ from what c was given;
        // stopSimulation unlocks them.
        setEnableds(false);
        // The pause flag goes to c as the argument of startSim.
        c.startSim(checkBoxPause.isSelected());
    }
    // Stops simulation
    public void stopSimulation() {
    	// Restores the idle state: Start shown, Stop hidden, options unlocked, before calling
    	// c.stopSim().
    	buttonStart.setVisible(true);
    	buttonStop.setVisible(false);
        setEnableds(true);
        c.stopSim();
    }
    // Enable or disable buttons
    private void setEnableds(boolean bEnabled) {
    	radioButtonEstMean.setEnabled(bEnabled);
    	radioButtonEstVar.setEnabled(bEnabled);
    	radioButtonUseActMean.setEnabled(bEnabled);
    	radioButtonUseEstMean.setEnabled(bEnabled);
    	radioButtonDivideByT.setEnabled(bEnabled);
    	radioButtonDivideByTMinusOne.setEnabled(bEnabled);
    	radioButton90ConfInterval.setEnabled(bEnabled);
    	radioButton95ConfInterval.setEnabled(bEnabled);
    	radioButton99ConfInterval.setEnabled(bEnabled);
    }
    
	/**
	 * Single-repetition step; its result is drawn only when report() or repaint() runs.
	 */
	public void runRep() {
		c.runRep(); // controller run simulation step for one rep
	}
	/**
	 * Goes through the overridden repaint, so nothing is drawn until specs are read.
	 */
	public void report() {
		repaint();  // view reports	
	}
}
