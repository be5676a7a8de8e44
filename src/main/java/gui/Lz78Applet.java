/*
 * Steps a dictionary-tree compression in which a tree of Lz78Node objects grows as input is read;
 * each doNextStep call performs one pseudocode line and returns 0, or -1 at the end. actual tracks
 * the node reached by the symbols read since the last emission. When the next symbol X has no
 * outgoing edge from that node, the pair of its number and X is written, a new child for X is
 * added, and actual returns to the root. reset must run before a second pass to rebuild the tree.
 */
package gui;

import gui.parts.Lz78Node;
import gui.utils.FibbCode;

import java.util.Locale;

import javax.swing.JFrame;

public class Lz78Applet extends BasicApplet{
    

    /** Creates a new instance of Lz78Applet */
    public Lz78Applet() {
    }
    
    public Lz78Applet(Locale l){
        Localisation.setLocale(l);
    }
    
    protected int state = 0;
    protected String w = "";
    protected String X;
    
    
    protected static int algNumLines = 14;
    protected static String[] lines;
    
 protected Lz78Node root = new Lz78Node();
    /**
     * Initialised from root, which is declared just above, so both start as the same node.
     */
    protected Lz78Node actual = root;
    protected FibbCode code = new FibbCode(3);


    
    
    public int doNextStep(){
        switch(state){
            case 0:
                highlightLine(1);
                X = "";
                state = 1;
                actual = root;
                actual.setHighlighted(true);
                addPart(root);
                break;
            case 1:
                highlightLine(2);
                w = "";
                state=2;
                break;
            case 2:
                highlightLine(3);
                // End of input is checked before every read; at the end, state 10 finishes the
                // run.
                if(eof() ){
                    state = 10;
                    
                } else {
                    state = 3;
                }
                break;
                
            case 3:
                X = readNext();
                
                highlightLine(4);
                state = 4;
                break;
                
            case 4:
                highlightLine(5);
                // accepts decides between following an existing edge (state 5) and writing a pair
                // and growing the tree (state 7).
                if(actual.accepts(X)){
                    state = 5;
                } else {
                    state = 7;
                }
                break;
                
            case 5:
                highlightLine(6);
                // Marks the edge, then moves the highlight from the old node to its child for X.
                actual.highlightedTransition(X); 
                actual.setHighlighted(false);
                actual = actual.next(X);
                actual.setHighlighted(true);
                state = 6;
                break;
                
            case 6:
                write("");
                highlightLine(13);
                state=2;
                break;
            case 7:
                highlightLine(9);
                // Output looks like (3,a): the current node's number and the symbol. The bit count
                // adds the fibbLength of that number plus one character's size.
                write("(" + actual.getNumber() + "," + X + ")");
                addOutBits(code.fibbLength(actual.getNumber()));
                addOutBits(charSize());
                state = 8;
                break;
              
            case 8:
                highlightLine(10);
                Lz78Node newNode = new Lz78Node();
                actual.addNext(X, newNode);
                addPart(newNode);
                state = 9;
                // Recomputes the layout from the root after the tree has gained a node.
                root.updatePosition(0,0);
                break;
            case 9:
                highlightLine(11);
                w = "";
                actual.setHighlighted(false);
        
                // Restarts matching at the root for the next phrase; state 6 then leads back to
                // the end-of-input test.
                actual = root;
                actual.setHighlighted(true);
                state = 6;
                break;
            case 10:
                // Makes one more read after eof and clears all highlights before returning -1.
                readNext();
                root.removeAllHighlights();
                highlightLine(14);
                return -1;
        }
        
        repaint();
        return 0;
    }
    
    public void init(){
        try {
            Localisation.setLocale(new Locale(this.getParameter("locale")));
        } catch (NullPointerException e ){}
        
        super.init();   
        setCodelines(this.getCodelines());
        this.setHeadLine(Localisation.getString("78Headline"));
        highlightLine(1);
    }
    
        public static void main(String[] args){
            if(args.length == 1)
                Localisation.setLocale(new Locale(args[0]));
        Lz78Applet applet = new Lz78Applet();
    JFrame window = new javax.swing.JFrame(Localisation.getString("78Title"));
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
            lines[i] = Localisation.getString("78AlgLine"+(i+1));
        }
    }
    
        public void reset() {
        super.reset();
        state = 0;
        // Clears Lz78Node's class-wide state before the fresh root is created, then points actual
        // at the new root.
        Lz78Node.reset();
        root = new Lz78Node();
        actual = root;
    }
}
