package fweconlab;

import java.math.BigDecimal;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JScrollBar;

/*----------------------------------------------------------------
|	JEconLabSlider
|		A scroll bar that steps from a minimum to a maximum, with an optional label showing its value.
|-----------------------------------------------------------------*/
public class JEconLabSlider
{

JScrollBar 	scrollBar;
JLabel 		label;
String 		strPrefix;
/**
 * Before init: minimum 0, increment 1 and no steps.
 */
double 		dMinimum = 0;
double 		dIncrement = 1;
int 		iSteps = 0;
int 		iDecimals = 0;

/*----------------------------------------------------------------
|	Constructors
|		The scroll bar is left alone until init(...).
|-----------------------------------------------------------------*/
public JEconLabSlider( JScrollBar scrollBar)
{
	this( scrollBar, null, "");
}
public JEconLabSlider( JScrollBar scrollBar, JLabel label, String strPrefix)
{
	this.scrollBar = scrollBar;
	this.label = label;
	this.strPrefix = strPrefix == null ? "" : strPrefix;
}

/*----------------------------------------------------------------
|	init
|		strSpecs: "minimum maximum increment default". The scroll
|		bar runs over the steps 0 to iSteps.
|-----------------------------------------------------------------*/
public void init( String strSpecs)
{
	// Values are separated by one or more spaces. Fewer than four values throws.
	String[] strValues = strSpecs.trim().split( " +");
	dMinimum = Double.parseDouble( strValues[0]);
	double dMaximum = Double.parseDouble( strValues[1]);
	dIncrement = Double.parseDouble( strValues[2]);
	// Decimals follow the increment as written: "0.25" gives 2, "0.50" gives 1, "5" gives 0. A
	// negative scale is clamped to 0.
	iDecimals = Math.max( 0, new BigDecimal( strValues[2]).stripTrailingZeros().scale());
	// 0 to 10 by 0.5 gives 20 steps. A range that is no multiple of the increment is rounded to
	// the nearest step.
	iSteps = (int) Math.round( (dMaximum - dMinimum) / dIncrement);
	// The maximum is iSteps + 1 with extent 1, so the bar's highest value is exactly iSteps.
	scrollBar.setValues( getStep( Double.parseDouble( strValues[3])), 1, 0, iSteps + 1);
}

/*----------------------------------------------------------------
|	getStep
|		The step nearest to the value, inside 0 to iSteps.
|-----------------------------------------------------------------*/
private int getStep( double dValue)
{
	int iStep = (int) Math.round( (dValue - dMinimum) / dIncrement);
	// Values outside the range go to the nearest end.
	return Math.max( 0, Math.min( iSteps, iStep));
}

/*----------------------------------------------------------------
|	getSliderDouble, getSliderInteger
|		The value at the scroll bar's position, rounded to the
|		decimals of the increment.
|-----------------------------------------------------------------*/
public double getSliderDouble()
{
	double dValue = dMinimum + scrollBar.getValue() * dIncrement;
	double dScale = Math.pow( 10, iDecimals);
	// Removes float noise: 3 × 0.1 would give 0.30000000000000004, and this gives 0.3.
	return Math.round( dValue * dScale) / dScale;
}
public int getSliderInteger()
{
	return (int) Math.round( getSliderDouble());
}

/*----------------------------------------------------------------
|	setSliderValue, setSliderDefault
|-----------------------------------------------------------------*/
public void setSliderValue( int iValue)
{
	// iValue is a value, not a step: with minimum 10 and increment 2, 14 moves the bar to step 2.
	scrollBar.setValue( getStep( iValue));
}
public void setSliderDefault( String strValue)
{
	scrollBar.setValue( getStep( Double.parseDouble( strValue.trim())));
}

/*----------------------------------------------------------------
|	updateSliderValue
|		Writes prefix and value into the label.
|-----------------------------------------------------------------*/
public void updateSliderValue()
{
	// Locale.US keeps a period as the decimal mark.
	if ( label != null)
		label.setText( strPrefix + String.format( Locale.US, "%." + iDecimals + "f", getSliderDouble()));
}

/*----------------------------------------------------------------
|	setSliderEnabled, setSliderVisible, isSliderVisible
|		strCode: "B" bar and label, "S" bar only, "L" label only,
|		"N" or "F" neither.
|-----------------------------------------------------------------*/
public void setSliderEnabled( boolean bEnabled)
{
	scrollBar.setEnabled( bEnabled);
	if ( label != null)
		label.setEnabled( bEnabled);
}
public void setSliderVisible( String strCode)
{
	// Any other code hides both. isSliderVisible checks the bar only, so "L" reports false.
	scrollBar.setVisible( strCode.equals( "B") || strCode.equals( "S"));
	if ( label != null)
		label.setVisible( strCode.equals( "B") || strCode.equals( "L"));
}
public boolean isSliderVisible()
{
	return scrollBar.isVisible();
}

} // EOF: class JEconLabSlider
