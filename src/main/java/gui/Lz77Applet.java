/*
 * Steps a sliding-window dictionary compression one pseudocode line at a time, with a two-spinner
 * panel that chooses the sizes of the coded part and the view. Each doNextStep call runs the case
 * for the current state, highlights the matching algorithm line, sets the next state and repaints.
 * It returns 0 while work remains and -1 once the view is empty. States 2 through 8 loop once per
 * emitted triple, and reset must put the state back to 0 and unlock the panel before another run.
 */
package gui;

import gui.parts.Lz77Window;
import gui.utils.FibbCode;

import java.util.Locale;

import javax.swing.JFrame;

public class Lz77Applet extends BasicApplet {
    
    /** Creates a new instance of Lz77Applet */
    public Lz77Applet() {
        setAdditionalControlsPanel(sizePanel);
    }
    
    public Lz77Applet(Locale l){
        Localisation.setLocale(l);
        setAdditionalControlsPanel(sizePanel);
    }
    
    
    /**
     * Returns to state 0 and re-enables the size spinners that state 0 locked, so the next run can
     * use new sizes.
     */
    public void reset() {
        super.reset();
        state = 0;
        sizePanel.setEnabled(true);
    }
    
    
    
     protected Lz77Panel sizePanel = new Lz77Panel();
    
     /**
      * Placeholder sized 0,0. State 0 replaces it with a window built from the panel's chosen
      * sizes, so its contents only mean something after the first step.
      */
     protected Lz77Window window = new Lz77Window(0,0);
     
     protected int state = 0;
     
     /**
      * Measures the bits spent on each i and j value that state 7 emits.
      */
     protected FibbCode len = new FibbCode(3);
     
     
     public int doNextStep(){
         switch(state){
             case 0 :
                highlightLine(1);
                sizePanel.setEnabled(false);
                // Sizes are read only here, after the spinners are disabled, so they stay fixed
                // for the whole run.
                window = new Lz77Window(sizePanel.getCodedSize(), sizePanel.getViewSize());
                addPart(window);
                state=1;
                break;
            case 1:
                highlightLine(2);
                // Fills the view with viewSize input symbols before the first prefix search; with
                // the default view of 4, four symbols are read.
                for(int i=0; i<sizePanel.getViewSize(); i++){
                    String pom = readNext();
                    if(pom == ""){
                        pom = " ";
                    }
                    window.addData(pom);
                }
                state=2;
                break;
            case 2:
                highlightLine(3);
                // An empty view means all input has been consumed, so state 9 ends the run;
                // otherwise the next prefix search follows.
                if(window.isViewEmpty()){
                    state = 9;
                    break;
                }
                state = 3;
                break;
            case 3:
                highlightLine(4);
                window.findPrefix();
                state = 4;
                break;
             case 4:
                highlightLine(5);
                window.showI(true);
                state=5;
                break;
             case 5:
                highlightLine(6);
                window.showJ(true);
                state = 6;
                break;
             case 6:
                highlightLine(7);
                window.showX(true);
                state = 7;
                break;
             case 7:
                highlightLine(8);
                state = 8;
                
                window.showI(false);
                window.showJ(false);
                window.showX(false);
                window.showPrefix(false);
                // After the three markers and the prefix are hidden, the triple is written. The
                // bit count adds the fibbLength of i, the fibbLength of j and one character's size
                // from charSize.
                write(window.getOutput());
                
                addOutBits(len.fibbLength(window.getI()));
                addOutBits(len.fibbLength(window.getJ()));
                addOutBits(charSize());

                break;
             case 8: 
                highlightLine(9);
                // Shifts j+1 symbols in: the matched prefix of length j plus the following
                // character. For example, j=2 reads three symbols before control returns to the
                // emptiness test.
                for(int i=0; i<window.getJ()+1;i++){
                    String pom = readNext();
                    if(pom == ""){
                        pom = " ";
                    }
                    window.addData(pom);
                }
               
                
                state=2;
                break;
          
             case 9:
                 write("");
                 highlightLine(11);
                 repaint();
                 return -1;
        }
        
        repaint();
        return 0;
    }
    
    /**
     * lines is static and is filled only while null, so every instance reuses the strings of
     * whichever locale was active at the first fill.
     */
    protected static int algNumLines = 11;
    protected static String[] lines;
    
    public void init(){
            // Applies the locale parameter when present. A NullPointerException, such as one from
            // a missing parameter, is swallowed and the current locale stays.
            try {
                Localisation.setLocale(new Locale(this.getParameter("locale")));
            } catch (NullPointerException e ){}
        super.init();   
        setCodelines(this.getCodelines());
        this.setHeadLine(Localisation.getString("77Headline"));
        highlightLine(1);
    }
    
    /**
     * Runs the same panel in a desktop window. An optional single argument names the locale, which
     * is set before the applet builds its localised labels.
     */
    public static void main(String[] args){
        if(args.length == 1)
            Localisation.setLocale(new Locale(args[0]));
        Lz77Applet applet = new Lz77Applet();
        JFrame window = new javax.swing.JFrame(Localisation.getString("77Title"));
        window.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
        window.setContentPane(applet);
        applet.init();
        
        window.pack();
        window.setVisible(true);
    }
    
     protected String[] getCodelines(){
            if(lines == null){
                fillAlgLines();
            }
            return lines;
    }
    
    protected void fillAlgLines(){
        lines = new String[algNumLines];
        for(int i=0; i<algNumLines; i++){
            lines[i] = Localisation.getString("77AlgLine"+(i+1));
        }
    }
}
