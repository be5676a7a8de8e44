/*
 * Steps through adaptive Huffman coding one pseudocode line at a time. Each doNextStep call runs
 * the action for the current state, highlights the matching listed line, picks the next state and
 * repaints. Nodes are kept in two collections: allNodes, a TreeSet in the nodes' own order, and
 * charNodes, which maps each character already seen to its leaf. zero is the current zero-count
 * leaf, and U is the node being updated on the walk up to the root. reset empties both collections
 * and returns to state 0.
 */
package gui;

import gui.parts.FGKCharInfo;
import gui.parts.Legend;

import java.util.HashMap;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.swing.JFrame;

public class FGKApplet extends BasicApplet {
    
    /**
     * Number of pseudocode lines, loaded from the keys fgkAlgLine1 to fgkAlgLine30.
     */
    protected static int algNumLines = 30;
    /**
     * Static and filled only once, by getCodelines, so a locale set after the first fill does not
     * change the lines.
     */
    protected static String[] lines;
    
    /**
     * Selects the case that the next doNextStep call runs.
     */
    protected int state;
    
    protected TreeSet<FGKCharInfo> allNodes = new TreeSet<FGKCharInfo>();
    protected HashMap<String,FGKCharInfo> charNodes = new HashMap<String, FGKCharInfo>();
    
    protected FGKCharInfo zero;
    protected FGKCharInfo root;
    protected FGKCharInfo U;
    protected FGKCharInfo tmp;
    
    protected String  X = ""; // aktulaní znak ze souboru nebo hodnota pro znak zero
    
    
    protected Legend orderLegend = new Legend(FGKCharInfo.ORDER_COLOR,
                              Localisation.getString("fgkOrderLegend"));
    protected Legend codeLegend = new Legend(FGKCharInfo.CODE_COLOR,
                              Localisation.getString("fgkCodeLegend"));
    protected Legend countLegend = new Legend(FGKCharInfo.COUNT_COLOR,
                              Localisation.getString("fgkCountLegend"));
    
    
    protected Legend selectedLegend = new Legend(FGKCharInfo.SELECTED_COLOR,
                              Localisation.getString("fgkSelectedLegend"));
    
    public FGKApplet() {
    }
    
    public FGKApplet(Locale l) {
        Localisation.setLocale(l);
    }
    
    protected void fillAlgLines() {
        lines = new String[algNumLines];
        for(int i=0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("fgkAlgLine"+(i+1));
        }
    }
    
    @Override
    public void init() {
        // A missing locale parameter, or no applet context when the class is started from main,
        // ends in a NullPointerException that is ignored, which keeps the current locale.
        try{ Localisation.setLocale(new Locale(getParameter("locale"))); } catch (NullPointerException e) {}
        super.init();
        
        setCodelines(getCodelines());
        
        setHeadLine(Localisation.getString("fgkHeadline"));
        
        highlightLine(1);
        
    }
    
    
    
    public static void main(String[] args) {

        // A single argument is taken as the language for the locale.
        if(args.length == 1) Localisation.setLocale(new Locale(args[0]));
        FGKApplet applet = new FGKApplet();
        JFrame window = new JFrame(Localisation.getString("fgkTitle"));
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        window.setContentPane(applet);
        // Outside a browser nothing calls init, so it is called by hand before the window is
        // packed.
        applet.init();
        window.pack();
        
        window.setVisible(true);
        
    }
    
    
    protected String[] getCodelines() {
        if(lines == null) fillAlgLines();
        return lines;
    }
    
    /**
     * Returns 0 after a step and a repaint, and -1 in state 20; state 20 does not change the
     * state, so any further call also returns -1.
     */
    public int doNextStep() {
        switch(state) {
            case 0 :
                // INICIALIZE 
                highlightLine(2);
                state = 1;

                // At the start the zero leaf is also the root. Its order of 100 leaves room below
                // it: the first new character gets leaves with orders 99 and 98, the next gets 97
                // and 96.
                root = zero = new FGKCharInfo();
                zero.setOrder(100);
                zero.setCount(0);
                allNodes.add(zero);
                addPart(zero);
                
                // legendy
                countLegend.moveTo(75,0);
                codeLegend.moveTo(75,10);
                orderLegend.moveTo(75,20);
                selectedLegend.moveTo(75,30);
                addPart(countLegend);
                addPart(codeLegend);
                addPart(orderLegend);
                addPart(selectedLegend); 
                break;
            case 1 :
                highlightLine(3);
                state = 2;
                
                X = readNext();
                
                break;
            case 2 :
                highlightLine(4);
                
                // An empty X means the input is used up.
                if(X.compareTo("") != 0)
                state = 3;
                else state = 20;
                
                break;
            case 3 :
                highlightLine(5);
                
                // An unseen character is sent as the zero leaf's code followed by the raw
                // character (states 4 to 6); a known character is sent as its own code (state 17).
                if(!charNodes.containsKey(X))
                state = 4;
                else state = 17;
                
                break;
            case 4 :
                highlightLine(7);
                state = 5;
                
                write(zero.getCode());
                addOutBits(zero.getCode().length());
                
                break;
            case 5 :
                highlightLine(8);
                state = 6;
                
                write(X);
                // A raw character costs charSize() bits of output.
                addOutBits(charSize());
                
                break;
            case 6 :
                highlightLine(9);
                state = 7;
                
                write("");
                
                FGKCharInfo newByte = new FGKCharInfo(X);
                FGKCharInfo newZero = new FGKCharInfo();
                // Orders are set before the nodes are put into allNodes, because the set places
                // each node by its order when it is added.
                int order = zero.getOrder();
                newByte.setOrder(order-1);
                newZero.setOrder(order-2);
                
                zero.setOne(newByte);
                zero.setZero(newZero);
                
                // U is taken before zero moves on, so the update starts at the old zero leaf,
                // which is now the parent of the new leaf.
                U = zero;
                
                allNodes.add(newByte);
                allNodes.add(newZero); // adding to tree -this will keep sorting by order
                
                charNodes.put(X, newByte);
                
                addPart(newByte); // adding to graphics list
                addPart(newZero);
                
                zero = newZero;
                
                
                break;
            case 7 :
                U.setHighlighted(true);
                highlightLine(10);
                state = 8;
                break;
            case 8 :
                highlightLine(21);
                state = 9;
                
                U.setHighlighted(true);
                break;
            case 9 :
                highlightLine(23);
                if(U.isRoot()) state = 14;
                else state = 10;
                
                break;
            case 10 :
                highlightLine(24);
               
                /* hledani prvniho prvniho s toutf stejnou kapacitou */
                SortedSet<FGKCharInfo> pom = allNodes.tailSet(U);
                tmp = U;
                int count = U.getCount();
                for(FGKCharInfo i : pom) {
                    if(i.getCount() != count) break;
                    tmp = i;
                }
                
                if(tmp != U && tmp != U.getParent()) {
                state = 11;
                tmp.setHighlighted(true);
                 
                }
                else 
                    state = 12;
                
                break;
            case 11 :
                highlightLine(25);
                state = 12;

                FGKCharInfo p1 = tmp.getParent();
                FGKCharInfo p2 = U.getParent();
                p1.changeChildren(tmp, U);
                p2.changeChildren(U, tmp);

                // Both nodes leave the TreeSet before their orders change and go back in
                // afterwards, since a set element whose ordering key changes in place can no
                // longer be found or placed.
                allNodes.remove(tmp);
                allNodes.remove(U);
                
                int o = tmp.getOrder();
                tmp.setOrder(U.getOrder());
                U.setOrder(o);
                
                allNodes.add(tmp);
                allNodes.add(U);
                
                
                // The parent links are swapped to match the child swaps made through
                // changeChildren above.
                tmp.setParent(p2);
                U.setParent(p1);
                
                root.updatePositions(); 
                
                break;
            case 12 :
                /*
                 UC <- UC+1
                 */
                highlightLine(26);
                state = 13;
                tmp.setHighlighted(false);
               
                U.setHighlighted(true);
                U.incrementCounter();
                break;
            case 13 :
                /*
                 U <- U1
                 */
                highlightLine(27);
                // The loop continues at state 9 with the parent, until U is the root.
                state = 9;
                U.setHighlighted(false);
                U = U.getParent();
                U.setHighlighted(true);
                
                break;
            case 14 :
                /*
                 U <- U+1
                 */
                highlightLine(29);
                state = 19;
                // The walk stops at the root, so the root's count is raised here, and the codes
                // are updated from the root before the next character is read.
                root.incrementCounter();
                root.updateChildrenCodes();
                U.setHighlighted(false);
                
                break;
            case 17 :
                /*
                Q -> X
                 */
                highlightLine(14);
                state = 18;
                
                // present byte using Q
                write(charNodes.get(X).getCode());
                addOutBits(charNodes.get(X).getCode().length());
                // The update then runs from this character's existing leaf.
                U = charNodes.get(X);
                
                break;
            case 18 :
                highlightLine(15);
                state = 8;
                write("");
                break;
            case 19 :
                highlightLine(17);
                state = 2;
                X = readNext();
                break;
            case 20 :
                highlightLine(19);
                return -1;
        }
        
        repaint();
        return 0;
    }
    
    
    @Override
    public void reset() {
        // Only the collections and the state are renewed here; root and zero get new nodes when
        // state 0 runs again.
        allNodes = new TreeSet<FGKCharInfo>();
        charNodes = new HashMap<String, FGKCharInfo>();
        state = 0;
        super.reset();
    }  
}
