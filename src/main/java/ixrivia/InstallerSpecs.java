/*
 * Static project name and Unix-server flag, in the layout createInstallerSpecsFile writes.
 */
package ixrivia;

public class InstallerSpecs {
	static public String strProjectName = "OffDemCurves";
	static public boolean bUnixServer = true;
}
