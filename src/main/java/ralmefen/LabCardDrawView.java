/*
 * Builds a fixed-layout Swing window for a card-draw simulation and shows its results. The user
 * picks cards from a 52-entry list, and Start hands the selected indices to the controller and
 * starts the run. Each repaint pulls counts and running sums back from the controller to draw the
 * statistics, a histogram and, for at most six values, a relative-frequency table. Previous and
 * Next stop the run, move the problem index held by the LabCardDrawProcessSpecs object and have it
 * process that problem again. Nothing is drawn until bProbSpecsRead is true.
 */
package ralmefen;

import fweconlab.JEconLabSlider;

import fwgeneral.FormattedOutput;
import fwgeneral.swing.JGraphHist;
import fwgeneral.swing.JGraphPixel;
import fwgeneral.swing.JWindowUtility;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

//========================================================================
class LabCardDrawView extends JFrame  
{    
   private static final long serialVersionUID = 1L;
   LabCardDrawController controller; 
   LabCardDrawProcessSpecs processLabAndProbSpecs;
   JLabel labelHistogram;
   String strAxisDataRange;
   String strAxisNames;
   JGraphHist hist;
   JLabel labelProblemTitleOutlet = new JLabel("Problem Title");
   JScrollPane scrollPaneProblems; 
   JTextArea textAreaProblems; 
   
   /**
    * Gates repaint. It starts false and this class never sets it, so results stay blank until
    * other code marks the problem specs as read.
    */
   boolean bProbSpecsRead = false;  
   JLabel labelRelFreq;  
   JList<String> listDeckOfCards;
   JLabel labelRepetition;   
   JLabel labelCard;
   JLabel labelMean;   
   JLabel labelVariance;   
   String[] strSuits = new String[]{ "Spades", "Hearts", "Diamonds", "Clubs" };
   int[] iCardValues = new int[] { 1,2,3,4,5,6,7,8,9,10,11,12,13 };
   Vector<String> vecDeckOfCards;
   JButton buttonStart;
   JButton buttonStop;
   JCheckBox checkBoxPause;
   /**
    * Set as the histogram header on every report, because the histogram object is rebuilt after
    * each Start.
    */
   String strHistHeader = "Histogram of Numerical Values";
   
//------------------------------------------------------------------------------
   LabCardDrawView(LabCardDrawController controller,String sLabTitle,String 
         sSpecFilePath,String strSpecsString)
   {
      setTitle(sLabTitle);
      setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
      setBounds(0,0,680,510);
      
      JPanel contentPane = new JPanel();
      contentPane.setBorder(new EmptyBorder(5,5,5,5));
      // With no layout manager, every component below is placed by absolute setBounds inside the
      // 680x510 frame, so resizing the window does not move anything.
      contentPane.setLayout(null);
      setContentPane(contentPane); 
      this.controller=controller; 
      
      labelHistogram = new JLabel("labelHistogram");
      labelHistogram.setBackground(Color.WHITE);
      labelHistogram.setBounds(215, 29, 446, 271);
      labelHistogram.setOpaque(true);
      contentPane.add(labelHistogram);
      
      labelProblemTitleOutlet = new JLabel("Problem Title");
      labelProblemTitleOutlet.setFont(new Font("Lucida Grande", Font.BOLD, 13));
      labelProblemTitleOutlet.setHorizontalAlignment(SwingConstants.CENTER);
      labelProblemTitleOutlet.setBounds(0, 1, 670, 16);
      contentPane.add(labelProblemTitleOutlet);
      
      JScrollPane scrollPaneProblems = new JScrollPane();
      scrollPaneProblems.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      scrollPaneProblems.setBounds(215, 305, 446, 144);
      contentPane.add(scrollPaneProblems);
      
      textAreaProblems = new JTextArea();
      textAreaProblems.setWrapStyleWord(true);
      textAreaProblems.setLineWrap(true);
      textAreaProblems.setEditable(false);
      scrollPaneProblems.setViewportView(textAreaProblems);
      
      JButton buttonPrevious = new JButton("Previous");
      buttonPrevious.addActionListener(new ActionListener() 
      { 
         public void actionPerformed(ActionEvent e) 
         { 
            // Any running simulation is stopped before the problem index changes.
            controller.stopSim();
            // The index is clamped at 0, so Previous on the first problem just processes problem 0
            // again.
            processLabAndProbSpecs.iProblem = Math.max(processLabAndProbSpecs.iProblem-1,0); 
            processLabAndProbSpecs.processProbSpecs();
         } 
      });
      buttonPrevious.setBounds(267, 455, 117, 29);
      contentPane.add(buttonPrevious);
      
      JButton buttonNext = new JButton("Next");
      buttonNext.addActionListener(new ActionListener() {
              public void actionPerformed(ActionEvent e)
              {
                   controller.stopSim();
                   // Past the last spec, the index is pinned to strProbSpecs.length. Repeated Next
                   // calls therefore never grow it, and Previous from there lands on the last
                   // problem (length-1).
                   processLabAndProbSpecs.iProblem++;
                   if (processLabAndProbSpecs.iProblem<
                          processLabAndProbSpecs.strProbSpecs.length)
                       processLabAndProbSpecs.processProbSpecs();
                   else
                   {
                      textAreaProblems.setText("Lab completed."); 
                      processLabAndProbSpecs.iProblem=processLabAndProbSpecs. 
                                                  strProbSpecs.length;
                   }
               }
       });
      buttonNext.setBounds(507, 455, 117, 29);
      contentPane.add(buttonNext);
      
      JLabel labelDeckOfCardsHeader = new JLabel("Deck of Cards");
      labelDeckOfCardsHeader.setHorizontalAlignment(SwingConstants.CENTER);
      labelDeckOfCardsHeader.setBounds(20, 29, 183, 16);
      contentPane.add(labelDeckOfCardsHeader);
      
      buttonStart = new JButton("Start");
      buttonStart.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
                  startSimulation();
          }
      });
      buttonStart.setBounds(20, 207, 80, 29);
      contentPane.add(buttonStart);
      
      buttonStop = new JButton("Stop");
      buttonStop.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
                  stopSimulation();
          }
      });
      buttonStop.setBounds(123, 207, 80, 29);
      contentPane.add(buttonStop);
      
      checkBoxPause = new JCheckBox("Pause");
      // Starts checked. Its state at Start decides whether Start stays visible and whether the
      // Card label is shown.
      checkBoxPause.setSelected(true);
      checkBoxPause.setBounds(127, 235, 80, 23);
      contentPane.add(checkBoxPause);
      
      labelRepetition = new JLabel("Rep:");
      labelRepetition.setHorizontalAlignment(SwingConstants.LEFT);
      labelRepetition.setBounds(10, 238, 117, 16);
      contentPane.add(labelRepetition);
      
      labelCard = new JLabel("Card:");
      labelCard.setHorizontalAlignment(SwingConstants.LEFT);
      labelCard.setBounds(10, 260, 193, 16);
      contentPane.add(labelCard);
      
      JLabel labelMeanHeader = new JLabel("Mean");
      labelMeanHeader.setHorizontalAlignment(SwingConstants.RIGHT);
      labelMeanHeader.setBounds(20, 284, 80, 16);
      contentPane.add(labelMeanHeader);
      
      JLabel labelVarianceHeader = new JLabel("Variance");
      labelVarianceHeader.setHorizontalAlignment(SwingConstants.RIGHT);
      labelVarianceHeader.setBounds(10, 307, 95, 16);
      contentPane.add(labelVarianceHeader);
      
      labelMean = new JLabel("xxxx");
      labelMean.setHorizontalAlignment(SwingConstants.LEFT);
      labelMean.setBounds(112, 284, 68, 16);
      contentPane.add(labelMean);
      
      labelVariance = new JLabel("xxxx");
      labelVariance.setHorizontalAlignment(SwingConstants.LEFT);
      labelVariance.setBounds(112, 307, 68, 16);
      contentPane.add(labelVariance);
      
      labelRelFreq = new JLabel("labelRelFreq");
      labelRelFreq.setBackground(Color.WHITE);
      labelRelFreq.setBounds(20, 335, 183, 139);
      labelRelFreq.setOpaque(true);
      contentPane.add(labelRelFreq);
      
      JScrollPane scrollPaneDeckOfCards = new JScrollPane();
      scrollPaneDeckOfCards.setBounds(20, 57, 183, 138);
      contentPane.add(scrollPaneDeckOfCards);
      
      listDeckOfCards = new JList<String>();
      scrollPaneDeckOfCards.setViewportView(listDeckOfCards);
   
      // Fills the list with 52 entries before the specs object is built, so every component
      // already exists when it starts working with this view.
      fillDeckOfCards();  
      labelCard.setVisible(false);
      processLabAndProbSpecs = new LabCardDrawProcessSpecs(this,sSpecFilePath,
            strSpecsString); 
         
      // Stop stays hidden until a simulation is started.
      buttonStop.setVisible(false);      
      labelRelFreq.setText("");
      // White text on the white label hides its "labelHistogram" placeholder.
      labelHistogram.setForeground(Color.white);
      labelRelFreq.setBackground(new Color(238,238, 238)); // grey
      JWindowUtility.center(this);
      setVisible(true);
   } 
 //-----------------------------------------------------------------------------
   public void setiSelectedCardIndices(int[] iSelectedCardIndices)
   {
      controller.setiSelectedCardIndices(iSelectedCardIndices);
   }
 //-----------------------------------------------------------------------------
   private void fillDeckOfCards()
   {
      // Entries are ordered by value, then by suit, so list index i holds value i/4+1. For
      // example, index 40 gives 40/4+1 = 11, the Jack of Spades. These indices are what the
      // controller receives.
      vecDeckOfCards = new Vector<String>();
      addSuits(vecDeckOfCards,"Ace (1)");
      for (int i=2;i<=10;i++) {
         String str = Integer.toString(i); 
         addSuits(vecDeckOfCards,str);
      }
      addSuits(vecDeckOfCards,"Jack (11)");
      addSuits(vecDeckOfCards,"Queen (12)");
      addSuits(vecDeckOfCards,"King (13)");
      listDeckOfCards.setListData(vecDeckOfCards);
   }
 //-----------------------------------------------------------------------------
   private void addSuits(Vector<String> vecDeckOfCards,String str) {
      // Each call appends four entries, one per suit, so the 13 calls in fillDeckOfCards make 52.
      String strSuits[] = new String[] { "Spades", "Hearts", "Diamonds", "Clubs" };
      for (int i=0;i<strSuits.length;i++)
         vecDeckOfCards.addElement(str+" of "+strSuits[i]);   
   }
 //-----------------------------------------------------------------------------
   public void repaint(JEconLabSlider slider)
   {
      // The slider's value is updated before the results are redrawn, so the redraw reflects the
      // new setting.
      slider.updateSliderValue(); 
      repaint();
   }
 //-----------------------------------------------------------------------------
   public void repaint()
   {
      // Only draw once the problem specs have been read.
      if(bProbSpecsRead) 
         reportAndGraphResults();      
   }
 //-----------------------------------------------------------------------------
   public void reportAndGraphResults()
   {
      // Every value is read from the controller at the start, so one report works from a single
      // set of numbers.
      int[] iCounts = controller.getiCounts();
      int iSelectedCardIndex = controller.getiSelectedCardIndex();
      int iSelectedCardValueMin = controller.getiSelectedCardValueMin();
      double dValuesSum = controller.getdValuesSum();
      double dValuesSumSquared = controller.getdValuesSumSquared();
      // The histogram is created lazily, on the first report and again after each Start nulls it.
      // If construction throws, the report silently stops.
      if (hist==null)
      {
         try { hist = new JGraphHist(labelHistogram,1,2); }
         catch (Exception exc) { return; } 
      } 
      JGraphPixel graphRelFreq = null;
      // iCounts has one bar per card value, starting at the minimum value. The relative-frequency
      // table is only drawn when there is at least one rep and at most six bars; otherwise its
      // panel is hidden.
      if (controller.getiReps()>0 && iCounts.length<=6)
      {
         labelRelFreq.setText("");
         labelRelFreq.setVisible(true);
         try { graphRelFreq = new JGraphPixel(labelRelFreq); }  
         catch (Exception exc) { return; } 
      }
      else
         labelRelFreq.setVisible(false);
      int iReps = controller.getiReps();
      // With zero reps, the text is cleared and the method returns before dReps would be used as a
      // divisor.
      if (iReps==0)
      {
         clearResults();   
         return;
      }
      hist.setNumberOfBars(iCounts.length); 
      String strReps = "Reps: "
            +FormattedOutput.encodeWithCommas(iReps,"L",20);
      labelRepetition.setText(strReps.trim()); 
      
      double dReps = iReps;
      // The mean is the sum divided by reps. The variance is the mean of the squares minus the
      // squared mean. For example, values 1 and 3 over 2 reps give a mean of 4/2 = 2 and a
      // variance of 10/2 - 4 = 1.
      double dDistributionMean = dValuesSum/dReps;
      String strMean = FormattedOutput.encode(dDistributionMean,3);
      labelMean.setText(strMean);
      
      double dDistributionVariance = dValuesSumSquared/dReps - 
            dDistributionMean*dDistributionMean;
      String strVariance=FormattedOutput.encode(dDistributionVariance,3);
      labelVariance.setText(strVariance);
      if (labelCard.isVisible()) // only shown while running with pause
            labelCard.setText("Card: "+vecDeckOfCards.
             get(iSelectedCardIndex));
     
      hist.setHeader(strHistHeader);
      // Each bar is labelled with its card value i+min. For example, a minimum of 11 with three
      // bars gives the labels 11, 12 and 13. The step is fixed at 1, so every bar gets a label.
      for (int i=0,iNumberIncrement=1;i<iCounts.length;i+=iNumberIncrement) 
      {
         String str = Integer.toString(i+iSelectedCardValueMin);
         hist.setFooter(str,i,0);
      }
      
      hist.graphHistogram(iCounts);
   
   // Repaint the whole frame so that stale relative frequencies are cleared.
      super.repaint();  
      if (graphRelFreq!=null) 
         reportRelativeFrequencies(graphRelFreq,iSelectedCardValueMin,
            iCounts);
   }
 //-----------------------------------------------------------------------------
   public void clearResults() {
      labelRepetition.setText("");
      labelCard.setText("");
      labelMean.setText("");
      labelVariance.setText("");
   }
 //-----------------------------------------------------------------------------
   private void reportRelativeFrequencies(JGraphPixel graphRelFreq,
         int iSelectedCardValueMin,int[] iCounts) 
   {  
      int iReps = controller.getiReps();
      // Each row is as tall as the string "X", and the header row sits one row down.
      int iStringPixelHeight = graphRelFreq.getStringPixelHeight("X");
      int iYPixel = graphRelFreq.getStringPixelHeight("X");
      // Headers are centred on x=20 and x=80. Values are right-aligned at x=25 and percentages at
      // x=100.
      int iLocationValue = 20;
      int iLocationRelFreq = 80;
      graphRelFreq.drawString("Value",iLocationValue-
            graphRelFreq.getStringPixelWidth("Value")/2,
            iYPixel); 
      graphRelFreq.drawString("Rel Freq",iLocationRelFreq-
            graphRelFreq.getStringPixelWidth("Rel Freq")/2,
            iYPixel);
      iYPixel+=iStringPixelHeight; 
   
      for (int i=0;i<iCounts.length;i++) 
      { 
         int iCardValue=i+iSelectedCardValueMin;
         String strTemp = Integer.toString(iCardValue);
         graphRelFreq.drawString(strTemp,iLocationValue+5-
               graphRelFreq.getStringPixelWidth(strTemp),
               iYPixel);
         // The percentage is of all reps, with one decimal. For example, 3 hits in 8 reps shows
         // 37.5%.
         strTemp = FormattedOutput.encode(100.0*iCounts[i]/
               iReps,1)+"%"; 
         graphRelFreq.drawString(strTemp,iLocationRelFreq+20-
               graphRelFreq.getStringPixelWidth(strTemp),
               iYPixel);
         iYPixel+=iStringPixelHeight;
      } 
   }        
 //-----------------------------------------------------------------------------
   public void startSimulation() {
   // Selected cards are only taken over when no simulation is running.
      if (!controller.isbKeepThreadRunning()) {
         buttonStop.setVisible(true); 
         int[] iSelectedCardIndices = listDeckOfCards.
               getSelectedIndices();
         controller.setiSelectedCardIndices(iSelectedCardIndices);
         setEnableds(false);
      } 
      // Discarding the histogram forces the next report to build a fresh one.
      hist = null; 
      // Start stays visible, and the current card is shown, only while Pause is checked. The same
      // flag is passed to the controller.
      buttonStart.setVisible(checkBoxPause.isSelected());
      labelCard.setVisible(checkBoxPause.isSelected());
      controller.startSim(checkBoxPause.isSelected()); 
   }
 //-----------------------------------------------------------------------------
   private void stopSimulation() {
      // Restores the idle state: Start is shown, Stop is hidden and the card list can be edited
      // again.
      buttonStart.setVisible(true); 
      buttonStop.setVisible(false);      
      setEnableds(true);
      controller.stopSim(); 
   }
 //-----------------------------------------------------------------------------
   private void setEnableds(boolean bEnabled) {
      listDeckOfCards.setEnabled(bEnabled);
   }
      
}
//============================================================================
