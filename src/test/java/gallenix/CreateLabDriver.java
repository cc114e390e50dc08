package gallenix;

import static fwgeneral.swing.SwingTestAux.*;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.*;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.*;
import javax.tools.ToolProvider;

// Drives the CreateLab tools as a user does, a text editor standing in for WindowBuilder.
// user.home is target/home (pom.xml); each lab has a fresh project folder under Documents/Eclipse.
public class CreateLabDriver {
	// Palette components renamed: five kinds, the scroll bar with both its labels.
	public static final String strFiveComponents = "JCheckBox checkBox_Show = new JCheckBox(\"Show\");\n"
		+ "JButton button_Go = new JButton(\"Go\");\nJComboBox<String> comboBox_Kind = new JComboBox<String>();\n"
		+ "JLabel label_Mean = new JLabel(\"Mean\");\nJScrollBar scrollBar_Size = new JScrollBar();\n"
		+ "JLabel labEVal_Size = new JLabel(\"Size = \");\nJLabel labEMsg_Size = new JLabel(\"labEMsg\");\n";
	/**
	 * Named outside the kind_Name form of the others, so Open reports it as a Component Name Error
	 * yet still lists it as a row (six rows, not five).
	 */
	public static final String strWrongName = "JCheckBox chkWrong = new JCheckBox(\"Wrong\");\n";

	// A fresh project folder for the lab; the templates where the tools read them.
	public static File project(String strLab) throws Exception {
		Path pathEclipse = Path.of(System.getProperty("user.home"), "Documents/Eclipse");
		Files.createDirectories(pathEclipse.resolve("Development/Templates"));
		// REPLACE_EXISTING lets the copy run again over templates left by an earlier test; without
		// it Files.copy throws FileAlreadyExistsException.
		for (String strName : new String[] { "TEMPLATE.java", "TEMPLATE.txt" })
			Files.copy(Path.of("Templates", strName), pathEclipse.resolve("Development/Templates/" + strName),
				StandardCopyOption.REPLACE_EXISTING);
		File fileProject = pathEclipse.resolve(strLab + "Project").toFile();
		// Whatever an earlier run left, such as ~ files or bin, is removed before the lab starts.
		delete(fileProject);
		// The package folder is the lab name in lower case, matching javaFile and the package the
		// template replacement writes.
		new File(fileProject, "src/" + strLab.toLowerCase()).mkdirs();
		return fileProject;
	}

	/**
	 * Depth first: listFiles is null for a plain or missing file, so one call removes a file, a
	 * whole folder or nothing.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	public static File javaFile(File fileProject, String strLab) {
		return new File(fileProject, "src/" + strLab.toLowerCase() + "/" + strLab + ".java");
	}

	// A lab made earlier from the templates (what New writes), holding the components.
	public static File labMadeEarlier(String strLab, String strComponents) throws Exception {
		File fileProject = project(strLab);
		// TEMPLATEPACKAGE must be replaced before TEMPLATE, or "TEMPLATEPACKAGE" would become
		// "GRowPACKAGE" for lab GRow.
		Files.writeString(javaFile(fileProject, strLab).toPath(), read(new File("Templates/TEMPLATE.java"))
			.replace("TEMPLATEPACKAGE", strLab.toLowerCase()).replace("TEMPLATE", strLab));
		// The specs file sits at the project root, not under src, where the tools read and write
		// it.
		Files.writeString(Path.of(fileProject + "/" + strLab + ".txt"), read(new File("Templates/TEMPLATE.txt")).replace("TEMPLATE", strLab));
		paste(javaFile(fileProject, strLab), strComponents);
		return fileProject;
	}

	// The author pastes components above the View constructor marker and saves.
	public static void paste(File fileJava, String strComponents) throws Exception {
		String strJava = read(fileJava);
		// The marker must be present with its two tabs; if it is missing, indexOf gives -1 and
		// substring throws.
		int i = strJava.indexOf("\t\t// View constructor >>>>");
		Files.writeString(fileJava.toPath(), strJava.substring(0, i) + strComponents + strJava.substring(i));
	}

	public static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}

	/**
	 * Each part is searched for from the end of the previous match, so the parts must appear in
	 * this order and must not overlap.
	 */
	public static void assertInOrder(String strText, String... strParts) {
		int i = 0;
		for (String strPart : strParts) {
			i = strText.indexOf(strPart, i);
			assertTrue("missing or out of order: " + strPart, i >= 0);
			i += strPart.length();
		}
	}

	// The jobs the tools share, from their components table on.
	public static void assertListsTheComponentsAndReportsTheWrongName(JFrame frame) throws Exception {
		assertTrue(press("Component Name Error", "OK").contains("JCheckBox: chkWrong"));
		// The tool sets the row order, not the paste order; labEVal_Size and labEMsg_Size get no
		// rows of their own, since they go with scrollBar_Size.
		waitFor(() -> tableNames(frame).size() == 6, "six rows");
		assertEquals(List.of("scrollBar_Size", "label_Mean", "checkBox_Show", "chkWrong", "comboBox_Kind", "button_Go"), tableNames(frame));
	}

	// The scroll bar row: its segments and its search's at the markers, its spec comments; the row goes.
	public static void assertRowClickWritesTheScrollBar(JFrame frame, File fileProject, String strLab) throws Exception {
		clickRow(frame, "scrollBar_Size");
		// The tools write to the ~ copies until Save; spacing such as the double space in "=  new"
		// is matched exactly.
		assertInOrder(read(new File(fileProject, "~" + strLab + ".java")),
			"\tJEconLabScrollBar econBar_Size;\n\tJEconLabSearch econMsg_Size;\n\t// View fields >>>>", "JLabel labEMsg_Size",
			"\t\teconBar_Size =  new JEconLabScrollBar(scrollBar_Size, labEVal_Size, \"Size = \");\n",
			"\t\teconMsg_Size =  new JEconLabSearch(econBar_Size, labEMsg_Size);\n\t\t// View constructor >>>>",
			"econBar_Size.init(strLabSpecs[0]);\n\t\t\teconMsg_Size.init(strLabSpecs[1]);\n\t\t// Lab specs >>>>",
			"Split.toString(strProbSpecs[iProblem][1].toUpperCase(), \" \");", "// Problem specs >>>>",
			"void econBar_SizeFired() {", "// Fired methods >>>>", "\tdouble dEconLabValue_Size;\n\t// Controller fields >>>>",
			"void setdEconLabValue_Size(double dEconLabValue_Size)", "// Controller getters and setters >>>>",
			"\t\t\tview.econMsg_Size.isSliderValueOptimal(70);\n\t\t// Results >>>>");
		assertInOrder(read(new File(fileProject, "~" + strLab + ".txt")),
			"!! JEconLabScrollBar: econBar_Size 0 100 10 50\n!! JEconLabSearch: econMsg_Size <_0 =_0 >_0\n!! Lab specs >>>>\n",
			strLab + ": Problem 1\n!! JEconLabScrollBar> econBar_Size B\n!! Problem specs >>>>\n");
		// The clicked row leaves the table and the other rows keep their order.
		assertEquals(List.of("label_Mean", "checkBox_Show", "comboBox_Kind", "button_Go"), tableNames(frame));
	}

	// Rows dragged over at once: two scroll bars (only A with a message label), then a label with two check
	// boxes, which stay for a drag of their own; each component gets its code once and its own problem spec.
	public static final String strSeveralComponents = "JScrollBar scrollBar_A = new JScrollBar();\n"
		+ "JLabel labEVal_A = new JLabel(\"A = \");\nJLabel labEMsg_A = new JLabel(\"labEMsg\");\n"
		+ "JScrollBar scrollBar_B = new JScrollBar();\nJLabel labEVal_B = new JLabel(\"B = \");\n"
		+ "JLabel label_E = new JLabel(\"E\");\nJCheckBox checkBox_C = new JCheckBox(\"C\");\nJCheckBox checkBox_D = new JCheckBox(\"D\");\n";

	public static void assertSeveralRowsWriteEachComponentOnce(JFrame frame, File fileProject, String strLab) throws Exception {
		clickRow(frame, "scrollBar_A", "scrollBar_B");
		// Only label_E is written from this drag; the check boxes stay, as the next assertion
		// requires.
		clickRow(frame, "label_E", "checkBox_C", "checkBox_D");
		assertEquals(List.of("checkBox_C", "checkBox_D"), tableNames(frame));
		clickRow(frame, "checkBox_C", "checkBox_D");
		String strJava = read(new File(fileProject, "~" + strLab + ".java"));
		// Problem spec indices 1 to 5 follow the click order A, B, E, C, D.
		assertInOrder(strJava, "econMsg_A =  new JEconLabSearch(econBar_A, labEMsg_A);", "// View constructor >>>>",
			"[1].toUpperCase()", "econBar_A.setSliderVisible", "[2].toUpperCase()", "econBar_B.setSliderVisible",
			"[3].toUpperCase()", "label_E.setVisible", "[4].toUpperCase()", "checkBox_C.setVisible",
			"[5].toUpperCase()", "checkBox_D.setVisible", "// Problem specs >>>>");
		// B has no labEMsg_B label, so it gets no search.
		assertFalse(strJava.contains("econMsg_B"));
		// Equal first and last positions: the fired method is written at most once.
		assertEquals(strJava.indexOf("void econBar_AFired()"), strJava.lastIndexOf("void econBar_AFired()"));
		// Check boxes dragged together share one problem spec line.
		assertInOrder(read(new File(fileProject, "~" + strLab + ".txt")), "!! JLabel> label_E TT\n", "!! JCheckBox> checkBox_C checkBox_D TTT TTT\n");
	}

	public static void assertSaveAsksAndWrites(JFrame frame, File fileProject, String strLab) throws Exception {
		clickRow(frame, "checkBox_Show");
		clickMenu(frame, "File", "Save");
		assertTrue(press("Confirmation", "Yes").contains("checkBox_Show"));
		// After Save, the lab's own files (no ~) hold the written code and specs.
		assertInOrder(read(javaFile(fileProject, strLab)), "fired.checkBox_ShowFired();", "// View constructor >>>>");
		assertInOrder(read(new File(fileProject, strLab + ".txt")), "!! JCheckBox> checkBox_Show TTT\n!! Problem specs >>>>");
	}

	public static void assertCloseRemovesTheTemporaryFiles(JFrame frame, File fileProject) throws Exception {
		// The five pasted components must be listed before Close.
		waitFor(() -> tableNames(frame).size() == 5, "five rows");
		clickMenu(frame, "File", "Close");
		// No ~ file may remain in the project folder after Close.
		assertArrayEquals(new String[0], fileProject.list((file, strName) -> strName.startsWith("~")));
		assertEquals(List.of(), tableNames(frame));
	}

	public static void assertHelpShowsTheTwoNotes(JFrame frame) throws Exception {
		clickMenu(frame, "Help", "Prefixes");
		assertInOrder(press("Prefix Notation", "OK"), "checkBoxXXXX", "labEValXXXX", "labEMsgXXXX");
		clickMenu(frame, "Help", "Specs");
		assertInOrder(press("Specs Notation", "OK"), "B: Both scrollbar and label visible", "z: Set (TF-)");
	}

	// The blank lab compiles against the project's classes and opens its window, reading its specs.
	public static void assertCompilesAndRuns(File fileProject, String strLab) throws Exception {
		// The lab is compiled against target/classes, the tool's own classes that the generated
		// code uses.
		String strClassPath = new File("target/classes").getAbsolutePath(), strBin = fileProject + "/bin";
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", strClassPath, "-d", strBin, javaFile(fileProject, strLab).getPath()));
		File fileLog = new File(fileProject, "run.log");
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
			strClassPath + File.pathSeparator + strBin, strLab.toLowerCase() + "." + strLab)
			.directory(fileProject).redirectErrorStream(true).redirectOutput(fileLog).start();
		// false means the lab was still running after 4 seconds, with its window open.
		assertFalse("the lab ended", process.waitFor(4, TimeUnit.SECONDS));
		process.destroy();
		// The process must end before the log is read, or the log could still be growing.
		process.waitFor();
		// stderr is merged into the log, so an empty log also means no exception trace.
		assertEquals("", read(fileLog));
	}

	// The names (second column) in the components table shown, as JTableAux fills it.
	public static List<String> tableNames(JFrame frame) {
		List<String> list = new ArrayList<String>();
		// The table is looked up again on each pass; while no table is showing, the list is empty.
		for (int i = 0; table(frame) != null && i < table(frame).getRowCount(); i++)
			list.add((String) table(frame).getValueAt(i, 1));
		return list;
	}

	private static JTable table(JFrame frame) {
		JTable table = find(frame, JTable.class, null);
		// A table that is not showing counts as none.
		return table != null && table.isShowing() ? table : null;
	}

	// A click on the row of that component (a drag over the rows of those components), as JTableAux hears it.
	public static void clickRow(JFrame frame, String... strNames) throws Exception {
		// Every named row must be listed before the selection is made.
		waitFor(() -> tableNames(frame).containsAll(List.of(strNames)), String.join(" ", strNames));
		onEDT(() -> {
			JTable table = table(frame);
			// The first name anchors the selection; the others are added to it.
			int iRow = tableNames(frame).indexOf(strNames[0]);
			table.setRowSelectionInterval(iRow, iRow);
			for (String strName : strNames)
				table.addRowSelectionInterval(tableNames(frame).indexOf(strName), tableNames(frame).indexOf(strName));
			Rectangle rectangle = table.getCellRect(iRow, 1, true);
			// The release lands one pixel inside the name cell of the first row.
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, 0, 0, rectangle.x + 1, rectangle.y + 1, 1, false));
		});
	}
}
