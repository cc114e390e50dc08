/*
 * Default project name and server-type flag, as mutable statics.
 */
package bellemex;

public class InstallerSpecs {
	
	public static String strProjectName = "AA";
	public static boolean bUnixServer = true;
}
