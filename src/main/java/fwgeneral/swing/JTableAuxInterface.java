package fwgeneral.swing;

/*----------------------------------------------------------------
|	JTableAuxInterface
|		Callback of JTableAux: a row of the table was clicked.
|-----------------------------------------------------------------*/
public interface JTableAuxInterface
{

/**
 * No row is passed; the callee reads the selection from JTableAux.
 */
public void cellClicked();

} // EOF: interface JTableAuxInterface
