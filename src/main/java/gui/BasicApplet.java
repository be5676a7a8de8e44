/*
 * Base applet for stepping through a coding algorithm: the input, output, drawing area, pseudocode
 * and statistics panels, plus step, run, new-entry, reset and save buttons. Subclasses implement
 * doNextStep and drive the panels through readNext, write, addPart, highlightLine and addOutBits.
 * Step calls doNextStep once, while Run hands the applet to a Stepper; either way, a return of -1
 * triggers steppingEnded. Buttons are enabled and disabled around running, ending and resetting so
 * that a finished or running walk cannot be stepped by hand.
 */
package gui;

import gui.parts.Part;
import gui.utils.BwEpsFileFilter;
import gui.utils.ColorEpsFileFilter;
import gui.utils.EpsFileFilter;
import gui.utils.GrEpsFileFilter;
import gui.utils.PngFileFilter;
import gui.utils.Steped;
import gui.utils.Stepper;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.security.AccessControlException;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.jibble.epsgraphics.EpsGraphics2D;

public abstract class BasicApplet extends JApplet implements Steped {

   /**
    * Input alphabet shared with subclasses; its size sets the bits per input character.
    */
   protected static String VALID = "abcdefg";

   /**
    * True while Run has started a Stepper and the button shows Stop.
    */
   protected boolean running = false;

   /**
    * Created in the constructor, so reset can interrupt it before any run has started.
    */
   protected Stepper s;

   protected JPanel additionalControls;

   /**
    * Starting folder for the save dialog; updated after each save.
    */
   protected String lastDir = System.getProperty("user.home");

   /** Creates new form BasicApplet */
   public BasicApplet() {
     s = new Stepper(this);
   }

   @Override
   public void init() {
      initComponents();
      splitPane.setDividerLocation(0.5);
      // The input bit count is characters times charSize.
      statsPanel1.setInBits(inputPanel1.getText().length() * charSize());
   }

   public static int charSize() {
      // Bits needed per symbol, ceil(log2 of the alphabet size); for the seven letters of VALID,
      // log2 7 is about 2.81, which rounds up to 3.
      return (int) Math.ceil(Math.log(VALID.length()) / Math.log(2));
   }

   /**
    * Accepts every input; subclasses may override this together with getInvalidInputMsg.
    */
   public boolean isValidInput(String s) {
      return true;
   }
   
   public String getInvalidInputMsg() {
      return "";
   }
   
   public void reset() {
      // Stops any running Stepper before the panels are cleared, so no step runs against a
      // half-reset state.
      s.interrupt();
      inputPanel1.rewind();
      alg.highlight(1);
      drawPanel1.reset();
      outputPanel1.reset();
      // The input bit count is recomputed because the input text may have changed since init.
      statsPanel1.setInBits(inputPanel1.getText().length() * charSize());
      statsPanel1.resetOutBits();
      repaint();
   }

   public void steppingEnded() {
      // Step and Run stay disabled because the algorithm has finished; only Reset or a new entry
      // restart it.
      stepBtn.setEnabled(false);
      entryBtn.setEnabled(true);
      resetBtn.setEnabled(true);
      saveBtn.setEnabled(true);
      runBtn.setEnabled(false);
      runBtn.setText(Localisation.getString("run"));
      running  = false;
   }

   protected void save() {
      try {
      JFileChooser save = new JFileChooser(lastDir);
      save.addChoosableFileFilter(new PngFileFilter());
      save.addChoosableFileFilter(new ColorEpsFileFilter());
      save.addChoosableFileFilter(new GrEpsFileFilter());
      save.addChoosableFileFilter(new BwEpsFileFilter());
      save.setDialogTitle(Localisation.getString("saveImg"));
      save.setLocale(Localisation.getLocale());
      int result = save.showSaveDialog(this);
      // Nothing is saved if the dialog is cancelled.
      if (result == JFileChooser.APPROVE_OPTION) {
         // RGB is used unless an EPS filter supplies its own colour mode below, so a name typed
         // with .eps is written in RGB.
         int colorMode = EpsGraphics2D.RGB;
         File outputFile = save.getSelectedFile();
         // A name without a known extension gets one from the chosen filter: .eps for EPS filters,
         // otherwise .png.
         if (!outputFile.getName().endsWith(".png")
          && !outputFile.getName().endsWith(".eps")) {
            if (save.getFileFilter() instanceof EpsFileFilter) {
               outputFile = new File(outputFile.getAbsolutePath() + ".eps");
               colorMode = ((EpsFileFilter) save.getFileFilter()).getColorMode();
            } else {
               outputFile = new File(outputFile.getAbsolutePath() + ".png");
            }
         }
         if (outputFile.getName().endsWith(".png")) {
            drawPanel1.writePngImage(outputFile);
         } else {
            drawPanel1.writePsImage(outputFile, colorMode);
         }
         lastDir = outputFile.getParent();
      }
      } catch (AccessControlException ex) {
         JOptionPane.showMessageDialog(this, Localisation.getString("accessError"), Localisation.getString("accessErrorTitle"), JOptionPane.ERROR_MESSAGE);
      }
   }


   public void setCodelines(String[] codelines) {
      alg.setText(codelines);
   }


   public void setHeadLine(String s) {
      headline.setText(s);
   }

   public boolean eof() {
      return inputPanel1.eof();
   }

   public String readNext() {
      return inputPanel1.readNext();
   }

   public void rewindInput() {
      inputPanel1.rewind();
   }

   public void write(String s) {
      outputPanel1.write(s);
   }

   public void highlightLine(int line) {
      alg.highlight(line);
   }

   public void addPart(Part p) {
      drawPanel1.addPart(p);
   }

   public void removePart(Part p) {
      drawPanel1.removePart(p);
   }
   
   /** Sets additional controls in the place provided for such. They are configured
    *  and eventual listeners added before being passed to this function.
    *  Not called yet means there will be empty JPanel on their place.
    */
   public void setAdditionalControlsPanel(JPanel panel) {
      // Only read in initComponents, so it has to be set before init to appear in the layout.
      additionalControls = panel;
   }

   protected void newEntry() {
      // Stops and clears the current run before the dialog opens.
      reset();
      EntryDialog ed = new EntryDialog(this, inputPanel1.getText());
      // Modal, so setVisible blocks until the dialog is closed and its result can be read right
      // after.
      ed.setModal(true);
      ed.setVisible(true);
      if (!ed.canceled()) {
        inputPanel1.setText(ed.getText());
        inputPanel1.rewind();
        stepBtn.setEnabled(true);
        runBtn.setEnabled(true);
        resetBtn.setEnabled(true);
        saveBtn.setEnabled(true);
      }
      // Resets again so the panels and the input bit count match the text just entered.
      reset();
   }

   public void addOutBits(int count) {
     statsPanel1.addOutBits1(count);
   }

   public void hideStatsPanel() {
      statsPanel1.setVisible(false);
   }

   public void addOutBits2(int bits) {
      statsPanel1.addOutBits2(bits);
   }

   public void setTwoCounters(boolean b) {
      statsPanel1.setTwoCounters(b);
   }

   private void initComponents() {
      headline = new JLabel();
      controls = new JPanel();
      stepBtn = new JButton();
      runBtn = new JButton();
      entryBtn = new JButton();
      resetBtn = new JButton();
      saveBtn = new JButton();
      inout = new JPanel();
      jLabel3 = new JLabel();
      jLabel4 = new JLabel();
      inputPanel1 = new gui.InputPanel();
      outputPanel1 = new gui.OutputPanel();
      splitPane = new JSplitPane();
      jScrollPane = new JScrollPane();
      drawPanel1 = new gui.DrawPanel();
      alg = new gui.AlgorithmPanel();
      // Uses the panel set through setAdditionalControlsPanel, or an empty one if none was set.
      additional = additionalControls != null ? additionalControls : new JPanel();
      statsPanel1 = new gui.StatsPanel();

      // Content rows, top to bottom: headline 0, input and output 1, buttons 2, additional
      // controls 3, split pane 4, statistics 5.
      getContentPane().setLayout(new GridBagLayout());

      // Keeps the divider between drawing and pseudocode centred whenever the applet is resized.
      addComponentListener(new ComponentAdapter() {
         public void componentResized(ComponentEvent evt) {
            formComponentResized(evt);
         }
      });

      headline.setFont(new Font("Tahoma", Font.BOLD, 24));
      GridBagConstraints gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      getContentPane().add(headline, gridBagConstraints);

      controls.setLayout(new GridLayout(1, 0));

      stepBtn.setText(Localisation.getString("step"));
      stepBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            stepBtnActionPerformed(evt);
         }
      });
      controls.add(stepBtn);

      runBtn.setText(Localisation.getString("run"));
      runBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            runBtnActionPerformed(evt);
         }
      });
      controls.add(runBtn);

      entryBtn.setText(Localisation.getString("newIn"));
      entryBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            entryBtnActionPerformed(evt);
         }
      });
      controls.add(entryBtn);
      entryBtn.getAccessibleContext().setAccessibleName(ResourceBundle.getBundle("gui/Locales").getString("newIn"));

      resetBtn.setText(Localisation.getString("reset"));
      resetBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            resetBtnActionPerformed(evt);
         }
      });
      controls.add(resetBtn);

      saveBtn.setText(Localisation.getString("saveImage"));
      saveBtn.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent evt) {
            saveBtnActionPerformed(evt);
         }
      });
      controls.add(saveBtn);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 2;
      gridBagConstraints.insets = new Insets(5, 5, 5, 5);
      getContentPane().add(controls, gridBagConstraints);

      inout.setLayout(new GridBagLayout());

      jLabel3.setFont(new Font("Dialog", Font.PLAIN, 14));
      jLabel3.setText(Localisation.getString("input"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      inout.add(jLabel3, gridBagConstraints);

      jLabel4.setFont(new Font("Dialog", Font.PLAIN, 14));
      jLabel4.setText(Localisation.getString("output"));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.anchor = GridBagConstraints.NORTH;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      inout.add(jLabel4, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 0;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      inout.add(inputPanel1, gridBagConstraints);

      outputPanel1.setMinimumSize(new Dimension(56, 45));
      outputPanel1.setPreferredSize(new Dimension(56, 45));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 1;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(2, 2, 2, 2);
      inout.add(outputPanel1, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 1;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      getContentPane().add(inout, gridBagConstraints);

      jScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
      jScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
      jScrollPane.setMaximumSize(new Dimension(3000, 32767));
      jScrollPane.setMinimumSize(new Dimension(250, 200));
      jScrollPane.setOpaque(false);
      jScrollPane.setPreferredSize(new Dimension(300, 200));
      // Scrollbars always show, so the drawing area can be scrolled as parts are added.
      jScrollPane.setViewportView(drawPanel1);

      splitPane.setLeftComponent(jScrollPane);
      splitPane.setRightComponent(alg);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 4;
      gridBagConstraints.fill = GridBagConstraints.BOTH;
      gridBagConstraints.weightx = 1.0;
      // Only the split pane takes extra vertical space when the applet grows.
      gridBagConstraints.weighty = 1.0;
      gridBagConstraints.insets = new Insets(0, 5, 5, 5);
      getContentPane().add(splitPane, gridBagConstraints);
      
      additional.setMinimumSize(new Dimension(0,0));
      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 3;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      getContentPane().add(additional, gridBagConstraints);

      gridBagConstraints = new GridBagConstraints();
      gridBagConstraints.gridx = 0;
      gridBagConstraints.gridy = 5;
      gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
      gridBagConstraints.weightx = 1.0;
      gridBagConstraints.insets = new Insets(0, 0, 5, 0);
      getContentPane().add(statsPanel1, gridBagConstraints);
   }

   private void formComponentResized(ComponentEvent evt) {
      splitPane.setDividerLocation(0.5); 
   }

   private void stepBtnActionPerformed(ActionEvent evt) {
      // A return of -1 from doNextStep means the last step has run.
      if (doNextStep() == -1) {
         steppingEnded();
      }
   }

   private void runBtnActionPerformed(ActionEvent evt) {
      // Toggles between starting and stopping automatic stepping; while running, every other
      // button is disabled so no manual action interleaves with the Stepper.
      if (! running) {
         runBtn.setText("Stop");
         stepBtn.setEnabled(false);
         entryBtn.setEnabled(false);
         resetBtn.setEnabled(false);
         saveBtn.setEnabled(false);
         // A fresh Stepper is made for each run.
         s = new Stepper(500, this);
         s.start();
         running = true;
      } else {
         // Stopping re-enables Step so the walk can continue by hand from where it stopped.
         s.endStepping();
         stepBtn.setEnabled(true);
         entryBtn.setEnabled(true);
         resetBtn.setEnabled(true);
         saveBtn.setEnabled(true);
         runBtn.setText(ResourceBundle.getBundle("gui/Locales", getLocale()).getString("run"));
         running = false;
      }
   }

   private void resetBtnActionPerformed(ActionEvent evt) {
      reset();
      // Re-enables Step and Run, which steppingEnded disabled at the end of a walk.
      stepBtn.setEnabled(true);
      runBtn.setEnabled(true);
      resetBtn.setEnabled(true);
      saveBtn.setEnabled(true);
   }

   private void entryBtnActionPerformed(ActionEvent evt) {
      newEntry();
   }

   private void saveBtnActionPerformed(ActionEvent evt) {
      save();
   }

   protected JPanel additional;
   protected gui.AlgorithmPanel alg;
   protected JPanel controls;
   protected gui.DrawPanel drawPanel1;
   protected JButton entryBtn;
   protected JLabel headline;
   protected JPanel inout;
   protected gui.InputPanel inputPanel1;
   protected JLabel jLabel3;
   protected JLabel jLabel4;
   protected JScrollPane jScrollPane;
   protected gui.OutputPanel outputPanel1;
   protected JButton resetBtn;
   protected JButton runBtn;
   protected JButton saveBtn;
   protected JSplitPane splitPane;
   protected gui.StatsPanel statsPanel1;
   protected JButton stepBtn;

}
