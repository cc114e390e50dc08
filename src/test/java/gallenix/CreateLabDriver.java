package gallenix;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.*;
import javax.tools.ToolProvider;

// Drives the three CreateLab tools as a user does, a text editor standing in for WindowBuilder.
// user.home is target/home (pom.xml); each lab gets a fresh project folder under Documents/Eclipse.
public class CreateLabDriver {
	// Components pasted from the palette and renamed: five kinds, the scroll bar with both its labels.
	public static final String strFiveComponents = "\t\tJCheckBox checkBox_Show = new JCheckBox(\"Show\");\n"
		+ "\t\tJButton button_Go = new JButton(\"Go\");\n\t\tJComboBox<String> comboBox_Kind = new JComboBox<String>();\n"
		+ "\t\tJLabel label_Mean = new JLabel(\"Mean\");\n\t\tJScrollBar scrollBar_Size = new JScrollBar();\n"
		+ "\t\tJLabel labEVal_Size = new JLabel(\"Size = \");\n\t\tJLabel labEMsg_Size = new JLabel(\"labEMsg\");\n";
	public static final String strWrongName = "\t\tJCheckBox chkWrong = new JCheckBox(\"Wrong\");\n";
	public static final List<String> listFiveNames =
		List.of("scrollBar_Size", "label_Mean", "checkBox_Show", "comboBox_Kind", "button_Go");

	// A fresh project folder for the lab, and the templates where the tools read them.
	public static File project(String strLab) throws Exception {
		File fileEclipse = new File(System.getProperty("user.home"), "Documents/Eclipse");
		File fileTemplates = new File(fileEclipse, "Development/Templates");
		fileTemplates.mkdirs();
		for (String strName : new String[] { "TEMPLATE.java", "TEMPLATE.txt" })
			Files.copy(new File("Templates", strName).toPath(), new File(fileTemplates, strName).toPath(),
				StandardCopyOption.REPLACE_EXISTING);
		File fileProject = new File(fileEclipse, strLab + "Project");
		delete(fileProject);
		new File(fileProject, "src/" + strLab.toLowerCase()).mkdirs();
		return fileProject;
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	// <Project>/src/<package>/<Lab>.java
	public static File javaFile(File fileProject, String strLab) {
		return new File(fileProject, "src/" + strLab.toLowerCase() + "/" + strLab + ".java");
	}

	// A lab made earlier from the templates (what New writes), holding the components.
	public static File labMadeEarlier(String strLab, String strComponents) throws Exception {
		File fileProject = project(strLab);
		String strJava = read(new File("Templates/TEMPLATE.java")).replace("TEMPLATEPACKAGE", strLab.toLowerCase());
		Files.writeString(javaFile(fileProject, strLab).toPath(), strJava.replace("TEMPLATE", strLab));
		Files.writeString(new File(fileProject, strLab + ".txt").toPath(),
			read(new File("Templates/TEMPLATE.txt")).replace("TEMPLATE", strLab));
		paste(javaFile(fileProject, strLab), strComponents);
		return fileProject;
	}

	// The author pastes components into the constructor, above the View constructor marker, and saves.
	public static void paste(File fileJava, String strComponents) throws Exception {
		String strJava = read(fileJava);
		int i = strJava.indexOf("\t\t// View constructor >>>>");
		Files.writeString(fileJava.toPath(), strJava.substring(0, i) + strComponents + strJava.substring(i));
	}

	public static String read(File file) throws Exception {
		return Files.readString(file.toPath());
	}

	// The parts stand in the text in this order.
	public static void assertInOrder(String strText, String... strParts) {
		int iFrom = 0;
		for (String strPart : strParts) {
			int i = strText.indexOf(strPart, iFrom);
			assertTrue("missing or out of order: " + strPart, i >= 0);
			iFrom = i + strPart.length();
		}
	}

	// Continue / Open / Append of a lab holding the five components and a wrongly named one.
	public static void assertListsTheComponentsAndReportsTheWrongName(JFrame frame) throws Exception {
		assertTrue(answer("Component Name Error", "OK").contains("JCheckBox: chkWrong"));
		List<String> listNames = new ArrayList<String>(listFiveNames);
		listNames.add(3, "chkWrong");
		assertEquals(listNames, waitFor(() -> tableNames(frame).size() == 6 ? tableNames(frame) : null));
	}

	// A click on the scroll bar row writes its segments and its search's at the markers; the row goes.
	public static void assertRowClickWritesTheScrollBar(JFrame frame, File fileProject, String strLab) throws Exception {
		waitFor(() -> tableNames(frame).size() == 5);
		clickRow(frame, "scrollBar_Size");
		assertInOrder(read(new File(fileProject, "~" + strLab + ".java")),
			"\tJEconLabScrollBar econBar_Size;\n\tJEconLabSearch econMsg_Size;\n\t// View fields >>>>",
			"JLabel labEMsg_Size = new JLabel(\"labEMsg\");",
			"\t\teconBar_Size =  new JEconLabScrollBar(scrollBar_Size, labEVal_Size, \"Size = \");\n",
			"c.setdEconLabValue_Size(econBar_Size.getSliderDouble());",
			"\t\teconMsg_Size =  new JEconLabSearch(econBar_Size, labEMsg_Size);\n\t\t// View constructor >>>>",
			"econBar_Size.init(strLabSpecs[0]);\n\t\t\teconMsg_Size.init(strLabSpecs[1]);\n\t\t// Lab specs >>>>",
			"strVector = Split.toString(strProbSpecs[iProblem][1].toUpperCase(), \" \");",
			"econBar_Size.setSliderDefault();", "// Problem specs >>>>",
			"protected void econBar_SizeFired() {", "// Fired methods >>>>",
			"\tdouble dEconLabValue_Size;\n\t// Controller fields >>>>",
			"protected void setdEconLabValue_Size(double dEconLabValue_Size) {", "// Controller getters and setters >>>>",
			"\t\t\tview.econMsg_Size.isSliderValueOptimal(70);\n\t\t// Results >>>>");
		assertInOrder(read(new File(fileProject, "~" + strLab + ".txt")),
			"!! JEconLabScrollBar: econBar_Size 0 100 10 50\n!! JEconLabSearch: econMsg_Size <_0 =_0 >_0\n!! Lab specs >>>>\n",
			strLab + ": Problem 1\n!! JEconLabScrollBar> econBar_Size B\n!! Problem specs >>>>\n");
		assertEquals(listFiveNames.subList(1, 5), tableNames(frame));
	}

	// File > Save after a click on the check box row asks, then writes the lab's files.
	public static void assertSaveAsksAndWrites(JFrame frame, File fileProject, String strLab) throws Exception {
		waitFor(() -> tableNames(frame).size() == 5);
		clickRow(frame, "checkBox_Show");
		clickMenu(frame, "File", "Save");
		assertTrue(answer("Confirmation", "Yes").contains("checkBox_Show"));
		assertInOrder(read(javaFile(fileProject, strLab)), "fired.checkBox_ShowFired();", "// View constructor >>>>");
		assertInOrder(read(new File(fileProject, strLab + ".txt")), "!! JCheckBox> checkBox_Show TTT\n!! Problem specs >>>>");
	}

	public static void assertCloseRemovesTheTemporaryFiles(JFrame frame, File fileProject) throws Exception {
		waitFor(() -> tableNames(frame).size() == 5);
		clickMenu(frame, "File", "Close");
		sync();
		assertArrayEquals(new String[0], fileProject.list((file, strName) -> strName.startsWith("~")));
		assertEquals(List.of(), tableNames(frame));
	}

	public static void assertHelpShowsTheTwoNotes(JFrame frame) throws Exception {
		clickMenu(frame, "Help", "Prefixes");
		assertInOrder(answer("Prefix Notation", "OK"), "checkBoxXXXX", "labEValXXXX", "labEMsgXXXX");
		clickMenu(frame, "Help", "Specs");
		assertInOrder(answer("Specs Notation", "OK"), "B: Both scrollbar and label visible", "z: Set (TF-)");
	}

	// The blank lab compiles against the project's classes and opens its window, reading its specs.
	public static void assertCompilesAndRuns(File fileProject, String strLab) throws Exception {
		String strClassPath = new File("target/classes").getAbsolutePath();
		File fileBin = new File(fileProject, "bin");
		File fileLog = new File(fileProject, "run.log");
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
			"-cp", strClassPath, "-d", fileBin.getPath(), javaFile(fileProject, strLab).getPath()));
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
			"-cp", strClassPath + File.pathSeparator + fileBin, strLab.toLowerCase() + "." + strLab)
			.directory(fileProject).redirectErrorStream(true).redirectOutput(fileLog).start();
		assertFalse("the lab ended", process.waitFor(4, TimeUnit.SECONDS));
		process.destroy();
		process.waitFor();
		assertEquals("", read(fileLog));
	}

	// Swing: each step runs on the event thread; a modal dialog is answered from the test thread.
	public static void later(Runnable runnable) {
		SwingUtilities.invokeLater(runnable);
	}

	public static void onEdt(Runnable runnable) {
		try {
			SwingUtilities.invokeAndWait(runnable);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void sync() {
		onEdt(() -> { });
	}

	public static <T> T waitFor(Supplier<T> supplier) throws Exception {
		for (int i = 0; i < 300; i++) {
			T t = supplier.get();
			if (t != null && !Boolean.FALSE.equals(t))
				return t;
			Thread.sleep(50);
		}
		fail("waited in vain");
		return null;
	}

	private static <T extends Window> T showing(Class<T> type, String strTitle) throws Exception {
		return waitFor(() -> {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing()
					&& strTitle.equals(window instanceof JDialog ? ((JDialog) window).getTitle() : ((JFrame) window).getTitle()))
					return type.cast(window);
			return null;
		});
	}

	// Presses the button of the showing dialog of that title, lets the tool go on; returns the dialog's message.
	public static String answer(String strTitle, String strButton) throws Exception {
		JDialog dialog = showing(JDialog.class, strTitle);
		String strMessage = "";
		for (Component component : components(dialog))
			if (component instanceof JLabel)
				strMessage += ((JLabel) component).getText() + "\n";
		clickButton(dialog, strButton);
		waitFor(() -> !dialog.isShowing());
		sync();
		return strMessage;
	}

	// Chooses the file in the file selector window (JFileSelector) of that title.
	public static void chooseFile(String strTitle, File file) throws Exception {
		JFrame frame = showing(JFrame.class, strTitle);
		JFileChooser chooser = (JFileChooser) components(frame).stream().filter(c -> c instanceof JFileChooser).findFirst().get();
		later(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	public static void clickMenu(JFrame frame, String strMenu, String strItem) {
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenu menu = frame.getJMenuBar().getMenu(i);
			for (int j = 0; strMenu.equals(menu.getText()) && j < menu.getItemCount(); j++)
				if (strItem.equals(menu.getItem(j).getText()))
					later(menu.getItem(j)::doClick);
		}
	}

	public static void clickButton(Container container, String strText) {
		for (Component component : components(container))
			if (component instanceof AbstractButton && strText.equals(((AbstractButton) component).getText()))
				later(((AbstractButton) component)::doClick);
	}

	// The names (second column) of the components table, none when it is not shown.
	public static List<String> tableNames(JFrame frame) {
		List<String> list = new ArrayList<String>();
		onEdt(() -> {
			for (Component component : components(frame))
				for (int i = 0; component instanceof JTable && component.isShowing() && i < ((JTable) component).getRowCount(); i++)
					list.add((String) ((JTable) component).getValueAt(i, 1));
		});
		return list;
	}

	// A click on the row of that component, as JTableAux sees it.
	public static void clickRow(JFrame frame, String strName) {
		int iRow = tableNames(frame).indexOf(strName);
		later(() -> {
			JTable table = (JTable) components(frame).stream().filter(c -> c instanceof JTable && c.isShowing()).findFirst().get();
			table.setRowSelectionInterval(iRow, iRow);
			Rectangle rectangle = table.getCellRect(iRow, 1, true);
			table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0,
				rectangle.x + 1, rectangle.y + 1, 1, false));
		});
		sync();
	}

	public static List<Component> components(Container container) {
		List<Component> list = new ArrayList<Component>();
		for (Component component : container.getComponents()) {
			list.add(component);
			if (component instanceof Container)
				list.addAll(components((Container) component));
		}
		return list;
	}

	// Closes the windows a test left open (not the hidden owner of the option boxes).
	public static void disposeWindows() {
		onEdt(() -> {
			for (Window window : Window.getWindows())
				if (window instanceof JFrame || window instanceof JDialog)
					window.dispose();
		});
	}
}
