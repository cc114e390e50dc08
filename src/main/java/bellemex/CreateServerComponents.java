/*
 * Shows a fixed-size window holding one sample of each component kind, each variable named after a
 * prefix from the CreateLabUtility table followed by an underscore. The panel has no layout
 * manager, so every component is placed by its own setBounds call. main builds the frame on the
 * Swing event thread, and closing the frame exits the program.
 */
package bellemex;

import fwgeneral.ColorAux;

import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class CreateServerComponents extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2024.12.27";

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					CreateServerComponents frame = new CreateServerComponents();
					frame.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public CreateServerComponents() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 516, 130);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// With a null layout, a component added without setBounds would have zero size and not
		// appear.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		setTitle("Create Lab Components - Version: " + strVersion);
		
		JScrollBar scrollBar_ = new JScrollBar();
		scrollBar_.setOrientation(JScrollBar.HORIZONTAL);
		scrollBar_.setBounds(6, 18, 115, 16);
		contentPane.add(scrollBar_);
		
		JLabel labEVal_ = new JLabel("labEVal = ");
		labEVal_.setBounds(144, 18, 94, 16);
		contentPane.add(labEVal_);
		
		JLabel label_ = new JLabel("label");
		label_.setBounds(6, 74, 110, 16);
		contentPane.add(label_);
		
		JCheckBox checkBox_ = new JCheckBox("checkBox");
		checkBox_.setBounds(128, 74, 110, 16);
		contentPane.add(checkBox_);
		
		JRadioButton radioButton_ = new JRadioButton("radioButton");
		radioButton_.setBounds(259, 74, 110, 16);
		contentPane.add(radioButton_);
		
		JComboBox<String> comboBox_ = new JComboBox<String>();
		comboBox_.setBounds(254, 41, 115, 27);
		contentPane.add(comboBox_);
		
		JButton button_ = new JButton("button");
		button_.setBounds(254, 16, 115, 20);
		contentPane.add(button_);
		
		JLabel labEMsg_ = new JLabel("labEMsg");
		labEMsg_.setHorizontalAlignment(SwingConstants.CENTER);
		labEMsg_.setBounds(6, 46, 232, 16);
		contentPane.add(labEMsg_);
		
		// The graph sample is a plain label made opaque so that its white background is actually
		// painted; without setOpaque(true) the background colour is ignored.
		JLabel graph_ = new JLabel("graph");
		graph_.setBounds(383, 20, 110, 70);
		graph_.setBackground(ColorAux.white);
		graph_.setOpaque(true);
		contentPane.add(graph_);
	}

	/**
	 * Ends the whole JVM, not just this frame.
	 */
	protected void exit() {
		System.exit(0) ;
	}

}
