package fweconlab;

/*----------------------------------------------------------------
|	FileUtility
|		fwgeneral's FileUtility under the name the labs import.
|-----------------------------------------------------------------*/
public class FileUtility extends fwgeneral.FileUtility
{
} // EOF: class FileUtility
