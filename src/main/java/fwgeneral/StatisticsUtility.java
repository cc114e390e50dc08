/*
 * Computes the Student's t cumulative probability P(T <= t) from the regularized incomplete beta
 * function. studentTDistributionCumulative turns t and the degrees of freedom into x = df/(df +
 * t²) and evaluates I_x(df/2, 1/2), which gives the mass of both tails beyond |t|. incompleteBeta
 * evaluates that function with a continued fraction, scaled by a prefactor built from logGamma.
 * All methods are static and keep no state.
 */
package fwgeneral;

/*----------------------------------------------------------------
|	StatisticsUtility
|		Student's t distribution, through the regularized incomplete
|		beta function.
|-----------------------------------------------------------------*/
public class StatisticsUtility
{

/*----------------------------------------------------------------
|	studentTDistributionCumulative
|		P(T <= t) for iDegreesOfFreedom degrees of freedom. With no
|		degrees of freedom the mass has left every finite t: 0.5.
|-----------------------------------------------------------------*/
public static double studentTDistributionCumulative( double t, int iDegreesOfFreedom)
{
	// With df at zero, x would be 0/(t²), which is NaN at t = 0, so non-positive degrees of
	// freedom return 0.5 before any division.
	if ( iDegreesOfFreedom <= 0)
		return 0.5;
	double dDf = iDegreesOfFreedom;
	// Halving the two-tail mass gives one tail. At t = 0, x = 1, incompleteBeta returns 1 and the
	// tail is 0.5.
	double dTail = 0.5 * incompleteBeta( dDf / (dDf + t * t), dDf / 2.0, 0.5);
	// For t > 0 the upper tail is subtracted from 1. For t <= 0 the lower tail is the answer, so t
	// = 0 gives 0.5 on either branch.
	return t > 0 ? 1.0 - dTail : dTail;
}

/*----------------------------------------------------------------
|	incompleteBeta
|		I_x(a, b), by its continued fraction (modified Lentz).
|-----------------------------------------------------------------*/
private static double incompleteBeta( double x, double a, double b)
{
	if ( x <= 0.0)
		return 0.0;
	if ( x >= 1.0)
		return 1.0;
	// Uses the identity I_x(a, b) = 1 - I_{1-x}(b, a) where the fraction would converge slowly.
	// After the swap, 1 - x lies below (b + 1)/(a + b + 2), so the recursion never swaps twice.
	if ( x > (a + 1.0) / (a + b + 2.0))
		return 1.0 - incompleteBeta( 1.0 - x, b, a);
	// The prefactor x^a (1-x)^b / (a B(a, b)) is computed in log space so that large gamma values
	// do not overflow.
	double dFront = Math.exp( logGamma( a + b) - logGamma( a) - logGamma( b)
		+ a * Math.log( x) + b * Math.log( 1.0 - x)) / a;
	// In the Lentz scheme, dTiny replaces any zero or near-zero denominator so that c and d stay
	// finite.
	double dTiny = 1e-300;
	double c = 1.0;
	double d = 1.0 - (a + b) * x / (a + 1.0);
	d = 1.0 / (Math.abs( d) < dTiny ? dTiny : d);
	double dFraction = d;
	// Each m applies the even-indexed term (iStep 0) and then the odd-indexed term (iStep 1).
	// After 300 rounds the current approximation is returned even if it has not converged.
	for ( int m = 1; m <= 300; ++m)
	{
		for ( int iStep = 0; iStep < 2; ++iStep)
		{
			double dNumerator = iStep == 0
				? m * (b - m) * x / ((a + 2 * m - 1) * (a + 2 * m))
				: -(a + m) * (a + b + m) * x / ((a + 2 * m) * (a + 2 * m + 1));
			d = 1.0 + dNumerator * d;
			d = 1.0 / (Math.abs( d) < dTiny ? dTiny : d);
			c = 1.0 + dNumerator / c;
			c = Math.abs( c) < dTiny ? dTiny : c;
			dFraction *= c * d;
		}
		// Stops once the last correction factor is within 1e-14 of 1.
		if ( Math.abs( c * d - 1.0) < 1e-14)
			break;
	}
	return dFront * dFraction;
}

/*----------------------------------------------------------------
|	logGamma
|		ln Gamma(x) for x > 0 (Lanczos).
|-----------------------------------------------------------------*/
private static double logGamma( double x)
{
	// The Lanczos series holds only for x > 0. Here x is always df/2, 1/2 or their sum, which are
	// all positive once df > 0.
	double[] dCoefficients = { 76.18009172947146, -86.50532032941677, 24.01409824083091,
		-1.231739572450155, 0.1208650973866179e-2, -0.5395239384953e-5 };
	double dSeries = 1.000000000190015;
	for ( int i = 0; i < dCoefficients.length; ++i)
		dSeries += dCoefficients[i] / (x + 1 + i);
	double dShifted = x + 5.5;
	return (x + 0.5) * Math.log( dShifted) - dShifted + Math.log( 2.5066282746310005 * dSeries / x);
}

} // EOF: class StatisticsUtility
