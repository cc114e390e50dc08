/*
 * Simulates an opinion poll. Each replication asks iSampleSize people a yes/no question, where
 * each answers yes with probability dActFrac. It counts how many samples had each number of yeses
 * and accumulates the sum and sum of squares of the sample proportions. Results go to the
 * controller after every replication. initializeSim must run before runRep because it creates the
 * counts array.
 */
package ralmefen;

import java.util.Random;

class LabOpinionPollModel {
	LabOpinionPollController c;
	Random ran = new Random();
	int iSampleSize;
	double dSampleSize;
	double dActFrac;
	int[] iCounts; //number of samples with i yes responses, i = 0...iSampleSize
	double dValuesSum;
	double dValuesSumSquared;

	LabOpinionPollModel(LabOpinionPollController c) {
		this.c = c;
	}

	public void initializeSim() {
		iSampleSize = c.getiSampleSize();
		dSampleSize = iSampleSize;
		dActFrac = c.getdActFrac();
		dValuesSum = 0.0;
		dValuesSumSquared = 0.0;
		// Size iSampleSize + 1 covers every possible yes count from 0 to iSampleSize.
		iCounts = new int[iSampleSize + 1];
	}
	public void runRep() {
		//perform one replication
		int iYeses = 0;
		for (int j = 0; j < iSampleSize; j++) {
			if (ran.nextDouble() <= dActFrac) {
				iYeses++;
			}
		}
		iCounts[iYeses]++;
		// Sample proportion. For example, 7 yeses out of 20 gives 0.35.
		double dValue = iYeses / dSampleSize;
		dValuesSum += dValue;
		dValuesSumSquared += dValue * dValue;
		c.setiCounts(iCounts); // give copy of array to Controller
		c.setdValuesSum(dValuesSum);
		c.setdValuesSumSquared(dValuesSumSquared);
	}
}
