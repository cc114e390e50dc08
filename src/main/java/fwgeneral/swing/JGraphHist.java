/*
 * Draws a bar chart into an off-screen RGB image that the label shows as its icon. The image is
 * sized once, from the label's inner area, when the object is built. Callers set the header text,
 * the per-bar footers and a coloured bar range; graphHistogram then repaints the whole image and
 * the label. Footers are stored as [line][bar] and reset whenever the bar count changes. Because
 * graphHistogram passes its own array length to setNumberOfBars, footers set for a different count
 * are dropped on that call.
 */
package fwgeneral.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/*----------------------------------------------------------------
|	JGraphHist
|		A histogram with header and footer lines, drawn into an image shown by a label.
|-----------------------------------------------------------------*/
public class JGraphHist
{

/**
 * Gap in pixels around the image edges and between the header and the bar area.
 */
static final int 	iMargin = 5;
JLabel 				label;
BufferedImage 		image;
int 				iHeaderLines;
int 				iFooterLines;
/**
 * Starts at 0, so setNumberOfBars(0) returns early and leaves the footers empty.
 */
int 				iNumberOfBars = 0;
String 				strHeader = "";
String[][] 			strFooters = new String[0][0];
/**
 * With both ends at -1, no bar index of 0 or more falls in the range, so every bar is black.
 */
int 				iColorFromBar = -1;
int 				iColorToBar = -1;
Color 				colorMiddle = Color.black;

/*----------------------------------------------------------------
|	Constructor
|		The image takes the size of the label, which must have one.
|-----------------------------------------------------------------*/
public JGraphHist( JLabel label, int iHeaderLines, int iFooterLines)
{
	Insets insets = label.getInsets();
	int iWidth = label.getWidth() - insets.left - insets.right;
	int iHeight = label.getHeight() - insets.top - insets.bottom;
	// The image keeps this size; resizing the label later does not resize the image.
	if ( iWidth <= 0 || iHeight <= 0)
		throw new IllegalArgumentException( "JGraphHist: the label has no size");
	this.label = label;
	this.iHeaderLines = iHeaderLines;
	this.iFooterLines = iFooterLines;
	image = new BufferedImage( iWidth, iHeight, BufferedImage.TYPE_INT_RGB);
	Graphics2D g = image.createGraphics();
	g.setColor( label.getBackground());
	g.fillRect( 0, 0, iWidth, iHeight);
	g.dispose();
	label.setText( "");
	label.setIcon( new ImageIcon( image));
}

/*----------------------------------------------------------------
|	setNumberOfBars
|		A new number of bars clears the footers.
|-----------------------------------------------------------------*/
public void setNumberOfBars( int iNumberOfBars)
{
	// Keeping the same count keeps footers already set, so a redraw with the same array length
	// shows them again.
	if ( iNumberOfBars == this.iNumberOfBars)
		return;
	this.iNumberOfBars = iNumberOfBars;
	strFooters = new String[iFooterLines][iNumberOfBars];
}

/*----------------------------------------------------------------
|	setHeader, setFooter, setColorMiddle
|		setHeader: title lines separated by "\n".
|		setFooter: text centred under the bar on footer line iLine.
|		setColorMiddle: bars iFromBar to iToBar in the colour, the others black.
|-----------------------------------------------------------------*/
public void setHeader( String strHeader)
{
	this.strHeader = strHeader;
}
public void setFooter( String strText, int iBar, int iLine)
{
	// Calls with a line or bar out of range are ignored, including any made before the bar count
	// is set.
	if ( iLine >= 0 && iLine < iFooterLines && iBar >= 0 && iBar < iNumberOfBars)
		strFooters[iLine][iBar] = strText;
}
public void setColorMiddle( int iFromBar, int iToBar, Color color)
{
	iColorFromBar = iFromBar;
	iColorToBar = iToBar;
	colorMiddle = color;
}

/*----------------------------------------------------------------
|	graphHistogram
|		Redraws the whole image: header, bars scaled to the largest
|		count, footers.
|-----------------------------------------------------------------*/
public void graphHistogram( int[] iCounts)
{
	setNumberOfBars( iCounts.length);
	int iWidth = image.getWidth();
	int iHeight = image.getHeight();
	Graphics2D g = image.createGraphics();
	g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	g.setColor( label.getBackground());
	g.fillRect( 0, 0, iWidth, iHeight);
	g.setFont( label.getFont());
	FontMetrics fontMetrics = g.getFontMetrics();
	int iLineHeight = fontMetrics.getHeight();
	int iAscent = fontMetrics.getAscent();
	// header
	g.setColor( Color.black);
	// Header lines beyond iHeaderLines are not drawn.
	String[] strHeaderLines = strHeader == null ? new String[0] : strHeader.split( "\n");
	for ( int i = 0; i < strHeaderLines.length && i < iHeaderLines; ++i)
		g.drawString( strHeaderLines[i], (iWidth - fontMetrics.stringWidth( strHeaderLines[i])) / 2,
			iMargin + i * iLineHeight + iAscent);
	// bars
	int iTop = 2 * iMargin + iHeaderLines * iLineHeight;
	// Leaves room below the axis for the footer lines.
	int iBottom = iHeight - iMargin - iFooterLines * iLineHeight;
	// Math.max guards the division when iCounts is empty. For example, an image 205 wide with 10
	// bars gives (205 - 10)/10 = 19.5 px per bar.
	double dBarWidth = (iWidth - 2 * iMargin) / (double) Math.max( 1, iCounts.length);
	int iMaxCount = 0;
	for ( int i = 0; i < iCounts.length; ++i)
		iMaxCount = Math.max( iMaxCount, iCounts[i]);
	// When no count is positive, iMaxCount stays 0 and only the axis line is drawn.
	for ( int i = 0; i < iCounts.length && iMaxCount > 0; ++i)
	{
		// Edges are rounded from cumulative positions, so widths differ by at most a pixel and
		// never drift. With 19.5 px, bar 1 runs from 5 + 20 = 25 to 5 + 39 = 44, then 43 after the
		// gap.
		int iLeft = iMargin + (int) Math.round( i * dBarWidth);
		int iRight = iMargin + (int) Math.round( (i + 1) * dBarWidth);
		if ( dBarWidth >= 4)
			iRight -= 1;		// a gap between wide bars
		// Scales to the largest count. With max 40, count 10 and 200 px between iTop and iBottom,
		// the bar is 50 px.
		int iBarHeight = (int) Math.round( (double) iCounts[i] * (iBottom - iTop) / iMaxCount);
		g.setColor( i >= iColorFromBar && i <= iColorToBar ? colorMiddle : Color.black);
		g.fillRect( iLeft, iBottom - iBarHeight, iRight - iLeft, iBarHeight);
	}
	g.setColor( Color.black);
	g.drawLine( iMargin, iBottom, iWidth - iMargin, iBottom);
	// footers
	for ( int iLine = 0; iLine < strFooters.length; ++iLine)
		for ( int iBar = 0; iBar < strFooters[iLine].length; ++iBar)
		{
			String strText = strFooters[iLine][iBar];
			if ( strText == null)
				continue;
			int iTextWidth = fontMetrics.stringWidth( strText);
			int iX = iMargin + (int) Math.round( (iBar + 0.5) * dBarWidth) - iTextWidth / 2;
			// Clamps the text so labels under the edge bars stay inside the image.
			iX = Math.max( 0, Math.min( iX, iWidth - iTextWidth));
			g.drawString( strText, iX, iBottom + 2 + iLine * iLineHeight + iAscent);
		}
	g.dispose();
	// The image was changed in place, and the icon holds that same image, so the label must
	// repaint to show it.
	label.repaint();
}

} // EOF: class JGraphHist
