/*
 * Integration tests of the lab installer and the update check. serveTheLab builds a tiny runnable
 * jar whose main class, Started, writes started.txt beside its own jar with its arguments, puts it
 * in the served folder, and serves that folder over HTTP for the whole class. Install and update
 * end the process, so those tests launch a child JVM on this test class path. installAndStart then
 * checks the child's exit code, that the client jar equals the served bytes with a fresh
 * modification time, and the text of started.txt. The update-check tests run
 * CreateJavaCodeAndSpecsApp with EconLabJarInstallerUtility.checkForUpdate, either in a child that
 * answers Yes or in this JVM through updateOffered.
 */
package bellemex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import fweconlab.EconLabJarInstallerUtility;
import fwgeneral.swing.SwingTestAux;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import ixrivia.CreateJavaCodeAndSpecsApp;

/*----------------------------------------------------------------
|	InstallerIT
|		The client side: the Installer (compiled with the project
|		OffDemCurves on the Unix server) installs and updates a lab
|		jar served over HTTP; the update check of an installed jar.
|		Install and update end with System.exit: they run in a child java.
|-----------------------------------------------------------------*/
public class InstallerIT
{
	/**
	 * SwingTestAux.serve maps each request path onto this folder, so web/JarServerDirectory/X is
	 * fetched as /JarServerDirectory/X from the econlab.server link.
	 */
	static File fileWeb = new File( System.getProperty( "user.home"), "web");
	/**
	 * Written by serveTheLab; installAndStart compares each installed jar byte for byte with it,
	 * and the econlab update test copies it as the served installer.
	 */
	static File fileServerJar = new File( fileWeb, "JarServerDirectory/OffDemCurves/OffDemCurves.jar");
	/**
	 * Started once before all tests and stopped after them; serve also sets econlab.server, which
	 * every child JVM receives through -D.
	 */
	static HttpServer server;

	/*----------------------------------------------------------------
	|	Started: the served lab jar's main; notes its start beside the jar.
	|-----------------------------------------------------------------*/
	public static class Started
	{
		public static void main( String[] args) throws Exception
		{
			// The code source location is the jar Started was loaded from, so started.txt lands in
			// the folder where that jar was placed, which is where each test looks for it.
			File fileJar = new File( Started.class.getProtectionDomain().getCodeSource().getLocation().toURI());
			// The arguments follow "started " with single spaces, so a run with no arguments
			// writes "started " with a trailing space, the text the install test expects.
			Files.writeString( new File( fileJar.getParentFile(), "started.txt").toPath(), "started " + String.join( " ", args));
		}
	}

	@BeforeClass
	public static void serveTheLab() throws Exception
	{
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put( Attributes.Name.MANIFEST_VERSION, "1.0");
		// Naming Started as the main class makes the one-entry jar runnable on its own.
		manifest.getMainAttributes().put( Attributes.Name.MAIN_CLASS, Started.class.getName());
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try ( JarOutputStream jar = new JarOutputStream( bytes, manifest))
		{
			// Started uses only JDK classes, so copying its single class file yields a
			// self-contained jar; the entry name is the binary name as a path, e.g.
			// bellemex/InstallerIT$Started.class.
			String strClass = Started.class.getName().replace( '.', '/') + ".class";
			jar.putNextEntry( new JarEntry( strClass));
			jar.write( Started.class.getResourceAsStream( "/" + strClass).readAllBytes());
		}
		fileServerJar.getParentFile().mkdirs();
		Files.write( fileServerJar.toPath(), bytes.toByteArray());
		// The jar is written before the server starts, so no request can find the folder without
		// it.
		server = SwingTestAux.serve( fileWeb);
	}

	@AfterClass
	public static void stopServer()
	{
		// A delay of zero stops the server at once without waiting for open exchanges.
		server.stop( 0);
	}

	/**
	 * fileJar is where the child must leave the lab, strStarted the exact expected text of
	 * started.txt, and strArgs the main class and its arguments, appended after the class path.
	 */
	static void installAndStart( File fileHome, File fileJar, String strStarted, String... strArgs) throws Exception
	{
		// runs java with the user's home and the server link, on this JVM's class path; the lab jar
		// must be the served one, with the time set, and started
		File fileStarted = new File( fileJar.getParentFile(), "started.txt");
		// Removing a started.txt left by an earlier run makes the wait below see only this run's
		// start.
		Files.deleteIfExists( fileStarted.toPath());
		// Rounded down to whole seconds because a file's modification time may be kept only to the
		// second; 12345678 ms becomes 12345000, so a jar written in that same second still passes
		// the check below.
		long lStart = System.currentTimeMillis() / 1000 * 1000;
		ProcessBuilder builder = new ProcessBuilder( "java", "-Duser.home=" + fileHome, 
			"-Deconlab.server=" + System.getProperty( "econlab.server"), "-cp", System.getProperty( "java.class.path"));
		builder.command().addAll( Arrays.asList( strArgs));
		Process process = builder.inheritIO().start();
		// The child is destroyed before the assertion fails, so a hung installer does not outlive
		// the test.
		boolean bExited = process.waitFor( 60, TimeUnit.SECONDS);
		if ( !bExited)
			process.destroy();
		assertTrue( bExited);
		assertEquals( 0, process.exitValue());
		assertArrayEquals( Files.readAllBytes( fileServerJar.toPath()), Files.readAllBytes( fileJar.toPath()));
		assertTrue( fileJar.lastModified() >= lStart);
		// started.txt may appear only after the child has exited, so this polls up to
		// SwingTestAux's 20-second limit.
		SwingTestAux.waitFor( fileStarted::isFile, "the lab's start");
		assertEquals( strStarted, Files.readString( fileStarted.toPath()));
	}

	/*----------------------------------------------------------------
	|	main: the child's student: clicks Install and runs the lab.
	|-----------------------------------------------------------------*/
	public static void main( String[] args) throws Exception
	{
		// With no arguments Installer runs in install mode; the window title must match exactly or
		// window() times out.
		Installer.main( new String[0]);
		SwingTestAux.click( SwingTestAux.window( "Installer - Version: 2023.07.17"), "Install");
		// The install test expects this Yes to start the lab with no arguments, giving "started ".
		SwingTestAux.press( "Installation Successful", "Yes");
	}

	@Test
	public void installCopiesTheJarFromTheServerAndStartsIt() throws Exception
	{
		File fileHome = new File( System.getProperty( "user.home"), "student");	// no Desktop
		// With no Desktop under this home, the lab is expected in Documents/JarClientDirectory;
		// the child runs InstallerIT.main as its student.
		installAndStart( fileHome, new File( fileHome, "Documents/JarClientDirectory/OffDemCurves.jar"), "started ", 
			InstallerIT.class.getName());
	}

	@Test
	public void updateModeReplacesTheJarAndStartsIt() throws Exception
	{
		File fileHome = new File( System.getProperty( "user.home"), "up dater");	// a space in the paths
		File fileJar = new File( fileHome, "Desktop/OffDemCurves.jar");
		File fileInstaller = new File( fileHome, "Desktop/OffDemCurvesInstaller.jar");
		fileJar.getParentFile().mkdirs();
		// The content "old" and a modification time of 1000 ms make both the byte comparison and
		// the time check fail unless the jar is really replaced.
		Files.writeString( fileJar.toPath(), "old");
		fileJar.setLastModified( 1000);
		// The child runs Installer.main directly with the jar path then the installer path; the
		// lab is expected to start with the installer path as its one argument.
		installAndStart( fileHome, fileJar, "started " + fileInstaller.getPath(), 
			"bellemex.Installer", fileJar.getPath(), fileInstaller.getPath());
	}

	/*----------------------------------------------------------------
	|	UpdateYes: the child's student answers Yes to the update check
	|	of a frame run from the jar on its class path.
	|-----------------------------------------------------------------*/
	public static class UpdateYes
	{
		public static void main( String[] args) throws Exception
		{
			// A one-element array lets the lambda run on the event thread hand back the frame it
			// builds.
			JFrame[] frame = new JFrame[1];
			SwingUtilities.invokeAndWait( () -> frame[0] = new CreateJavaCodeAndSpecsApp());
			// checkForUpdate runs on its own thread because it waits in the modal Update box,
			// which the main thread then answers.
			new Thread( () -> new EconLabJarInstallerUtility( frame[0]).checkForUpdate( frame[0])).start();
			SwingTestAux.press( "Update", "Yes");
		}
	}

	@Test
	public void yesToTheUpdateRunsTheServersInstallerWithTheJarsPaths() throws Exception
	{
		// econlab.jar installed in a folder whose path holds a space; the served installer notes its start
		File fileJar = new File( System.getProperty( "user.home"), "lab user/econlab.jar");
		File fileInstaller = new File( fileJar.getParentFile(), "econlabInstaller.jar");
		fileJar.getParentFile().mkdirs();
		// The packaged jar is copied into a folder whose name has a space, so its paths must
		// survive being passed on as arguments.
		Files.copy( new File( "target/econlab.jar").toPath(), fileJar.toPath(), StandardCopyOption.REPLACE_EXISTING);
		File fileServer = new File( fileWeb, "JarServerDirectory/econlab");
		fileServer.mkdirs();
		Files.copy( fileServerJar.toPath(), new File( fileServer, "econlabInstaller.jar").toPath(), StandardCopyOption.REPLACE_EXISTING);
		// The second line is the upload time, one second after the copy's modification time, so an
		// update is offered.
		Files.writeString( new File( fileServer, "econlabSpecs.txt").toPath(), "econlab.jar\n" + (fileJar.lastModified() + 1000) + "\n");
		String strClassPath = fileJar.getPath();
		// endsWith("classes") drops both target/classes and target/test-classes, so the frame and
		// utility load from the copied jar; test-classes is added back last for UpdateYes and
		// SwingTestAux.
		for ( String strPath : System.getProperty( "java.class.path").split( File.pathSeparator))
			if ( !strPath.endsWith( "econlab.jar") && !strPath.endsWith( "classes"))
				strClassPath += File.pathSeparator + strPath;
		strClassPath += File.pathSeparator + new File( "target/test-classes").getAbsolutePath();
		Process process = new ProcessBuilder( "java", "-Duser.home=" + System.getProperty( "user.home"), 
			"-Deconlab.server=" + System.getProperty( "econlab.server"), "-cp", strClassPath, UpdateYes.class.getName())
			.inheritIO().start();
		// Only the child's end within 60 seconds is checked, not its exit value.
		assertTrue( process.waitFor( 60, TimeUnit.SECONDS));
		File fileStarted = new File( fileJar.getParentFile(), "started.txt");
		SwingTestAux.waitFor( fileStarted::isFile, "the installer's start");
		// Both paths contain the space, and started.txt still holds each as one argument, joined
		// by single spaces.
		assertEquals( "started " + fileJar.getPath() + " " + fileInstaller.getPath(), Files.readString( fileStarted.toPath()));
	}

	static boolean updateOffered( long lUploadTime) throws Exception
	{
		// the update check of a frame run from econlab.jar, against the upload time of econlabSpecs.txt
		File fileSpecs = new File( fileWeb, "JarServerDirectory/econlab/econlabSpecs.txt");
		fileSpecs.getParentFile().mkdirs();
		// The specs are rewritten on each call, so every call compares against its own upload
		// time.
		Files.writeString( fileSpecs.toPath(), "econlab.jar\n" + lUploadTime + "\n");
		JFrame[] frame = new JFrame[1];
		SwingUtilities.invokeAndWait( () -> frame[0] = new CreateJavaCodeAndSpecsApp());
		Thread thread = new Thread( () -> new EconLabJarInstallerUtility( frame[0]).checkForUpdate( frame[0]));
		thread.start();
		// Either the check thread ends without offering anything, or it blocks in the Update box.
		SwingTestAux.waitFor( () -> !thread.isAlive() || SwingTestAux.showing( "Update") != null, "the update check");
		// A thread still alive here is waiting in the Update box, so being alive means the update
		// was offered.
		boolean bOffered = thread.isAlive();
		if ( bOffered)
			SwingTestAux.press( "Update", "No");
		thread.join();
		// Disposing the frame lets the next call build a fresh one.
		frame[0].dispose();
		return bOffered;
	}

	@Test
	public void theUpdateIsOfferedOnlyWhenTheServersUploadIsLater() throws Exception
	{
		// The frame here is loaded from target/econlab.jar, so its modification time is the
		// installed time; an upload one second later must be offered and an equal one must not.
		long lJarTime = new File( "target/econlab.jar").lastModified();
		assertTrue( updateOffered( lJarTime + 1000));
		assertFalse( updateOffered( lJarTime));
		int iPort;
		// Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
		// there.
		try ( ServerSocket socket = new ServerSocket( 0))
		{
			iPort = socket.getLocalPort();
		}
		String strServer = System.getProperty( "econlab.server");
		System.setProperty( "econlab.server", "http://localhost:" + iPort);	// no server
		long lStart = System.currentTimeMillis();
		assertFalse( updateOffered( lJarTime + 1000));
		// With nothing listening, the check must give up within 1.5 seconds and offer no update.
		assertTrue( System.currentTimeMillis() - lStart < 1500);
		System.setProperty( "econlab.server", strServer);
	}
}
