package fweconlab;

import fwgeneral.FileAsciiRead;
import fwgeneral.swing.JWindowUtility;

import java.util.Vector;

/*----------------------------------------------------------------
|	EconLabAndProbSpecsTuple
|		A lab's specs: one string a lab spec line, and for each
|		problem one string a field.
|-----------------------------------------------------------------*/
public class EconLabAndProbSpecsTuple
{
public String[] strLabSpecs;
public String[][] strProbSpecs;

/*----------------------------------------------------------------
|	EconLabAndProbSpecsUtility
|		Reads a specs file: "!!" lines are comments, blank lines are
|		skipped; lab spec lines come first; "%%" begins a problem
|		and each line after it is one field of that problem.
|-----------------------------------------------------------------*/
public static class EconLabAndProbSpecsUtility
{
	public static EconLabAndProbSpecsTuple readAndProcessFile( String strSpecsFilePath, String strModuleName)
	{
		Vector<String> vecLabSpecs = new Vector<String>();
		Vector<Vector<String>> vecProbSpecs = new Vector<Vector<String>>();
		try
		{
			FileAsciiRead far = new FileAsciiRead( strSpecsFilePath);
			String str;
			while ( (str = far.readLine()) != null)
			{
				// Lines are trimmed first, so "%%" and "!!" still count when indented.
				str = str.trim();
				if ( str.equals( "") || str.startsWith( "!!"))
					continue;
				// Every "%%" starts a new problem, even one with no fields. Lines before the first
				// "%%" are lab specs.
				if ( str.equals( "%%"))
					vecProbSpecs.addElement( new Vector<String>());
				else if ( vecProbSpecs.isEmpty())
					vecLabSpecs.addElement( str);
				else
					vecProbSpecs.lastElement().addElement( str);
			}
			far.close();
		}
		catch (Exception e)
		{
			// After the failure is reported, the lines read so far are still returned. The tuple
			// is never null, but its arrays may be empty.
			JWindowUtility.reportException( "Specs of " + strModuleName + ":\n    " + strSpecsFilePath, e);
		}
		EconLabAndProbSpecsTuple tuple = new EconLabAndProbSpecsTuple();
		tuple.strLabSpecs = vecLabSpecs.toArray( new String[0]);
		tuple.strProbSpecs = new String[vecProbSpecs.size()][];
		for ( int i = 0; i < tuple.strProbSpecs.length; ++i)
			tuple.strProbSpecs[i] = vecProbSpecs.elementAt( i).toArray( new String[0]);
		return tuple;
	}
}

} // EOF: class EconLabAndProbSpecsTuple
