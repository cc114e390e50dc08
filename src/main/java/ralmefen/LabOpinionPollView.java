/*
 * Builds the lab window from fixed-position Swing controls, passes slider changes to the
 * controller, and redraws a histogram of poll outcomes with summary statistics. The sample-size
 * and from/to sliders index arrays that must be filled before bProbSpecsRead is true; until then
 * their listeners and repaint do nothing. Start, Stop and Pause drive the controller, and each
 * redraw pulls counts, repetition total and value sums back from it. The from-to percentage step
 * also sets the bar range that the histogram colours, so it runs before the bars are coloured.
 */
package ralmefen;

import fweconlab.JEconLabSlider;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraphHist;
import fwgeneral.swing.JGraphPixel;
import fwgeneral.swing.JWindowUtility;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/*
 * All knowledge of the view is confined to this class
 * The specification file is controlled by LabOpinionPollProcessSpecs
 * The simulation is controlled by LabOpinionPollController
 *  and the thread is handled by SimClass
 * 
 */
class LabOpinionPollView extends JFrame {

	private static final long serialVersionUID = 1L;

	/**
	 * Spec processor whose problem index the Previous and Next handlers move before asking it to
	 * load that problem.
	 */
	LabOpinionPollProcessSpecs processLabAndProbSpecs;

	LabOpinionPollController c;
	
	JLabel labelHistogram;
	String strAxisDataRange;

	String strAxisNames;
	JGraphHist hist;

	JLabel labelProblemTitleOutlet = new JLabel("Problem Title");
	JScrollPane scrollPaneProblems;
	JTextArea textAreaProblems;
	/**
	 * Must be true before the slider arrays are read; it gates the slider listeners and repaint so
	 * they never index arrays that are not yet filled.
	 */
	boolean bProbSpecsRead = false;

	JLabel labelRelFreq;

	JLabel labelVariance;
	
	JLabel labelRepetition;
	
	JLabel labelEstFrac;

	JLabel labelMean;

	JLabel labelSampleSize;
	JLabel labelFromToPercent;

	JEconLabSlider sliderActFrac;
	JEconLabSlider sliderSampleSize;
	
	/**
	 * Indexed by the sample-size slider's integer position, so that slider's range must stay
	 * within this array's bounds.
	 */
	int[] iSampleSizes;
	JEconLabSlider sliderFromValue;
	JEconLabSlider sliderToValue;

	JLabel labelFromValue;
	JLabel labelToValue;
	
	JLabel labelActFrac;

	JButton buttonStart;
	JButton buttonStop;

	JCheckBox checkBoxPause;

	String strHistHeader = "Histogram of Opinion Poll Results";

	/**
	 * First bar of the from-to range, written by calFromToPercent and read when colouring bars; it
	 * keeps its old value when that method is skipped.
	 */
	int iFromBar;

	int iToBar;

	/**
	 * Candidate from and to values, indexed by the from and to sliders' integer positions.
	 */
	double [] dFromValues;
	double [] dToValues;
	double dFromValue;
	double dToValue;

	boolean bRelFreq;

	/**
	 * Constructor 
	 */

	public LabOpinionPollView(LabOpinionPollController c, String strLabTitle,
			String strSpecFilePath, String strSpecsString) {

		/*
		 * This section is miscellaneous tasks when a frame is created
		 */

		setTitle(strLabTitle);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		setBounds(0, 0, 680, 520);
		
		JPanel contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Null layout, so each component below appears only at the absolute bounds it is given.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		this.c = c;

		labelHistogram = new JLabel("labelHistogram");
		labelHistogram.setBackground(Color.WHITE);
		labelHistogram.setBounds(228, 29, 433, 283);
		labelHistogram.setOpaque(true);
		contentPane.add(labelHistogram);

		labelProblemTitleOutlet = new JLabel("Problem Title");
		labelProblemTitleOutlet.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitleOutlet.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitleOutlet.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitleOutlet);

		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(127, 324, 534, 159);
		contentPane.add(scrollPaneProblems);

		textAreaProblems = new JTextArea();
		textAreaProblems.setLocation(228, 0);
		textAreaProblems.setWrapStyleWord(true);
		textAreaProblems.setLineWrap(true);
		textAreaProblems.setEditable(false);
		scrollPaneProblems.setViewportView(textAreaProblems);

		JButton buttonPrevious = new JButton("Previous");
		// Stops any run, moves back one problem without going below index 0, then loads that
		// problem.
		buttonPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				c.stopSim();
				processLabAndProbSpecs.iProblem--;
				processLabAndProbSpecs.iProblem = Math.max(
						processLabAndProbSpecs.iProblem, 0);
				processLabAndProbSpecs.processProbSpecs();
			}
		});
		buttonPrevious.setBounds(20, 334, 95, 29);
		contentPane.add(buttonPrevious);

		JButton buttonNext = new JButton("Next");
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				c.stopSim();
				processLabAndProbSpecs.iProblem++;
				// Past the last problem the index is pinned at the array length, so repeated Next
				// clicks stay here and one Previous returns to the last problem.
				if (processLabAndProbSpecs.iProblem < processLabAndProbSpecs.strProbSpecs.length) {
					processLabAndProbSpecs.processProbSpecs();
				} else {
					textAreaProblems.setText("Lab completed.");
					processLabAndProbSpecs.iProblem = processLabAndProbSpecs.strProbSpecs.length;
				}
			}
		});
		buttonNext.setBounds(20, 375, 95, 29);
		contentPane.add(buttonNext);

		labelSampleSize = new JLabel("Sample Size = xxxx");
		labelSampleSize.setHorizontalAlignment(SwingConstants.CENTER);
		labelSampleSize.setBounds(20, 70, 196, 16);
		contentPane.add(labelSampleSize);

		buttonStart = new JButton("Start");
		buttonStart.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				startSimulation();
			}
		});
		buttonStart.setBounds(29, 110, 80, 29);
		contentPane.add(buttonStart);

		buttonStop = new JButton("Stop");
		buttonStop.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				stopSimulation();
			}
		});
		buttonStop.setBounds(132, 110, 80, 29);
		contentPane.add(buttonStop);

		checkBoxPause = new JCheckBox("Pause");
		// Pause starts selected, so each Start click runs a single repetition until the box is
		// cleared.
		checkBoxPause.setSelected(true);
		checkBoxPause.setBounds(136, 140, 80, 23);
		contentPane.add(checkBoxPause);

		labelRepetition = new JLabel("Rep:");
		labelRepetition.setHorizontalAlignment(SwingConstants.LEFT);
		labelRepetition.setBounds(19, 140, 117, 16);
		contentPane.add(labelRepetition);

		labelEstFrac = new JLabel("EstFrac:");
		labelEstFrac.setHorizontalAlignment(SwingConstants.LEFT);
		labelEstFrac.setBounds(19, 165, 155, 16);
		contentPane.add(labelEstFrac);

		JLabel labelMeanHeader = new JLabel("Mean");
		labelMeanHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelMeanHeader.setBounds(29, 180, 80, 16);
		contentPane.add(labelMeanHeader);

		JLabel labelVarianceHeader = new JLabel("Variance");
		labelVarianceHeader.setHorizontalAlignment(SwingConstants.RIGHT);
		labelVarianceHeader.setBounds(19, 200, 95, 16);
		contentPane.add(labelVarianceHeader);

		labelMean = new JLabel("xxxx");
		labelMean.setHorizontalAlignment(SwingConstants.LEFT);
		labelMean.setBounds(121, 180, 68, 16);
		contentPane.add(labelMean);

		labelVariance = new JLabel("xxxx");
		labelVariance.setHorizontalAlignment(SwingConstants.LEFT);
		labelVariance.setBounds(121, 200, 68, 16);
		contentPane.add(labelVariance);

		labelRelFreq = new JLabel("labelRelativeFrequency");
		labelRelFreq.setBackground(Color.WHITE);
		labelRelFreq.setBounds(44, 220, 130, 102);
		labelRelFreq.setOpaque(true);
		contentPane.add(labelRelFreq);

		labelActFrac = new JLabel("ActFrac = xxxx");
		labelActFrac.setHorizontalAlignment(SwingConstants.CENTER);
		labelActFrac.setBounds(20, 25, 196, 16);
		contentPane.add(labelActFrac);
		
		labelFromToPercent = new JLabel("From-To Percent");
		labelFromToPercent.setForeground(Color.RED);
		labelFromToPercent.setHorizontalAlignment(SwingConstants.CENTER);
		labelFromToPercent.setBounds(10, 306, 196, 16);
		contentPane.add(labelFromToPercent);

		JScrollBar scrollBarActFrac = new JScrollBar();
		scrollBarActFrac.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Not gated by bProbSpecsRead: the value always reaches the controller, while the
				// redraw inside repaint still waits for the specs.
				double dActFrac = sliderActFrac.getSliderDouble();
					c.setdActFrac(dActFrac);
					repaint(sliderActFrac);
			}
		});
		scrollBarActFrac.setOrientation(Adjustable.HORIZONTAL);
		scrollBarActFrac.setBounds(20, 45, 196, 16);
		contentPane.add(scrollBarActFrac);
		sliderActFrac = new JEconLabSlider(scrollBarActFrac, labelActFrac,
				"ActFrac=");

		JScrollBar scrollBarSampleSize = new JScrollBar();
		scrollBarSampleSize.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Skipped until specs are read, because getAndDisplaySampleSize indexes
				// iSampleSizes.
				if (bProbSpecsRead) {
					getAndDisplaySampleSize();
				}
			}
		});
		scrollBarSampleSize.setOrientation(Adjustable.HORIZONTAL);
		scrollBarSampleSize.setBounds(20, 90, 196, 16);
		contentPane.add(scrollBarSampleSize);
		sliderSampleSize = new JEconLabSlider(scrollBarSampleSize);
		
		labelFromValue = new JLabel("From Value = xxxx");
		labelFromValue.setForeground(Color.RED);
		labelFromValue.setHorizontalAlignment(SwingConstants.CENTER);
		labelFromValue.setBounds(10, 221, 196, 16);
		contentPane.add(labelFromValue);
		
		JScrollBar scrollBarFromValue = new JScrollBar();
		scrollBarFromValue.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				// Skipped until specs are read, because the handler indexes dFromValues and
				// dToValues.
				if (bProbSpecsRead) {
					getAndDisplayFromToValues();
				}
			}
		});
		scrollBarFromValue.setOrientation(Adjustable.HORIZONTAL);
		scrollBarFromValue.setBounds(10, 238, 196, 16);
		contentPane.add(scrollBarFromValue);
		sliderFromValue = new JEconLabSlider(scrollBarFromValue);
		
		labelToValue = new JLabel("To Value = xxxx");
		labelToValue.setForeground(Color.RED);
		labelToValue.setHorizontalAlignment(SwingConstants.CENTER);
		labelToValue.setBounds(10, 266, 196, 16);
		contentPane.add(labelToValue);
		
		JScrollBar scrollBarToValue = new JScrollBar();
		scrollBarToValue.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if (bProbSpecsRead) {
					getAndDisplayFromToValues();
				}
			}
		});
		scrollBarToValue.setOrientation(Adjustable.HORIZONTAL);
		scrollBarToValue.setBounds(10, 282, 196, 16);
		contentPane.add(scrollBarToValue);
		sliderToValue = new JEconLabSlider(scrollBarToValue);

		/* 
		 * End of miscellaneous tasks
		 */

		// process lab specifications and problems to be solved

		processLabAndProbSpecs = new LabOpinionPollProcessSpecs(this,
				strSpecFilePath, strSpecsString);
		
		// Stop stays hidden until startSimulation shows it for a run.
		buttonStop.setVisible(false);

		labelHistogram.setText("");
		labelMean.setText("");
		labelVariance.setText("");

		JWindowUtility.center(this);

		setVisible(true);

	}

	public void getAndDisplaySampleSize() {
		// The slider gives an index, not a size; the size found there is shown and sent to the
		// controller.
		int iSampleSize = iSampleSizes[sliderSampleSize.getSliderInteger()];
		labelSampleSize.setText("Sample Size = "
				+ Integer.toString(iSampleSize));
		c.setiSampleSize(iSampleSize);
	}
	
	public void getAndDisplayFromToValues() {
		int iFromIndex = sliderFromValue.getSliderInteger();
		// Only refreshes the two labels; the percentage and bar range are recomputed on the next
		// redraw.
		labelFromValue.setText("From Value = "
				+ FormattedOutput.encode(dFromValues[iFromIndex],3));
		int iToIndex = sliderToValue.getSliderInteger();
		labelToValue.setText("To Value = "
				+ FormattedOutput.encode(dToValues[iToIndex],3));
	}

	/**
	 * Refreshes the slider's own label value before the frame-wide redraw.
	 */
	public void repaint(JEconLabSlider slider) {
		slider.updateSliderValue();
		this.repaint();
	}

	/**
	 * Overrides JFrame.repaint, so Swing repaints and slider changes both rebuild all results;
	 * reportAndGraphResults ends with super.repaint so it does not call back into this method.
	 */
	public void repaint() {

		if (!(bProbSpecsRead)) {
			return;
		}

		reportAndGraphResults();
	}

	public void reportAndGraphResults() {

		// initialize local parameters

		int[] iCounts = c.getiCounts();
		int iSampleSize = c.getiSampleSize();
		int iReps = c.getiReps();

		// define the histogram bars, if not already defined


		if (hist == null) {
			try {
				// Built lazily and rebuilt after startSimulation sets it to null; if construction
				// throws, the redraw is abandoned silently and the display is left as it was.
				hist = new JGraphHist(labelHistogram, 1, 2);

			} catch (Exception exc) {
				return;
			}
		}

		// define the relative frequency graph unit, if required

		JGraphPixel graphRelFreq = null;

		// The value table shows a header line plus one line per bar, so it is drawn only when
		// enabled and there are at most six bars; otherwise it is hidden.
		if (iReps > 0 && isbRelFreq() && iCounts.length <= 6) {

			labelRelFreq.setText("");
			labelRelFreq.setVisible(true);

			try {
				graphRelFreq = new JGraphPixel(labelRelFreq);
			} catch (Exception exc) {
				return;
			}

		} else {
			labelRelFreq.setVisible(false);
		}

		// clear graph and results if no repetitions have been recorded

		if (iReps == 0) {
			// With no repetitions all text results are blanked and the histogram is not redrawn.
			clearResults();
			return;
		}

		// report repetition number

		String strReps = "Reps: "
				+ FormattedOutput.encodeWithCommas(iReps, "L", 20);
		labelRepetition.setText(strReps.trim());

		double dReps = iReps;

		// report distribution mean

		double dDistributionMean = c.getdValuesSum() / dReps;
		String strMean = FormattedOutput.encode(dDistributionMean, 3);
		// Mean above is the running value sum divided by the repetition count.
		labelMean.setText(strMean);

		// report distribution variance

		double dDistributionVariance = (c.getdValuesSumSquared() / dReps)
				- (dDistributionMean * dDistributionMean);
		// Population variance as mean of squares minus squared mean; values 0 and 2 give 4/2 − 1 =
		// 1.
		String strVariance = FormattedOutput.encode(dDistributionVariance, 6);
		labelVariance.setText(strVariance);


		// report percent of repetitions between the from and to values

		if (iReps > 0 && sliderFromValue.isSliderVisible()) {
			// Besides returning the percentage, this call sets iFromBar and iToBar, which the
			// colouring step below uses.
			double dFromToPercent = calFromToPercent();

			String strPercent = FormattedOutput.encode(dFromToPercent, 2);

			labelFromToPercent.setText("From-To Reps: "
					+ strPercent + "%");
		}

		// write values below the bars in the histogram graph
		hist.setNumberOfBars(iCounts.length);
		hist.setHeader(strHistHeader);

		if (iReps > 0) {
			// Footer row 0 labels bar numbers and row 1 labels bar number divided by the bar count
			// minus one.
			writeFooter(hist, iCounts);
		}

		// display histogram

		if (iSampleSize == 1) {
			// With a sample size of 1 only bar 1 is highlighted.
			hist.setColorMiddle(1,1,Color.red);
		} else if (sliderFromValue.isSliderVisible()) {
			// A negative start bar leaves the range uncoloured.
			if (iFromBar >= 0) {
				hist.setColorMiddle(iFromBar, iToBar, Color.red);
			}
		} else {
			// Without the from/to sliders, the last computed range is coloured black; both fields
			// start at 0.
			hist.setColorMiddle(iFromBar, iToBar, Color.black);
		}

		hist.graphHistogram(iCounts);
		// Calls the JFrame version directly, because the override would re-enter this method.
		super.repaint();
		
		// display relative frequency graph results, if required

		if (!(graphRelFreq == null)) {
			reportRelFreq(graphRelFreq, iReps, iCounts);
		}
	}

	private void clearResults() {
		labelRepetition.setText("");
		labelEstFrac.setText("");
		labelMean.setText("");
		labelVariance.setText("");
		labelFromToPercent.setText("");
	}

	private void writeFooter(JGraphHist hist, int[] iCounts) {
		int iNumberIncrement;
		int iFrequencyIncrement;
		double dSampleSize;
		int iDecimals;

		// determine appropriate bar increment for both number and relative
		// frequency
		iNumberIncrement = iCounts.length / 10;
		// Bars stand for outcomes 0..n, so each bar index is divided by n = bars − 1 to get its
		// fraction.
		dSampleSize = iCounts.length - 1;
		iDecimals = 1;
		// Fewer than 10 bars labels every bar; 2, 3 or 6 bars keep one decimal (e.g. 3 bars give
		// 0.0, 0.5, 1.0) while 5 bars use two (0.00, 0.25, …).
		if (iNumberIncrement == 0) {
			iNumberIncrement = 1;
			if (iCounts.length == 2 || iCounts.length == 3
					|| iCounts.length == 6) {
			} else {
				iDecimals = 2;
			}
		} else if (iCounts.length == 26) {
			// 26 bars would give a step of 2; a step of 5 is used instead, giving fractions 0.0,
			// 0.2, … 1.0 over n = 25.
			iNumberIncrement = 5;
		}

		// write number below the bar
		for (int i = 0; i < iCounts.length; i += iNumberIncrement) {
			String str = Integer.toString(i);
			hist.setFooter(str, i, 0);
		}

		// write relative frequency below the bar
		iFrequencyIncrement = iNumberIncrement;
		// With 17 bars (n = 16) fractions go on every second bar with three decimals: 0.000,
		// 0.125, 0.250, …
		if (iCounts.length == 17) {
			iFrequencyIncrement = 2;
			iDecimals = 3;
		}
		for (int i = 0; i < iCounts.length; i += iFrequencyIncrement) {
			// Right-aligned in a five-character field.
			String str = FormattedOutput.encode(i / dSampleSize, "R", 5,
					iDecimals);
			hist.setFooter(str, i, 1);
		}

	}

	public boolean isbRelFreq() {
		return bRelFreq;
	}

	public void setbRelFreq(boolean bRelFreq) {
		this.bRelFreq = bRelFreq;
	}

	private void reportRelFreq(JGraphPixel graphRelFreq, int iReps,
			int[] iCounts) {
		// The text height serves both as the line spacing and as the baseline of the first row.
		int iStringPixelHeight = graphRelFreq.getStringPixelHeight("X");
		int iYPixel = graphRelFreq.getStringPixelHeight("X");

		// Horizontal pixel centres of the value column and the relative-frequency column.
		int iLocationValue = 20;
		int iLocationRelFreq = 80;

		graphRelFreq.drawString("Value", iLocationValue
				- graphRelFreq.getStringPixelWidth("Value") / 2, iYPixel);
		graphRelFreq.drawString("Rel Freq", iLocationRelFreq
				- graphRelFreq.getStringPixelWidth("Rel Freq") / 2, iYPixel);
		iYPixel += iStringPixelHeight;

		for (int i = 0; i < iCounts.length; i++) {
			String strTemp = Integer.toString(i);
			graphRelFreq.drawString(strTemp, iLocationValue + 5
					- graphRelFreq.getStringPixelWidth(strTemp), iYPixel);

			// Share of repetitions that landed on this bar, e.g. 250 of 1000 gives 25.0%.
			strTemp = FormattedOutput.encode(100 * (double) iCounts[i] / iReps,
					1) + "%";
			graphRelFreq.drawString(strTemp, iLocationRelFreq + 20
					- graphRelFreq.getStringPixelWidth(strTemp), iYPixel);
			iYPixel += iStringPixelHeight;
		}

	}

	private double calFromToPercent() {
		double dFromValue = dFromValues[sliderFromValue.getSliderInteger()];
		double dToValue = dToValues[sliderToValue.getSliderInteger()];
		int iSampleSize = c.getiSampleSize();
		double dSampleSize = iSampleSize;
		int iReps = c.getiReps();
		int[] iCounts = c.getiCounts();

		double dFromFraction;
		// The from and to values are mapped onto n + 1 equal-width bars: with n = 10 and from 0.3,
		// 11 × 0.3 = 3.3 gives bar 3 with 0.3 of it excluded.
		double dTemp = (dSampleSize + 1) * dFromValue;
		iFromBar = (int) dTemp;
		dFromFraction = dTemp - iFromBar;
		// A fraction within rounding of 1 means the value sits on the next bar's left edge, so
		// that bar is counted whole.
		if (dFromFraction > .999999999) {
			iFromBar++;
			dFromFraction = 0.0;
		}

		double dToFraction;
		dTemp = dToValue * (dSampleSize + 1);
		iToBar = (int) dTemp;
		// Keeps the to bar at most the last bar n; with to = 1.0 and n = 10 this gives bar 10 with
		// a fraction of 1.0, so the whole bar counts.
		iToBar = Math.min(iToBar, iSampleSize);
		dToFraction = dTemp - iToBar;
		// A fraction within rounding of 0 means the value sits on this bar's left edge, so the
		// previous bar is taken and counted whole.
		if (dToFraction < .000000001) {
			iToBar--;
			dToFraction = 1.0;
		}

		// The percentage label is shown only when there is a non-empty interval from From to To.
		if (dFromValue < dToValue) {
			labelFromToPercent.setVisible(true);

		} else {
			labelFromToPercent.setVisible(false);	// no range from From to To
		}

		int iGreaterThanOrEqual = 0;
		// Sums the whole bars from the from bar up to, but not including, the to bar.
		for (int i = iFromBar; i < iToBar; i++) {
			iGreaterThanOrEqual = iGreaterThanOrEqual + iCounts[i];
		}
		// Removes the excluded part of the from bar and adds the included part of the to bar; with
		// from 0.3 and to 0.6 at n = 10, bars 3–5 minus 0.3 of bar 3 plus 0.6 of bar 6.
		double dFromToPercent = iGreaterThanOrEqual - dFromFraction
				* iCounts[iFromBar] + dToFraction * iCounts[iToBar];
		// The weighted count becomes a percentage of all repetitions.
		dFromToPercent = 100 * dFromToPercent / iReps;

		return dFromToPercent;
	}

	public void startSimulation() {

		// Only when no worker is running are Stop shown and the two sliders locked, so a run's
		// settings stay fixed until Stop.
		if (!c.isbKeepThreadRunning()) {
			buttonStop.setVisible(true);
			sliderActFrac.setSliderEnabled(false);
			sliderSampleSize.setSliderEnabled(false);
		}

		// Forces a fresh histogram object for the next redraw.
		hist = null;

		// In continuous mode Start is hidden, so a second start cannot reach the running worker;
		// in pause mode it stays visible for the next step.
		buttonStart.setVisible(checkBoxPause.isSelected());

		c.startSim(checkBoxPause.isSelected());
	}

	private void stopSimulation() {
		// Restores the controls changed by startSimulation before the controller stops the run.
		buttonStart.setVisible(true);
		buttonStop.setVisible(false);
		sliderActFrac.setSliderEnabled(true);
		sliderSampleSize.setSliderEnabled(true);

		c.stopSim();
	}

	public void runRep() {
		c.runRep();
	}
}
