/*
 * Tests EconLabAndProbSpecsUtility.readAndProcessFile. Lines before the first %% become trimmed
 * lab specs, and each %%-separated block becomes one problem's lines, with blank and !! lines
 * dropped. A path where no file exists is read from the named jar resource.
 */
package fweconlab;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EconLabAndProbSpecsTupleTest
{
	@Test
	public void readsLabSpecsAndProblemsSkippingComments() throws Exception
	{
		File file = File.createTempFile( "specs", ".txt");
		// Traced: "!! comment" and the blank line are dropped, "  2 5 10  " is trimmed, and "!!
		// JCheckBox> checkBoxA" is dropped from problem 1 while TTT stays.
		Files.writeString( file.toPath(), "!! comment\n0 1 0.1 0.5\n\n  2 5 10  \n%%\nTitle 1\n!! JCheckBox> checkBoxA\nTTT\nDo this.\n%%\nTitle 2\nDo that.\n");
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile( file.getPath(), "strSpecs");
		assertArrayEquals( new String[] { "0 1 0.1 0.5", "2 5 10" }, tuple.strLabSpecs);
		assertEquals( 2, tuple.strProbSpecs.length);
		assertArrayEquals( new String[] { "Title 1", "TTT", "Do this." }, tuple.strProbSpecs[0]);
		assertArrayEquals( new String[] { "Title 2", "Do that." }, tuple.strProbSpecs[1]);
		file.delete();
	}

	@Test
	public void readsTheJarResourceWhereNoFileStands()
	{
		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile(
			FileUtility.constructFilePath( "no-such-folder", "LabOpinionPollSpecs.txt"), "strOpinionPollSpecs");
		assertEquals( "0 1 0.01 0.5", tuple.strLabSpecs[0]);
	}
}
