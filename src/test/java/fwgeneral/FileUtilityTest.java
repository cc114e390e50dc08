/*
 * Checks that FileUtility joins path parts with exactly one separator whatever slashes they carry,
 * that links always use "/", and that the name helpers split at the last dot only.
 */
package fwgeneral;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class FileUtilityTest
{
	@Test
	public void partsJoinWithOneSeparator()
	{
		String s = File.separator;
		// Two empty parts join to a lone separator, and "Volumes" then follows it without a second
		// one.
		assertEquals( s + "Volumes", FileUtility.constructDirectory( FileUtility.constructDirectory( "", ""), "Volumes"));
		assertEquals( "a" + s + "b", FileUtility.constructDirectory( "a/", "/b"));
		assertEquals( "a" + s + "b.txt", FileUtility.constructFilePath( "a", "b", "txt"));
		assertEquals( "http://h/x/y.txt", FileUtility.constructFileLink( "http://h/x/", "y", "txt"));
	}

	@Test
	public void namesOfAFile()
	{
		String strPath = FileUtility.constructFilePath( "dir", "Lab.v2", "java");
		// Only the last dot splits off the extension, so "Lab.v2.java" keeps "Lab.v2" as its name.
		assertEquals( "Lab.v2", FileUtility.getFileName( strPath));
		assertEquals( "Lab.v2.java", FileUtility.getFileNameExtension( strPath));
		assertEquals( "dir", FileUtility.getFileDirectory( strPath));
	}
}
