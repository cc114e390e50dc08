/*
 * Builds the lab window and walks the user through problems read from TEMPLATE.txt. The
 * constructor places components at fixed positions, reads the specs into strLabSpecs and
 * strProbSpecs, then calls processLabSpecs once and processProbSpecs for problem 0. Previous and
 * Next change iProblem and call processProbSpecs again; it shows the problem's title and
 * instructions, then calls repaint. repaint asks TEMPLATEController for results only while
 * bProbSpecsRead is true, and both helper classes reach the window through the view reference they
 * are given.
 */
package TEMPLATEPACKAGE;

import fweconlab.*;
import fwgeneral.ColorAux;
import fwgeneral.Split;
import fwgeneral.swing.JWindowUtility;

import java.awt.*;
import java.awt.event.*;

import javax.swing.*;

// The lab's window. CreateLab writes the code of the components added above the nine marked lines.
public class TEMPLATE extends JFrame {
	private static final long serialVersionUID = 1L;
	/**
	 * Both helpers are built in field initializers, before the constructor body runs, so they get
	 * the window before any component exists; their constructors only store it.
	 */
	TEMPLATEController c = new TEMPLATEController(this);
	TEMPLATEFired fired = new TEMPLATEFired(this);
	String[] strLabSpecs;
	String[][] strProbSpecs;
	int iProblem = 0;
	/**
	 * Stays false while a problem is being loaded, so repaint never asks for results from half-set
	 * components.
	 */
	boolean bProbSpecsRead = false;
	JLabel labelProblemTitle;
	JTextArea textAreaProblems;
	// View fields >>>>

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new TEMPLATE().setVisible(true);
			}
		});
	}

	public TEMPLATE() {
		setTitle("TEMPLATE");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(0, 0, 680, 520);
		JPanel contentPane = new JPanel();
		// With no layout manager, each setBounds call fixes a component's place and size in
		// pixels.
		contentPane.setLayout(null);
		setContentPane(contentPane);

		JLabel labelProblemTitle = new JLabel("Problem Title");
		labelProblemTitle.setFont(new Font("Lucida Grande", Font.BOLD, 13));
		labelProblemTitle.setHorizontalAlignment(SwingConstants.CENTER);
		labelProblemTitle.setBounds(0, 1, 670, 16);
		contentPane.add(labelProblemTitle);
		this.labelProblemTitle = labelProblemTitle;

		JScrollPane scrollPaneProblems = new JScrollPane();
		scrollPaneProblems.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPaneProblems.setBounds(127, 324, 534, 159);
		contentPane.add(scrollPaneProblems);
		textAreaProblems = new JTextArea();
		textAreaProblems.setWrapStyleWord(true);
		textAreaProblems.setLineWrap(true);
		textAreaProblems.setEditable(false);
		scrollPaneProblems.setViewportView(textAreaProblems);

		JButton buttonPrevious = new JButton("Previous");
		buttonPrevious.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Clamped at 0, so on the first problem Previous reloads that same problem.
				iProblem = Math.max(iProblem - 1, 0);
				processProbSpecs();
			}
		});
		buttonPrevious.setBounds(20, 413, 95, 29);
		contentPane.add(buttonPrevious);

		JButton buttonNext = new JButton("Next");
		buttonNext.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// On the last problem, iProblem is left as it is and only the text changes; with
				// three problems, Next at index 2 shows the completion text.
				if (iProblem < strProbSpecs.length - 1) {
					iProblem++;
					processProbSpecs();
				} else
					textAreaProblems.setText("Lab completed.");
			}
		});
		buttonNext.setBounds(20, 454, 95, 29);
		contentPane.add(buttonNext);

		// Paste the lab's components here, above the next line.
		// View constructor >>>>

		EconLabAndProbSpecsTuple tuple = EconLabAndProbSpecsTuple.EconLabAndProbSpecsUtility.readAndProcessFile("TEMPLATE.txt", "TEMPLATE");
		strLabSpecs = tuple.strLabSpecs;
		strProbSpecs = tuple.strProbSpecs;
		processLabSpecs();
		// Reads row iProblem, which starts at 0, so the specs must hold at least one problem.
		processProbSpecs();
		JWindowUtility.center(this);
	}

	void processLabSpecs() {
		String[] strComboBoxLines;
		// Lab specs >>>>
	}

	// A problem's fields: its title, one for each component, its instructions.
	void processProbSpecs() {
		String[] strVector;
		char[] cValues;
		boolean bValue;
		bProbSpecsRead = false;
		labelProblemTitle.setText(strProbSpecs[iProblem][0]);
		// Problem specs >>>>
		textAreaProblems.setText(strProbSpecs[iProblem][strProbSpecs[iProblem].length - 1]);
		// Scrolls the instructions back to their start after the text is replaced.
		textAreaProblems.setCaretPosition(0);
		// Set before repaint so that the new problem's results are computed.
		bProbSpecsRead = true;
		repaint();
	}

	public void repaint() {
		super.repaint();
		if (bProbSpecsRead)
			c.reportAndGraphResults();
	}
}

// What the lab does when a component fires.
class TEMPLATEFired {
	TEMPLATE view;

	TEMPLATEFired(TEMPLATE view) {
		this.view = view;
	}

	// Fired methods >>>>
}

// The values the components set, and the results shown.
class TEMPLATEController {
	TEMPLATE view;
	String strAxisDataRange;
	String strAxisNames;
	// Controller fields >>>>

	TEMPLATEController(TEMPLATE view) {
		this.view = view;
	}

	// Controller getters and setters >>>>

	void reportAndGraphResults() {
		// Results >>>>
		// Graph >>>>
	}
}
