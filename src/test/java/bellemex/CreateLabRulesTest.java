/*
 * Checks rules of the lab tools on files in a temporary project folder. filePaths makes lab "Lab"
 * in package "pkg" of that folder and takes the templates from the working directory. Each test
 * writes or copies input files, runs one tool class and asserts on the arrays or file text it
 * produces. Every test builds fresh paths, so none depends on another's files.
 */
package bellemex;

import static gallenix.CreateLabDriver.assertInOrder;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// The rules under the lab tools, once, on bellemex's copies: JavaCodeAndSpecsMake shares its paths, table
// and segment writer, and the other copies hold the same code.
public class CreateLabRulesTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	// Lab "Lab" in package "pkg" of the project folder, with the repository's templates.
	private CreateLabConstructFilePaths filePaths() throws Exception {
		// The same temporary root serves as both project arguments.
		String strProject = folder.getRoot().getPath();
		return new CreateLabConstructFilePaths(folder.newFolder("src", "pkg").getPath(), strProject, strProject, "Lab",
			new File("").getAbsolutePath());
	}

	private CreateLabCopyFiles copyFiles(CreateLabConstructFilePaths filePaths) {
		return new CreateLabCopyFiles(filePaths, CreateLabUtility.getAllComponentTypes(), folder.getRoot().getPath());
	}

	private static String read(String strPath) throws Exception {
		return Files.readString(Path.of(strPath));
	}

	@Test
	public void componentsAreParsedFromTheJavaLinesThatDeclareThem() throws Exception {
		CreateLabConstructFilePaths filePaths = filePaths();
		// Of the seven lines, only the three expected come back. The rest differ by having no
		// underscore in the name, a leading "!!", no declared type, or a single-tab indent.
		Files.writeString(Path.of(filePaths.getEclipseJavaCodeFilePath()), String.join("\n",
			"\t\tJLabel labelProblemTitle = new JLabel(\"Problem Title\");", "\t\tJComboBox<String> comboBox_Kind = new JComboBox<String>();",
			"\t\tJLabel labEVal_Size = new JLabel(\"Size = \");", "\t\tJScrollBar scrollBar_Size = new JScrollBar();",
			"\t\t!! JButton button_Old = new JButton(\"Old\");", "\t\tlabel_Mean = new JLabel(\"Mean\");", "\tJPanel contentPane = new JPanel();", ""));
		Files.writeString(Path.of(filePaths.getEclipseSpecsTextFilePath()), "");
		// The third field is the quoted constructor text, and null when the constructor has none.
		assertArrayEquals(new String[][] { { "JComboBox", "comboBox_Kind", null }, { "JLabel", "labEVal_Size", "Size = " },
			{ "JScrollBar", "scrollBar_Size", null } }, copyFiles(filePaths).fromEclipseToUnedited());
	}

	@Test
	public void aTablesTextIsItsOwnAndLeavesTheLabsComponentsAlone() throws Exception {
		CreateLabConstructFilePaths filePaths = filePaths();
		Files.writeString(Path.of(filePaths.getEclipseJavaCodeFilePath()), "\t\tJScrollBar scrollBar_Size = new JScrollBar();\n"
			+ "\t\tJLabel labEVal_Size = new JLabel(\"Size = \");\n\t\tJLabel labEMsg_Size = new JLabel(\"labEMsg\");\n");
		Files.writeString(Path.of(filePaths.getEclipseSpecsTextFilePath()), "");
		String[][] strComponents = copyFiles(filePaths).fromEclipseToUnedited();
		CreateLabFillUnprocessedComponentTable table = new CreateLabFillUnprocessedComponentTable(
			CreateLabUtility.getAllComponentTypes(), filePaths, strComponents);
		// The table gives the scroll bar the text "Size = " from labEVal_Size, which shares its
		// "_Size" suffix.
		assertEquals("Size = ", table.constructComponentArray("JEconLabScrollBar")[0][2]);
		// The parsed array itself is unchanged, so the scroll bar's text is still null there.
		assertArrayEquals(new String[] { "JScrollBar", "scrollBar_Size", null }, strComponents[0]);
	}

	@Test
	public void specIndexesCountTheSpecLinesAlreadyInTheLab() throws Exception {
		CreateLabConstructFilePaths filePaths = filePaths();
		copyFiles(filePaths).fromTemplateToUnedited("Lab", "pkg");
		CreateLabConstructSegments segments = new CreateLabConstructSegments("Lab", folder.getRoot().getPath());
		// The template reads the title and the instructions: the first component's spec is field 1.
		String[] strSegments = segments.constructCodeSegments("JCheckBox", new String[][] { { "JCheckBox", "checkBox_A", "A" } });
		// The template already uses problem field 0, so the first new component's spec is field 1.
		assertTrue(strSegments[3].contains("strProbSpecs[iProblem][1].toUpperCase()"));
		String strPath = filePaths.getTempUneditedJavaCodeFilePath();
		Files.writeString(Path.of(strPath), read(strPath)
			+ "\t\tx = strLabSpecs[0];\n\t\ty = strProbSpecs[iProblem][1];\n!! z = strLabSpecs[1] + strProbSpecs[iProblem][2];\n");
		strSegments = segments.constructCodeSegments("JComboBox", new String[][] { { "JComboBox", "comboBox_B", null } });
		// The "!!" line's indexes are not counted. Counting them would give lab spec 2 and problem
		// spec 3 instead of 1 and 2.
		assertTrue(strSegments[2].contains("Split.toString(strLabSpecs[1], \" \")"));
		assertTrue(strSegments[3].contains("strProbSpecs[iProblem][2].toUpperCase()"));
	}

	@Test
	public void segmentsGoAboveTheirMarkersInOrder() throws Exception {
		CreateLabConstructFilePaths filePaths = filePaths();
		copyFiles(filePaths).fromTemplateToUnedited("Lab", "pkg");
		String[] strSegments = new String[11];
		for (int i = 0; i < strSegments.length; i++)
			strSegments[i] = "S" + i + "\n";
		// Segment 4 is empty, and segment 10 is a two-line spec entry.
		strSegments[4] = "";
		strSegments[10] = "!! JCheckBox> checkBox_A\nTTT\n";
		int iLines = read(filePaths.getTempUneditedJavaCodeFilePath()).split("\n").length;
		CreateLabWriteSegmentsToFiles.insertCodeSegments(filePaths, strSegments);
		String strJava = read(filePaths.getTempUneditedJavaCodeFilePath());
		// Segments 0–3 and 5–8 add one line each to the Java file, which is 8 lines. Segment 4
		// adds none, and segments 9 and 10 go to the specs file.
		assertEquals(iLines + 8, strJava.split("\n").length);
		// Each segment must sit directly above its marker; the empty segment 4 leaves a blank line
		// before "Fired methods".
		assertInOrder(strJava, "S0\n\t// View fields >>>>", "S1\n\t\t// View constructor >>>>", "S2\n\t\t// Lab specs >>>>",
			"S3\n\t\t// Problem specs >>>>", "\n\n\t// Fired methods >>>>", "S5\n\t// Controller fields >>>>",
			"S6\n\t// Controller getters and setters >>>>", "S7\n\t\t// Results >>>>\nS8\n\t\t// Graph >>>>");
		// Segment 9 goes above the lab-specs marker. Segment 10's two lines are joined by a space
		// and placed below "Lab: Problem 1".
		assertInOrder(read(filePaths.getTempUneditedSpecsTextFilePath()),
			"S9\n!! Lab specs >>>>\n%%\nLab: Problem 1\n!! JCheckBox> checkBox_A TTT\n!! Problem specs >>>>\n");
	}
}
