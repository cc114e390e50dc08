package fwgeneral.swing;

import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

/*----------------------------------------------------------------
|	JGraphPixel
|		A transparent image on a label for writing text at pixel positions.
|-----------------------------------------------------------------*/
public class JGraphPixel
{

JLabel 			label;
BufferedImage 	image;

/*----------------------------------------------------------------
|	Constructor
|		The image takes the size of the label, which must have one.
|-----------------------------------------------------------------*/
public JGraphPixel( JLabel label)
{
	// The label must already be laid out. The image keeps this size.
	Insets insets = label.getInsets();
	int iWidth = label.getWidth() - insets.left - insets.right;
	int iHeight = label.getHeight() - insets.top - insets.bottom;
	if ( iWidth <= 0 || iHeight <= 0)
		throw new IllegalArgumentException( "JGraphPixel: the label has no size");
	this.label = label;
	// TYPE_INT_ARGB starts fully transparent, so only the text drawn is seen over the label.
	image = new BufferedImage( iWidth, iHeight, BufferedImage.TYPE_INT_ARGB);
	label.setIcon( new ImageIcon( image));
}

/*----------------------------------------------------------------
|	drawString
|		iY is the baseline of the text.
|-----------------------------------------------------------------*/
public void drawString( String str, int iX, int iY)
{
	// Every call draws on the same image. Text accumulates and nothing is ever cleared.
	Graphics2D g = image.createGraphics();
	g.setRenderingHint( RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	g.setFont( label.getFont());
	g.setColor( label.getForeground());
	g.drawString( str, iX, iY);
	g.dispose();
	label.repaint();
}

/*----------------------------------------------------------------
|	getStringPixelWidth, getStringPixelHeight
|		Height: the line height of the label's font.
|-----------------------------------------------------------------*/
public int getStringPixelWidth( String str)
{
	return label.getFontMetrics( label.getFont()).stringWidth( str);
}
public int getStringPixelHeight( String str)
{
	Graphics2D g = image.createGraphics();
	// Rounded up to whole pixels. The graphics only supplies the render context and is disposed
	// afterwards.
	int iHeight = (int) Math.ceil( label.getFontMetrics( label.getFont()).getStringBounds( str, g).getHeight());
	g.dispose();
	return iHeight;
}

} // EOF: class JGraphPixel
