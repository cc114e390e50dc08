/*
 * Shows strData in a non-editable JTable placed in the caller's scroll pane. The column count is
 * the longest row, and the headers stay blank until setHeaderNamesString. The colour arrays are
 * sized here and read by CellRenderer on each paint; setArrayColors writes them and repaints.
 * Releasing the mouse over a row calls callback.cellClicked() with no arguments, so the callback
 * must ask getSelectedRow or getSelectedRows which row was hit.
 */
package fwgeneral.swing;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

/*----------------------------------------------------------------
|	JTableAux
|		A read-only table in a scroll pane that reports row clicks to its caller.
|-----------------------------------------------------------------*/
public class JTableAux
{

JTableAuxInterface 	callback;
JScrollPane 		scrollPane;
JTable 				table;
DefaultTableModel 	model;
Color[][] 			colorForegrounds;
Color[][] 			colorBackgrounds;

/*----------------------------------------------------------------
|	Constructor
|		Places the table, holding strData, in the scroll pane.
|-----------------------------------------------------------------*/
public JTableAux( JTableAuxInterface callback, JScrollPane scrollPane, String[][] strData)
{
	this.callback = callback;
	this.scrollPane = scrollPane;
	// The number of columns is the length of the longest row in strData.
	int iColumns = 0;
	for ( int i = 0; i < strData.length; ++i)
		iColumns = Math.max( iColumns, strData[i].length);
	// The colour arrays keep this size. setArrayColors throws for indexes outside it, and the
	// renderer bounds-checks rows beyond it.
	colorForegrounds = new Color[strData.length][iColumns];
	colorBackgrounds = new Color[strData.length][iColumns];
	// The column identifiers are all null, so the header shows no names.
	model = new DefaultTableModel( strData, new String[iColumns])
		{
			private static final long serialVersionUID = 1L;
			@Override
			public boolean isCellEditable( int iRow, int iColumn)
			{
				// No cell is editable, whatever its row or column.
				return false;
			}
		};
	table = new JTable( model);
	// Registered for Object.class, this renderer covers the String cells.
	table.setDefaultRenderer( Object.class, new CellRenderer());
	table.addMouseListener( new MouseAdapter() 
		{
			@Override
			public void mouseReleased( MouseEvent e) 
			{
				// rowAtPoint returns -1 below the last row, so clicks on empty viewport space do
				// not call back.
				if ( table.rowAtPoint( e.getPoint()) >= 0)
					JTableAux.this.callback.cellClicked();
			}
		});
	scrollPane.setViewportView( table);
}

/*----------------------------------------------------------------
|	CellRenderer
|		Draws the cells given by setArrayColors in their colours.
|-----------------------------------------------------------------*/
class CellRenderer extends DefaultTableCellRenderer
{
	private static final long serialVersionUID = 1L;
	@Override
	public Component getTableCellRendererComponent( JTable table, Object value, 
		boolean bSelected, boolean bFocus, int iRow, int iColumn)
	{
		// The super call sets the cell text; the colours below then override the defaults.
		super.getTableCellRendererComponent( table, value, bSelected, bFocus, iRow, iColumn);
		Color colorForeground = bSelected ? table.getSelectionForeground() : table.getForeground();
		Color colorBackground = bSelected ? table.getSelectionBackground() : table.getBackground();
		// Only the foreground entry decides whether a stored pair applies. A coloured cell keeps
		// its own colours even while it is selected.
		if ( iRow < colorForegrounds.length && iColumn < colorForegrounds[iRow].length
			&& colorForegrounds[iRow][iColumn] != null)
		{
			colorForeground = colorForegrounds[iRow][iColumn];
			colorBackground = colorBackgrounds[iRow][iColumn];
		}
		setForeground( colorForeground);
		setBackground( colorBackground);
		return this;
	}
}

/*----------------------------------------------------------------
|	Header, selection and layout
|-----------------------------------------------------------------*/
public void setHeaderNamesString( String strNames)
{
	// Splits on runs of spaces after trimming, so "A  B C" gives three names and no name can
	// contain a space.
	model.setColumnIdentifiers( strNames.trim().split( " +"));
}
public void setHeaderFont( Font font)
{
	table.getTableHeader().setFont( font);
}
public void setSelectionMode( String strMode)
{
	// "R": whole rows are selected, otherwise single cells.
	boolean bRows = strMode.equals( "R");
	// Row selection stays on; for any mode other than "R", column selection is also on, which
	// selects single cells.
	table.setRowSelectionAllowed( true);
	table.setColumnSelectionAllowed( !bRows);
}
public void setSelectionMultiple( boolean bMultiple)
{
	if ( bMultiple)
		table.setSelectionMode( ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	else
		table.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
}
public void setAutoResize( boolean bAutoResize)
{
	if ( bAutoResize)
		table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS);
	else
		table.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
}
/**
 * Hides both the table and its scroll pane.
 */
public void setVisible( boolean bVisible)
{
	table.setVisible( bVisible);
	scrollPane.setVisible( bVisible);
}

/*----------------------------------------------------------------
|	Cells
|-----------------------------------------------------------------*/
public void setArrayColors( Color colorForeground, Color colorBackground, int iRow, int iColumn)
{
	// iRow and iColumn must lie within the size of strData given to the constructor.
	colorForegrounds[iRow][iColumn] = colorForeground;
	colorBackgrounds[iRow][iColumn] = colorBackground;
	table.repaint();
}
public void setValueAt( Object value, int iRow, int iColumn)
{
	model.setValueAt( value, iRow, iColumn);
}
public int getSelectedRow()
{
	return table.getSelectedRow();
}
public int[] getSelectedRows()
{
	return table.getSelectedRows();
}
public int getSelectedRowCount()
{
	return table.getSelectedRowCount();
}

} // EOF: class JTableAux
