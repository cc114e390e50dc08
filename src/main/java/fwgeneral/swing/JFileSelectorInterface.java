package fwgeneral.swing;

/*----------------------------------------------------------------
|	JFileSelectorInterface
|		Callback of JFileSelector: the chosen paths, null on cancel.
|-----------------------------------------------------------------*/
public interface JFileSelectorInterface
{

/**
 * strFilePaths is null on cancel, on closing the window, or when approve had no file. Otherwise it
 * holds at least one absolute path.
 */
public void selectedFilePaths( String[] strFilePaths);

} // EOF: interface JFileSelectorInterface
