/*
 * Integration tests that drive the server tools' Swing windows through SwingTestAux, with a share
 * folder under the home directory served over HTTP and IxriVia.strServerUnixDirectoryMac set to
 * it. Each flow writes a small lab jar with labJar and steps through Create Lab, Update Lab or
 * Upload New Lab, running ant to rebuild Installer.jar when the tool asks. It then checks the
 * files left in the share or in the test server folder: the lab jar, its Specs.txt (jar path, then
 * upload time), the installer jar and the html page. The rule tests check refusals and that
 * nothing is uploaded before the rebuild step is done.
 */
package bellemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fwgeneral.swing.SwingTestAux;

import java.awt.Window;
import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ixrivia.JarInstallerServerUploadNew;

/*----------------------------------------------------------------
|	ServerToolsIT
|		The server tools as their programs start them, run from the
|		packaged jar (its folder target/ is the tools' folder). The Unix
|		server's share stands in target/home/www/html, served over HTTP.
|-----------------------------------------------------------------*/
public class ServerToolsIT
{
	static File fileShare = new File( System.getProperty( "user.home"), "www/html");
	/**
	 * Tools built with false write here instead of the share.
	 */
	static File fileTestServer = new File( System.getProperty( "user.home"), "Documents/JarServerDirectory");
	/**
	 * The generated source the tools rewrite with the chosen project name, which ant then compiles
	 * into Installer.jar.
	 */
	static File fileSpecsJava = new File( "target/src/ixrivia/InstallerSpecs.java");
	static HttpServer server;

	@BeforeClass
	public static void startServer() throws Exception
	{
		fileShare.mkdirs();
		// Set before any tool window is built, so the tools read and write the served share
		// folder.
		IxriVia.strServerUnixDirectoryMac = fileShare.getPath();
		server = SwingTestAux.serve( fileShare);
	}

	@AfterClass
	public static void stopServer()
	{
		server.stop( 0);
	}

	// CreateJavaCodeAndSpecsApp's Upload New Lab with the lab jar, up to Continue
	static Window continueUploadNew( File fileJar) throws Exception
	{
		// Built on the event thread; the window is then found by its title, not through the
		// constructor's result.
		SwingUtilities.invokeAndWait( () -> new JarInstallerServerUploadNew( false));
		Window frame = SwingTestAux.window( "Jar Installer Server Setup - Version: 2025.02.16");
		SwingTestAux.click( frame, "Jar File Path");
		SwingTestAux.choose( "Open File", fileJar);
		SwingTestAux.click( frame, "Continue");
		return frame;
	}

	/**
	 * The file's text is the jar's whole content, and its path is what the tools must record as
	 * the first Specs.txt line.
	 */
	static File labJar( String strProjectName, String strText) throws Exception
	{
		// a lab's jar in the author's Eclipse folder
		File fileJar = new File( System.getProperty( "user.home"), "Documents/Eclipse/" + strProjectName + "/" + strProjectName + ".jar");
		fileJar.getParentFile().mkdirs();
		Files.writeString( fileJar.toPath(), strText);
		return fileJar;
	}

	static void ant() throws Exception
	{
		// -q keeps ant's output short; waitFor has no timeout, so this blocks until the build ends
		// and asserts exit code 0.
		assertEquals( 0, new ProcessBuilder( "ant", "-q", "-f", "target/Installer.xml").inheritIO().start().waitFor());
	}

	static List<String> lines( File file) throws Exception
	{
		return Files.readAllLines( file.toPath());
	}

	@Test
	public void createLabPutsTheLabOnTheUnixServer() throws Exception
	{
		File fileJar = labJar( "SetLab", "lab");
		File fileAux = new File( fileJar.getParentFile(), "SetLabData.txt");
		Files.writeString( fileAux.toPath(), "data");
		// Taken before the tool runs, so any upload time it records must be at least this value.
		long lStart = System.currentTimeMillis();
		// true selects the share; with false, as in
		// aLabOnTheUnixServerIsNotCreatedOnTheTestServer, the target is the test server folder.
		SwingUtilities.invokeAndWait( () -> new JarInstallerServerSetup( true));
		Window frame = SwingTestAux.window( "Jar Installer Server Setup - Version: 2025.02.12");
		SwingTestAux.click( frame, "Project Jar File Path");
		SwingTestAux.choose( "Open File", fileJar);
		// The specs source is already rewritten once the jar is chosen, before Next.
		assertTrue( Files.readString( fileSpecsJava.toPath()).contains( "strProjectName = \"SetLab\""));
		SwingTestAux.click( frame, "Next");
		// The rebuild between the two Next clicks is what lets the second Next upload the new
		// Installer.jar as SetLabInstaller.jar.
		ant();
		SwingTestAux.click( frame, "Next");
		SwingTestAux.press( "AuxDir Files", "Yes");
		SwingTestAux.choose( "Select Files", fileAux);
		SwingTestAux.press( "Setup Successful", "OK");

		File fileServer = new File( fileShare, "JarServerDirectory/SetLab");
		assertEquals( "lab", Files.readString( new File( fileServer, "SetLab.jar").toPath()));
		assertArrayEquals( Files.readAllBytes( new File( "target/Installer.jar").toPath()),
			Files.readAllBytes( new File( fileServer, "SetLabInstaller.jar").toPath()));
		List<String> strSpecs = lines( new File( fileServer, "SetLabSpecs.txt"));
		// Exactly two lines: the author's jar path and the upload time in milliseconds.
		assertEquals( 2, strSpecs.size());
		assertEquals( fileJar.getPath(), strSpecs.get( 0));
		assertTrue( Long.parseLong( strSpecs.get( 1)) >= lStart);
		String strServer = System.getProperty( "econlab.server");
		String strHtml = Files.readString( new File( fileServer, "SetLab.html").toPath());
		// The page text is the failure message, so a wrong link shows what was written.
		assertTrue( strHtml, strHtml.contains( "href=\"" + strServer + "/JarServerDirectory/SetLab/SetLabInstaller.jar\""));
		assertFalse( strHtml, strHtml.contains( "`"));
		// The server link file is written beside the author's jar and points at the lab's page on
		// the served base.
		assertEquals( strServer + "/JarServerDirectory/SetLab/SetLab.html", 
			Files.readString( new File( fileJar.getParentFile(), "SetLabServerLink.txt").toPath()));
		assertEquals( "data", Files.readString( new File( fileServer, "AuxDir/SetLabData.txt").toPath()));
	}

	/**
	 * The folder name is the project name; bUnixServer picks the constructor's mode and bJar sets
	 * the checkbox that decides whether the jar is uploaded.
	 */
	static void update( File fileServer, boolean bUnixServer, boolean bJar) throws Exception
	{
		// the lab on the server: an old jar uploaded at time 1000; a newer one in the Eclipse folder
		String strProjectName = fileServer.getName();
		File fileJar = labJar( strProjectName, "new");
		fileServer.mkdirs();
		Files.writeString( new File( fileServer, strProjectName + ".jar").toPath(), "old");
		// An old jar and an upload time of 1000 let the checks tell a replaced jar ("new") and a
		// renewed time (at least lStart) apart from the old state.
		Files.writeString( new File( fileServer, strProjectName + "Specs.txt").toPath(), fileJar.getPath() + "\n1000\n");
		long lStart = System.currentTimeMillis();
		SwingUtilities.invokeAndWait( () -> new JarInstallerServerUpdate( bUnixServer));
		Window frame = SwingTestAux.window( "Jar Installer Server Update - Version: 2025.02.12");
		// find returns the first combo box and the first checkbox, so these act on the window's
		// first of each.
		SwingTestAux.onEDT( () -> SwingTestAux.find( frame, JComboBox.class, null).setSelectedItem( strProjectName));
		SwingTestAux.onEDT( () -> SwingTestAux.find( frame, JCheckBox.class, null).setSelected( bJar));
		SwingTestAux.click( frame, "Update");
		SwingTestAux.press( "AuxDir Files", "No");
		SwingTestAux.press( "Upload Successful", "OK");

		// With bJar false the old jar stays but the upload time is still renewed, as
		// anUpdateWithoutTheJarRenewsOnlyTheUploadTime relies on.
		assertEquals( bJar ? "new" : "old", Files.readString( new File( fileServer, strProjectName + ".jar").toPath()));
		List<String> strSpecs = lines( new File( fileServer, strProjectName + "Specs.txt"));
		assertEquals( fileJar.getPath(), strSpecs.get( 0));
		assertTrue( Long.parseLong( strSpecs.get( 1)) >= lStart);
	}

	@Test
	public void updateLabReplacesTheJarOnTheTestServer() throws Exception
	{
		update( new File( fileTestServer, "UpdLab"), false, true);
	}

	@Test
	public void uploadAppendedLabReadsTheSpecsOverTheWeb() throws Exception
	{
		// CreateJavaCodeAndSpecsApp's Upload Appended Lab: the update on the Unix server
		update( new File( fileShare, "JarServerDirectory/AppLab"), true, true);
	}

	@Test
	public void uploadNewLabUploadsAnInstallerOfTheNewLab() throws Exception
	{
		File fileJar = labJar( "NewLab", "lab");
		continueUploadNew( fileJar);
		// Waiting for Next Step confirms the flow stopped at the rebuild request.
		SwingTestAux.window( "Next Step");
		// the specs are written before the author is asked to rebuild Installer.jar
		assertTrue( Files.readString( fileSpecsJava.toPath()).contains( "strProjectName = \"NewLab\""));
		// ant runs while Next Step is open, so Done finds a rebuilt Installer.jar.
		ant();
		SwingTestAux.press( "Next Step", "Done");
		SwingTestAux.press( "AuxDir Files", "No");
		SwingTestAux.press( "Setup Successful", "OK");

		File fileServer = new File( fileTestServer, "NewLab");
		assertEquals( "lab", Files.readString( new File( fileServer, "NewLab.jar").toPath()));
		assertTrue( new File( fileServer, "NewLab.html").isFile());
		assertEquals( fileJar.getPath(), lines( new File( fileServer, "NewLabSpecs.txt")).get( 0));
		// A null parent keeps this loader from reaching the test's class path, so InstallerSpecs
		// comes only from the uploaded installer jar.
		try ( URLClassLoader loader = new URLClassLoader( new java.net.URL[] { 
			new File( fileServer, "NewLabInstaller.jar").toURI().toURL()}, null))
		{
			assertEquals( "NewLab", loader.loadClass( "ixrivia.InstallerSpecs").getField( "strProjectName").get( null));
		}
	}

	/*----------------------------------------------------------------
	|	Rules that can break
	|-----------------------------------------------------------------*/
	@Test
	public void aLabOnTheUnixServerIsNotCreatedOnTheTestServer() throws Exception
	{
		File fileJar = labJar( "BothLab", "lab");
		File fileServer = new File( fileShare, "JarServerDirectory/BothLab");
		fileServer.mkdirs();
		// A Specs file in the share marks BothLab as already set up there.
		Files.writeString( new File( fileServer, "BothLabSpecs.txt").toPath(), fileJar.getPath() + "\n1000\n");
		SwingUtilities.invokeAndWait( () -> new JarInstallerServerSetup( false));
		Window frame = SwingTestAux.window( "Jar Installer Server Setup - Version: 2025.02.12");
		SwingTestAux.click( frame, "Project Jar File Path");
		SwingTestAux.choose( "Open File", fileJar);
		// press returns the box's message, so the refusal text is checked as well.
		assertTrue( SwingTestAux.press( "Error", "OK").startsWith( "BothLab is setup on the Unix server."));
		assertFalse( new File( fileTestServer, "BothLab").exists());
		frame.dispose();
	}

	@Test
	public void aLabOnTheUnixServerIsNotUpdatedOnTheTestServer() throws Exception
	{
		// a lab chosen first, then one that is on the Unix server too: the refusal hides Update
		for ( String strProjectName : new String[] { "OneUpd", "BothUpd"})
		{
			// Both labs are on the test server, but only BothUpd also gets a folder on the share.
			new File( fileTestServer, strProjectName).mkdirs();
			Files.writeString( new File( fileTestServer, strProjectName + "/" + strProjectName + "Specs.txt").toPath(), 
				labJar( strProjectName, "lab").getPath() + "\n1000\n");
		}
		new File( fileShare, "JarServerDirectory/BothUpd").mkdirs();
		Files.writeString( new File( fileShare, "JarServerDirectory/BothUpd/BothUpdSpecs.txt").toPath(), "BothUpd.jar\n1000\n");
		SwingUtilities.invokeAndWait( () -> new JarInstallerServerUpdate( false));
		Window frame = SwingTestAux.window( "Jar Installer Server Update - Version: 2025.02.12");
		SwingTestAux.onEDT( () -> SwingTestAux.find( frame, JComboBox.class, null).setSelectedItem( "OneUpd"));
		// Update shows while the chosen lab is only on the test server.
		assertTrue( SwingTestAux.find( frame, JButton.class, "Update").isVisible());
		SwingTestAux.onEDT( () -> SwingTestAux.find( frame, JComboBox.class, null).setSelectedItem( "BothUpd"));
		do	// the combo box tells of the choice twice, deselected and selected
		{
			assertTrue( SwingTestAux.press( "Error", "OK").startsWith( "BothUpd is setup on the Unix server."));
			// Flushing the event queue lets a second Error box open before the loop checks for
			// one.
			SwingUtilities.invokeAndWait( () -> {});
		} while ( SwingTestAux.showing( "Error") != null);
		assertFalse( SwingTestAux.find( frame, JButton.class, "Update").isVisible());
		frame.dispose();
	}

	@Test
	public void nothingIsUploadedBeforeInstallerJarIsRebuilt() throws Exception
	{
		File fileJar = labJar( "WaitLab", "lab");
		Window frame = continueUploadNew( fileJar);
		// Done without running ant must be refused.
		SwingTestAux.press( "Next Step", "Done");
		assertEquals( "You must complete this step.", SwingTestAux.press( "Error", "OK"));
		SwingTestAux.press( "Next Step", "Quit");
		// Quitting the step leaves no lab jar uploaded.
		assertFalse( new File( fileTestServer, "WaitLab/WaitLab.jar").exists());
		frame.dispose();
	}

	@Test
	public void anUpdateWithoutTheJarRenewsOnlyTheUploadTime() throws Exception
	{
		update( new File( fileTestServer, "TimeLab"), false, false);
	}
}
