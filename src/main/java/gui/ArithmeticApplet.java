/*
 * Steps through an arithmetic coding of the input, one pseudocode line per call to doNextStep. A
 * first pass counts each symbol and writes its count as a FibbCode code for every letter of VALID.
 * A second pass rereads the input and, for each symbol, draws a new ARInterval from that symbol's
 * bounds to the right of the current one. The state field holds where the walk resumes, and the
 * midpoint of the last interval is written as the result.
 */
package gui;

import gui.parts.ARCharInfo;
import gui.parts.ARInterval;
import gui.utils.FibbCode;

import java.util.HashMap;
import java.util.Locale;

import javax.swing.JFrame;

public class ArithmeticApplet extends BasicApplet {

   /**
    * Number of localised pseudocode lines, read from keys arAlgLine1 to arAlgLine14.
    */
   protected static int algNumLines = 14;

   /**
    * Static, so every instance shares it; it is filled once, and a later locale change does not
    * refill it.
    */
   protected static String[] lines = null;
   
   /**
    * Next step to run: 0 is the counting pass, 99 writes the counts, 1 to 7 build intervals, 8 and
    * 9 finish.
    */
   protected int state = 0;
   
   /**
    * Count of non-empty symbols read in the counting pass.
    */
   protected int totalchars = 0;
   
   /**
    * Display slot for the next newly seen symbol, so symbols are laid out in order of first
    * appearance.
    */
   protected int position = 0;
   
   protected HashMap<String, ARCharInfo> characters = new HashMap<String, ARCharInfo>();

   /**
    * The interval currently being refined; each step 5 replaces it with the newest one drawn.
    */
   protected ARInterval I;
   
   /**
    * Symbol being encoded; the empty string marks the end of input.
    */
   protected String X;
   
   protected FibbCode len = new FibbCode(8);
  
   /** Creates new form ArithmeticApplet */
   public ArithmeticApplet() { 
   }

   public ArithmeticApplet(Locale l) {
      Localisation.setLocale(l);
   }

   public void init() {

      try {
         // Falls back to the default locale when the parameter is absent (new Locale(null) throws)
         // or when getParameter itself throws outside a browser; this runs before super.init so
         // the labels are built in the chosen locale.
         Localisation.setLocale(new Locale(getParameter("locale")));
      } catch (NullPointerException e) {};
      super.init();
      this.setCodelines(getCodelines());
      this.setHeadLine(Localisation.getString("arHeadline"));
      // Starts with the first pseudocode line marked.
      highlightLine(1);
      hideStatsPanel();
   }
   
      
   protected String[] getCodelines() {
      if (lines == null) {
         fillAlgLines();
      }
      return lines;
   }

   protected void fillAlgLines() {
      lines = new String[algNumLines];
      for (int i=0; i<algNumLines; i++) {
         lines[i] = Localisation.getString("arAlgLine"+(i+1));
      }
   }

   /**
    * Runs one step and returns 0, or -1 after the last step so the caller stops stepping.
    */
   public int doNextStep() {
   String pom,out;
     
      switch (state) {
        case 0: highlightLine(2);
                pom = readNext();
                // readNext returns the empty string once the input is exhausted, which ends the
                // counting pass.
                if (pom.compareTo("") == 0) {
                  state = 99;
                } else {
                  totalchars++;
                  ARCharInfo tempInfo = new ARCharInfo(pom);
                  // A repeated symbol only bumps its counter; a new one also gets a display slot
                  // and is drawn.
                  if (characters.containsKey(pom)) {
                    characters.get(pom).incrementCounter();
                  } else {
                    characters.put(pom,tempInfo);
                    tempInfo.setPosition(position++);
                    addPart(tempInfo);
                  }
                }
                break;
        case 1: highlightLine(4);
                I = new ARInterval(0.0,1.0);
                I.moveTo(80,ARInterval.Y_OFFSET);
                addPart(I);
                state = 2;
                break;
        case 2: highlightLine(5);
                I.setUnits(characters.values());
                state = 3;
                break;
        case 3: rewindInput();
                X = readNext();
                highlightLine(6);
                state = 4;
                break;
        case 4: highlightLine(7);
                if (!"".equals(X)) {
                   state = 5;
                } else {
                   state = 8;
                }
                break;
        case 5: highlightLine(9);
                // Takes the bounds the counting pass assigned to X; X is always present there
                // because the same input is being reread.
                ARInterval I2 = new ARInterval(characters.get(X).getFrom(),characters.get(X).getTo());
                // Places the new interval to the right of the current one, spaced by X_SPACING,
                // and links it with setNext.
                I2.moveTo(I.getBounds().width + I.getBounds().x + ARInterval.X_SPACING, ARInterval.Y_OFFSET);
                I.setNext(I2);
                addPart(I2);
                I.setHighlighted(false);
                I = I2;
                state = 6;
                break;
        case 6: highlightLine(10);
                I.setUnits(characters.values());
                state = 7;
                break;
                
        case 7: highlightLine(11);
                X = readNext();
                state = 4;
                break;
        case 8: highlightLine(13);
                // Writes the midpoint of the last interval; for bounds 0.25 to 0.5 that is 0.25 +
                // 0.25/2 = 0.375.
                write(Double.toString(I.getFrom() + (I.getTo() - I.getFrom())/2));
                state = 9;
                break;
        case 9: write("");
                highlightLine(14);
                repaint();
                return -1;
        case 99: highlightLine(3);
                 // Every letter of VALID is written, including absent ones with the code for 0,
                 // and each code's length is added to the output bit count.
                 for (char c: VALID.toCharArray()) {
                    pom = new Character(c).toString();
                    out = characters.containsKey(pom) ?
                      len.fibbCode(characters.get(pom).getCount())
                      : len.fibbCode(0);
                    write(out + " ");
                    addOutBits(out.length());
                 }
                 write("");
                 repaint();
                 state = 1;
                 break;
      }
      this.repaint();
      return 0;
   }

   // Main
   public static void main(String args[]) {
      if (args.length == 1) {
         Localisation.setLocale(new Locale(args[0]));
      }
      ArithmeticApplet applet = new ArithmeticApplet();
      JFrame window = new JFrame(Localisation.getString("arTitle"));
      window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      window.setContentPane(applet);
      applet.init();
      window.pack();
      window.setVisible(true);

   }

   public void reset() {
      // Clears the counts and display slots so a new run starts from the counting pass; state is
      // set after super.reset.
      characters = new HashMap<String, ARCharInfo>();
      position = 0;
      super.reset();
      state = 0;
   }
}
