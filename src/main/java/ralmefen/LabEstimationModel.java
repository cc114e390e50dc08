/*
 * Reads a population of numbers from a text file (one value per line) and works out its mean and
 * variance. It then repeatedly draws random samples with replacement and estimates either the mean
 * or the variance from each sample, and fills a histogram of those estimates. In mean mode it also
 * checks whether each sample's t-based confidence interval covers the true population mean. The
 * controller holds the settings and receives every running total and count. The constructor must
 * run first, then initializeSim, then any number of runRep calls, because initializeSim sizes the
 * sample array and fixes the histogram range and the critical value.
 */
package ralmefen;

import fwgeneral.FileAsciiRead;
import fwgeneral.StatisticsUtility;
import fwgeneral.swing.JWindowUtility;

import java.util.Random;
import java.util.Vector;

class LabEstimationModel {

	LabEstimationController c;
	boolean bSimulationThreadAlive = false;
	Random ran = new Random();
	double dPopSize;
	int iSamSize;
	double dSamSize;
	/**
	 * Histogram bar counts. The array comes from the controller at construction, and its length
	 * fixes the number of bars.
	 */
	int[] iCounts;
	double dEstMeanSumAllReps; // sum of means
	double dEstMeanSquSumAllReps; // sum of mean-squares
	double dEstVarSumAllReps; // sum of variances
	double[] dDataVals; // array of data values
	double[] dSamValsThisRep; // array of sample values for current replication
	boolean bUseActMeanToCalVar;
	/**
	 * Centre used for the squared deviations in the variance estimate: the population mean, fixed
	 * in initializeSim, or each replication's sample mean, set in runRep.
	 */
	double dVarEstMean;
	/**
	 * Divisor of the squared-deviation sum: either the sample size n or n - 1.
	 */
	double dVarEstDivisor;
	/**
	 * The min and max start at the infinities so the first data value replaces both.
	 */
	double dPopMin = Double.POSITIVE_INFINITY;
	double dPopMax = Double.NEGATIVE_INFINITY;
	double dCriticalValue; // used to find [1-a] confidence interval
	double dHistMinValue; // used to find column in histogram
	double dHistValuePerBar; // used to find column in histogram
	int iRepsWithinConfInterval;

	LabEstimationModel(LabEstimationController c) {
		this.c = c;
		iCounts = c.getiCounts();
		// Population statistics are ready on the controller before any initializeSim call.
		readDataFile();
	}

	private void readDataFile() {
		// read population data from file and calculate mean and variance
		Vector<Double> vecPopValues = new Vector<Double>();
		String strPopDataFilePath = c.getStrPopDataFilePath();
		// Each line is parsed with Double.valueOf. A read or parse failure is reported and ends
		// reading, and only the values added before it are used.
		try (FileAsciiRead far = new FileAsciiRead(strPopDataFilePath)) {
			String str;
			while ((str = far.readLine()) != null) {
				vecPopValues.addElement(Double.valueOf(str));
			}
			far.close();
		} catch (Exception e) {
			System.out.println(e.toString());
			JWindowUtility.reportException("Population data file " + strPopDataFilePath, e);
		}
		double dPopValsSum = 0.0;
		double dPopValsSquSum = 0.0;
		dDataVals = new double[vecPopValues.size()];
		for (int i = 0; i < vecPopValues.size(); i++) {
			dDataVals[i] = vecPopValues.elementAt(i);
			dPopValsSum += dDataVals[i];
			dPopValsSquSum += dDataVals[i] * dDataVals[i];
			dPopMin = Math.min(dPopMin, dDataVals[i]);
			dPopMax = Math.max(dPopMax, dDataVals[i]);
		}
		int iPopSize = vecPopValues.size();
		dPopSize = iPopSize;
		double dPopMean = dPopValsSum / dPopSize;
		// Population variance (divisor N) as E[x²] - mean². For example, values 1, 2, 3 give 14/3
		// - 4 = 0.667.
		double dPopVar = dPopValsSquSum / dPopSize - dPopMean * dPopMean;
		c.setiPopSize(iPopSize);
		c.setdPopMean(dPopMean);
		c.setdPopVar(dPopVar);
	}

	public void initializeSim() {
		// Skipped entirely while bSimulationThreadAlive is true, so totals and settings stay as
		// they are.
		if (!bSimulationThreadAlive) {
			double dPopVar = c.dPopVar;
			double dHistMaxValue = 0.0;
			// For means, the range is mean ± 3 SD clipped to the population min and max, split
			// into equal bars. For example, mean 50, SD 10, min 20, max 90 and 20 bars give the
			// range 20 to 80 with 3 per bar.
			if (c.isbEstMean()) {
				double dPopMean = c.dPopMean;
				double dPopSD = Math.sqrt(dPopVar);
				dHistMinValue = Math.max(dPopMin, dPopMean - 3 * dPopSD);
				dHistMaxValue = Math.min(dPopMax, dPopMean + 3 * dPopSD);
				dHistValuePerBar = (dHistMaxValue - dHistMinValue)
						/ iCounts.length;
			} else {
				// Variance estimates are histogrammed from 0 up to three times the population
				// variance.
				dHistMinValue = 0.0;
				dHistMaxValue = 3.0 * dPopVar;
				dHistValuePerBar = dHistMaxValue / iCounts.length;
			}
			c.setdHistMinValue(dHistMinValue);
			c.setdHistMaxValue(dHistMaxValue);
			c.setdHistValuePerBar(dHistValuePerBar);
			iSamSize = c.getiSamSize();
			dSamSize = iSamSize;
			dSamValsThisRep = new double[iSamSize];
			// When the actual mean is not used, runRep sets dVarEstMean to each sample's own mean
			// instead.
			if (c.isbUseActMeanToEstVar()) {
				dVarEstMean = c.getdPopMean();
			}
			if (c.isbUseSamSizeToEstVar()) {
				dVarEstDivisor = iSamSize;
			} else {
				dVarEstDivisor = iSamSize - 1;
			}
			dEstMeanSumAllReps = 0.0;
			dEstMeanSquSumAllReps = 0.0;
			dEstVarSumAllReps = 0.0;
			for (int i = 0; i < iCounts.length; i++) {
				iCounts[i] = 0;
			}
			// Two-tailed lower-tail probability with n - 1 degrees of freedom. For example, 95%
			// gives (100 - 95) / 200 = 0.025. The bisection returns the negative t for that tail,
			// and abs makes it the positive multiplier.
			dCriticalValue = Math.abs(calculateCriticalValueT((100.0 - c
					.getdConfIntervalPercent()) / 200.0, iSamSize - 1));
			iRepsWithinConfInterval = 0;
		}
	}

	public void runRep() {
		double dSamValsSumThisRep = 0.0;
		for (int i = 0; i < iSamSize; i++) {
			// nextDouble is below 1, so the index runs from 0 to N - 1. Every draw is uniform and
			// with replacement.
			int iPopIndex = (int) (ran.nextDouble() * dPopSize);
			dSamValsThisRep[i] = dDataVals[iPopIndex];
			dSamValsSumThisRep += dSamValsThisRep[i];
		}
		double dEstMeanThisRep = dSamValsSumThisRep / dSamSize;
		if (c.isbEstMean()) {
			c.setdEstThisRep(dEstMeanThisRep);
			dEstMeanSquSumAllReps += dEstMeanThisRep * dEstMeanThisRep;
			dEstMeanSumAllReps += dEstMeanThisRep;
			// Bar index by truncation. For example, estimate 56.5 with min 20 and width 3 gives
			// 36.5 / 3 = 12.17, so bar 12. Indexes outside the array are not counted.
			int iCountIndex = (int) ((dEstMeanThisRep - dHistMinValue) / dHistValuePerBar);
			if (iCountIndex >= 0 && iCountIndex < iCounts.length) {
				iCounts[iCountIndex]++;
			}
			c.setdEstMeanSumAllReps(dEstMeanSumAllReps);
			c.setdEstMeanSquSumAllReps(dEstMeanSquSumAllReps);
			// Squared deviations around the sample mean, used for the sample standard deviation in
			// the confidence interval.
			double dSquDevsSumThisRep = 0.0;
			for (int i = 0; i < iSamSize; i++) {
				double dDevFromMean = dSamValsThisRep[i] - dEstMeanThisRep;
				dSquDevsSumThisRep += dDevFromMean * dDevFromMean;
			}
			// Must follow setdEstThisRep, because the interval is centred on c.getdEstThisRep().
			calculateConfIntervalStats(dSquDevsSumThisRep);
		} else {
			if (!c.isbUseActMeanToEstVar()) {
				dVarEstMean = dEstMeanThisRep;
			}
			double dSquDevsSumThisRep = 0.0;
			for (int i = 0; i < iSamSize; i++) {
				double dDevFromMean = dSamValsThisRep[i] - dVarEstMean;
				dSquDevsSumThisRep += dDevFromMean * dDevFromMean;
			}
			// Divides by n or n - 1, as chosen in initializeSim.
			double dVarEstThisRep = dSquDevsSumThisRep / dVarEstDivisor;
			c.setdEstThisRep(dVarEstThisRep);
			dEstVarSumAllReps += dVarEstThisRep;
			int iCountIndex = (int) ((dVarEstThisRep - dHistMinValue) / dHistValuePerBar);
			if (iCountIndex >= 0 && iCountIndex < iCounts.length) {
				iCounts[iCountIndex]++;
			}
			c.setdEstVarSumAllReps(dEstVarSumAllReps);
		}
		c.setiCounts(iCounts); // give copy of array to Controller
	}

	/**
	 * Half-width is t × s / √n. For example, n = 20 at 95% gives t ≈ 2.093, and with s = 10 the
	 * half-width is 2.093 × 10 / 4.472 ≈ 4.68. Replications whose interval covers the population
	 * mean are counted cumulatively.
	 */
	private void calculateConfIntervalStats(double dSquDevsSumThisRep) {
		// sample standard deviation
		double dSE = Math.sqrt(dSquDevsSumThisRep / (iSamSize - 1));
		// 100*confidenceLevel% confidence interval
		double dConfPlusMinus = dCriticalValue * (dSE / Math.sqrt(iSamSize));
		double dUpperBound = c.getdEstThisRep() + dConfPlusMinus;
		double dLowerBound = c.getdEstThisRep() - dConfPlusMinus;
		boolean bInsideConfInterval = c.getdPopMean() >= dLowerBound
				&& c.getdPopMean() <= dUpperBound;
		if (bInsideConfInterval) {
			iRepsWithinConfInterval++;
		}
		c.setdLowerBound(dLowerBound);
		c.setdUpperBound(dUpperBound);
		c.setiRepsWithinConfInterval(iRepsWithinConfInterval);
	}

	/**
	 * First steps dHigh up and dLow down by 1 until they bracket dLeft, then halves the bracket
	 * until the cumulative probability is within 0.00005 of dLeft. The tolerance applies to the
	 * probability, not to t. For dLeft below 0.5, only dLow moves in the bracketing step.
	 */
	private double calculateCriticalValueT(double dLeft, int iDegreesOfFreedom) {
		// Calculated for given one-tailed probability dLeft and degrees of
		// freedom.
		// Uses bisection to find t such that CumT(t) = dLeft (within +- 0.00005).
		double dLow, dHigh, dMidProb, dMid, dLowProb = 0.5, dHighProb = 0.5;
		dLow = 0;
		dHigh = 0;
		while (dHighProb < dLeft) {
			dHigh += 1;
			dHighProb = StatisticsUtility.studentTDistributionCumulative(dHigh,
					iDegreesOfFreedom);
		}
		while (dLowProb > dLeft) {
			dLow -= 1;
			dLowProb = StatisticsUtility.studentTDistributionCumulative(dLow,
					iDegreesOfFreedom);
		}
		dMid = 0.5 * (dHigh + dLow);
		dMidProb = StatisticsUtility.studentTDistributionCumulative(dMid,
				iDegreesOfFreedom);
		while (Math.abs(dMidProb - dLeft) > 0.00005) {
			if (dMidProb > dLeft) {
				dHigh = dMid;
			} else {
				dLow = dMid;
			}
			dMid = 0.5 * (dHigh + dLow);
			dMidProb = StatisticsUtility.studentTDistributionCumulative(dMid,
					iDegreesOfFreedom);
		}
		return dMid;
	}

	/**
	 * Stores the final replication count before the controller's report reads it.
	 */
	public void reportResults(int iReps) {
		// final report all replications
		c.setiReps(iReps);
		c.reportResults();
	}
}
