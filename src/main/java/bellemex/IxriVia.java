/*
 * Opens a small window whose three buttons start the lab tools: one builds a CreateServerJar,
 * while Create Lab and Update Lab first run instructions() and only then construct
 * JarInstallerServerSetup or JarInstallerServerUpdate with a Unix-server flag of true. The static
 * paths are resolved once, when the class loads, from the user's documents folder and are read
 * through getStartDirectory and getTemplateFolderPath. main builds the frame on the Swing event
 * thread.
 */
package bellemex;

import fwgeneral.FileUtility;
import fwgeneral.swing.JWindowUtility;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class IxriVia extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel contentPane;
	String strVersion = "2025.02.13";

	/**
	 * Static initializers run in textual order, so strDocumentsPath is set before the two
	 * directories built from it.
	 */
	static String strDocumentsPath = FileUtility.getDocumentsPath() ;
	static String strStartDirectory = FileUtility.constructDirectory(strDocumentsPath, "/Eclipse/DevGalleNix/src/devcreatelabapp/") ;
	static String strTemplateFolderPath = FileUtility.constructDirectory(strDocumentsPath, "Eclipse/Development") ;

	/**
	 * Fixed server locations, one in Mac volume form and one as a Windows drive path;
	 * strServerFWTestDirectory points at the documents folder instead.
	 */
	protected static String strServerUnixDirectoryMac = "/Volumes/labuser/www/html" ;
	protected static String strServerUnixDirectoryWindow = "W:\\www\\html" ;
	protected static String strServerFWTestDirectory = FileUtility.getDocumentsPath() ;


/**
 * Main Method
 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					IxriVia frame = new IxriVia();
					frame.setVisible(true);
				} catch(Exception e) {
					    e.printStackTrace();
				}
			}
		});
	}

/**
 * constructor()
 */
	public IxriVia() {
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE) ;
		setTitle("Create Server App - Version: " + strVersion);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		// Absolute positioning, so each button carries its own setBounds.
		contentPane.setLayout(null);
		setContentPane(contentPane);
		
		JButton buttonJavaCode = new JButton("Construct the Java sourve code for the lab.");
		buttonJavaCode.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				constructJavaCodeForLabFile();
			}
		});
		buttonJavaCode.setBounds(59, 34, 325, 29);
		contentPane.add(buttonJavaCode);
		
		JButton buttonUpdateLab = new JButton("Update Lab");
		buttonUpdateLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				updateLabOnServer();
			}
		});
		buttonUpdateLab.setBounds(254, 105, 117, 29);
		contentPane.add(buttonUpdateLab);
		
		JButton buttonCreateLab = new JButton("Create Lab");
		buttonCreateLab.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				createLabOnServer();
			}
		});
		buttonCreateLab.setBounds(62, 105, 117, 29);
		contentPane.add(buttonCreateLab);
		
		JWindowUtility.center(this) ;
	}
	
 	protected static String getStartDirectory() {
		return strStartDirectory ;
	}

	protected static String getTemplateFolderPath() {
		return strTemplateFolderPath ;
	}
	
 	protected void constructJavaCodeForLabFile() {
		new CreateServerJar() ;
 
	}
	
   	/**
   	 * Returns without doing anything when instructions() reports that the user quit; the Unix flag
   	 * is always true here.
   	 */
   	private void createLabOnServer() {
   		if (!this.instructions())
   			return ;
		
   		/*
   		 * Set up jar installer for the server.
   		 */
   		boolean bUnixServer = true ;
   		new JarInstallerServerSetup(bUnixServer) ;
		
	}
	
   	/**
   	 * Same gate as createLabOnServer, but the update installer is built instead of the setup one.
   	 */
   	private void updateLabOnServer() {
   		if (!this.instructions())
   			return ;
		
   		/*
   		 * Update jar installer for the server.
   		 */
   		boolean bUnixServer = true ;
  		new JarInstallerServerUpdate(bUnixServer) ;
		
	}
 	
    // false where the user quits
    private boolean instructions() {
		JWindowUtility.beep() ;
		String strMessageJar = "Have you created a jar file for the most recent Java source file code?\n";
		int iReply = JWindowUtility.optionBox( "Error",
				strMessageJar,							/* String      strMessage */
				"Yes No",               			/* String      strSelection */
				JOptionPane.ERROR_MESSAGE 	/* int         iMessageType */
				);
		if (iReply != 0) {
			String strNoJarMessage = "You must create a jar file before proceeding." ;
			if (JWindowUtility.optionBox( "Must Do",
					strNoJarMessage,							/* String      strMessage */
					"OK Quit",               			/* String      strSelection */
					JOptionPane.ERROR_MESSAGE 	/* int         iMessageType */
					) == 1)
				return false ;			// Quit
		}

		JWindowUtility.beep() ;
		String strMessageConnect = "Are you connected to the server?\n";
		iReply = JWindowUtility.optionBox( "Error",
				strMessageConnect,							/* String      strMessage */
				"Yes No",               			/* String      strSelection */
				JOptionPane.ERROR_MESSAGE 	/* int         iMessageType */
				);
		if (iReply != 0) {
			String strNoConnectMessage = "You must connect to the server before proceeding." ;
			if (JWindowUtility.optionBox( "Must Do",
					strNoConnectMessage,							/* String      strMessage */
					"OK Quit",               			/* String      strSelection */
					JOptionPane.ERROR_MESSAGE 	/* int         iMessageType */
					) == 1)
				return false ;			// Quit
		}
		return true ;
        
     }

}
