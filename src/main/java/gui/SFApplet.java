/*
 * Visualises a prefix code built by repeatedly splitting a count-sorted symbol list into two parts
 * of near-equal total count, one step per doNextStep call. State 0 tallies input symbols into
 * characters, state 88 writes each valid character's count as a fibbCode string, and state 1 sorts
 * the symbols. States 2 and 3 drive a tree of nested Split steppers that append 1 to the left
 * part's codes and 0 to the right. State 4 then rereads the input and writes each symbol's code.
 * Regions finished by a split are kept in closedRegions so the recursion checkbox can hide or show
 * them.
 */
package gui;

import gui.parts.SFCharInfo;
import gui.parts.SFCharInfoRegion;
import gui.utils.CharInfoCountPosComparator;
import gui.utils.ColorCycler;
import gui.utils.FibbCode;
import gui.utils.Steped;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFrame;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SFApplet extends BasicApplet{
    
    /**
     * Split is a resumable recursion. Each instance steps through one range [from, to) of
     * charArray whose counts sum to size, and while a child split is held in sub, every call is
     * forwarded to it.
     */
    protected class Split implements Steped{
        protected int from = 0;
        protected int to = 0;
        protected int size = 0;
        protected int splitPoint = 0;
        protected int splitState = 0;
        protected int halfSize = 0;
        protected SFCharInfoRegion s;
        protected SFCharInfoRegion s1;
        protected SFCharInfoRegion s2;
        protected String label;
        protected Split sub;
        
        public Split(){}
        
        public Split(int from, int to, int size, String label){
            this.from = from;
            this.to = to;
            this.size = size;
            this.label = label;
            // The root region holds every symbol and is added to the display; the other
            // constructor instead reuses a region made by the parent.
            s = new SFCharInfoRegion(colors.getLastColor(), label, true);
            for(int i=0; i<charArray.length; i++){
                s.addInnerPart(charArray[i]);
            }  
            addRegion(s);
        }
        
        public Split(int from, int to, int size, SFCharInfoRegion region){
            this.from = from;
            this.to = to;
            this.size = size;
            s = region;
        }
        public int doNextStep(){
            if(sub != null){
                int ret = sub.doNextStep();
                // When the child finishes, this split performs its own next step in the same call,
                // so no call passes without visible work.
                if(ret == -1){
                    sub = null;
                    return doNextStep();
                } else {
                    return ret;
                }
            } else {
                switch(splitState){
                    case 0 :
                        s.setBold(true);
                        highlightLine(9);
                        splitState = 1;
                        break;
                    case 1:
                        highlightLine(11);
                        // A range of one symbol needs no more bits, so it jumps to state 21 to
                        // finish.
                        if(to - from > 1){
                            splitState = 2;
                        } else {
                            splitState = 21;
                        }
                        break;
                    case 2:
                        highlightLine(13);
                        halfSize = 0;
                        // Worked example with counts 5,3,2 and size 10: at x=0, halfSize 5 reaches
                        // 5 and the overshoot 0 is below 2.5, so x becomes 1 and the split is {5}
                        // | {3,2}. With counts 4,4,2: at x=1, halfSize 8 overshoots 5 by 3, which
                        // is not below 2, so the second 4 is taken back, halfSize becomes 4 and
                        // the split is {4} | {4,2}.
                        int x = from;
                        int lastCount = 0;
                        // find the split point where the cumulative count is closest to half the size
                        for(; x<to - 1; x++){
                            lastCount = charArray[x].getCount();
                            halfSize += lastCount;
                            
                            if(halfSize >= (double) size/2 ){
                                // The symbol that crossed the midpoint stays on the left only when
                                // its overshoot is less than half its count. Otherwise it goes
                                // right and its count is subtracted back out of halfSize.
                                if((halfSize - (double) size/2)  < lastCount/2.0 ){
                                    x++;
                                } else {
                                    halfSize -= lastCount;
                                }
                                break;
                            }
                        }
                        // If no break happens, x ends at to-1, which keeps at least the last
                        // symbol in the right part.
                        splitPoint = x;
                        // s1 takes getNextColor and s2 takes getLastColor. Both are nested inside
                        // s so the display shows the split.
                        s1 =  new SFCharInfoRegion(colors.getNextColor(), s.getLabel()+"1", false);
                        for(int i=from; i<splitPoint; i++)
                            s1.addInnerPart(charArray[i]);
                        s2 =  new SFCharInfoRegion(colors.getLastColor(), s.getLabel()+"2", false);
                        for(int i=splitPoint; i<to; i++)
                            s2.addInnerPart(charArray[i]);
                        addRegion(s1);
                        addRegion(s2);
                        s.addInnerPart(s1);
                        s.addInnerPart(s2);
                        splitState  =3;
                        break;
                    case 3:
                        highlightLine(14);
                        for(int i=from; i<splitPoint; i++)
                            charArray[i].addBit("1");
                        splitState = 4;
                        break;
                    case  4:
                        highlightLine(15);
                        // Clears the last-bit colouring on every symbol below splitPoint before
                        // the right part receives its 0 bits.
                        for(int i=0; i<splitPoint; i++)
                            charArray[i].resetLastBitColor();
                        for(int i=splitPoint; i<to; i++)
                            charArray[i].addBit("0");
                        splitState = 5;
                        break;
                    case 5:
                        for(int i=splitPoint; i<to; i++)
                            charArray[i].resetLastBitColor();
                        highlightLine(16);
                        s.setBold(false);
                        s1.setBold(true);
                        // halfSize is the left part's total count, so the child's size still
                        // equals the sum over its range; the right child in state 6 gets size
                        // minus halfSize.
                        sub =  new Split(from, splitPoint, halfSize, s1);
                        splitState = 6;
                        
                        break;
                    case 6:
                        s1.setBold(false);
                        s2.setBold(true);
                        highlightLine(17);
                        sub =  new Split(splitPoint, to, size - halfSize, s2);
                        splitState = 20;
                        break;
                    case 20:
                        highlightLine(18);
                        s.setBold(true);
                        splitState = 21;
                        break;
                    case 21:
                        // Both paths end here: a one-symbol range arrives straight from state 1,
                        // and a split range arrives after both children have finished.
                        highlightLine(19);
                        s.setBold(true);
                        splitState = 22;
                        break;
                    case 22:
                        
                        s.setBold(false);
                        // Regions go through removeRegion so they are either hidden or kept for
                        // the checkbox; s1 and s2 are still null for a one-symbol range.
                        removeRegion(s);
                        removeRegion(s1);
                        removeRegion(s2);
                        repaint();
                        return -1;
                }
            }
            
            
            return 0;
        }
        
        public void steppingEnded(){
        }
    }
    protected static int algNumLines = 19;
    protected static String[] lines;
    protected ColorCycler colors = new ColorCycler();
    protected List<SFCharInfoRegion> closedRegions = new LinkedList<SFCharInfoRegion>();
    
    protected int totalchars = 0;
    protected int state = 0;
    protected int position = 0;
    
    protected SFCharInfo[] charArray;
    
    /**
     * Placeholder until state 2 builds the real root split; reset sets it to null.
     */
    protected Split rootSplit = new Split();
    
    protected SFCharInfoRegion found;
    /**
     * Mirrors the recursion checkbox; true hides each finished region as soon as its split ends.
     */
    protected boolean selected = false;
    
    protected FibbCode len = new FibbCode(8);
    
    
    /**
     * Distinct symbols in first-seen order, each with a running count; charArray is its array form
     * once input ends.
     */
    protected ArrayList<SFCharInfo> characters = new ArrayList<SFCharInfo>();
    
        public SFApplet() {
    }
        
      public SFApplet(Locale l){
          Localisation.setLocale(l);
      }
    
    protected void fillAlgLines(){
        lines = new String[algNumLines];
        for(int i=0; i<algNumLines; i++){
            lines[i] = Localisation.getString("sfAlgLine"+(i+1));
        }
    }
    
    protected String[] getCodelines(){
            if(lines == null){
                fillAlgLines();
            }
            return lines;
        }
    
    
    
    public int doNextStep(){
        String pom;
        switch(state){
            case 0:
                highlightLine(2);
                pom = readNext();
                
                
                // An empty read marks the end of input. The symbols are frozen into charArray, and
                // state 88 writes the counts before sorting.
                if(pom.compareTo("") == 0 ){
                    charArray = characters.toArray(new SFCharInfo[characters.size()]);
                    state = 88;
                } else {
                    totalchars++;
                    SFCharInfo tempInfo = new  SFCharInfo(pom);
                    // indexOf relies on SFCharInfo equality to find an existing entry for the same
                    // symbol. A new entry gets the next position and is added to the display.
                    int place = characters.indexOf(tempInfo);
                    if(place != -1){
                        characters.get(place).incrementCounter();
                    } else {
                        characters.add(tempInfo);
                        tempInfo.setPosition(position++);
                        addPart(tempInfo);
                    }
                }
                
                break;
            case 1:
                highlightLine(4);
                // Order comes from CharInfoCountPosComparator, and positions are then renumbered
                // to match the sorted order.
                Arrays.sort(charArray, new CharInfoCountPosComparator());
                for(int i=0; i<charArray.length; i++)
                    charArray[i].setPosition(i);
                state = 2;
                break;
            case 2:
                // The root split covers every symbol with size totalchars, the number of symbols
                // read, so its halving works on the real counts.
                rootSplit = new Split(0, charArray.length, totalchars, "S");
                highlightLine(5);
                state = 3;
                break;
            case 3:
                
                // Each call advances the split tree by one step. On -1 the codes are complete, the
                // input is rewound for the encoding pass, and all kept regions leave the display.
                if(rootSplit.doNextStep() == -1){
                    
                    rewindInput();
                    highlightLine(6);
                    state = 4;
                    for(SFCharInfoRegion r: closedRegions)
                        removePart(r);
                    closedRegions = new LinkedList<SFCharInfoRegion>();
                }
                break;
                
                
            case 4:
                highlightLine(6);
                pom = readNext();
                if(pom.compareTo("") == 0 ){
                    state = 5;
                    write("");
                } else {
                    int ii = 0;
                    // Linear search for the symbol's entry; a fresh red region then replaces the
                    // previous one around that entry.
                    while(ii < charArray.length && !charArray[ii].equals(new SFCharInfo(pom)))
                        ii++;
                    removePart(found);
                    found = new SFCharInfoRegion(Color.red, ResourceBundle.getBundle("gui/Locales", this.getLocale()).getString("found"), false);
                    found.addInnerPart(charArray[ii]);
                    addPart(found);
                    write(charArray[ii].getCode());
                    // Bits in this pass go through addOutBits2, one per code digit; for example,
                    // code 10 adds 2.
                    addOutBits2(charArray[ii].getCode().length() );
                }
                break;
            case 5:
                removePart(found);
                highlightLine(7); 
                repaint();
                return -1;
            
            case 88:
                highlightLine(3);
                // write the Fibonacci-coded count of every valid character
                for(char c : VALID.toCharArray()){
                    SFCharInfo info = new SFCharInfo(c+"");
                    int index = characters.indexOf(info);
                    // Characters never seen are written as fibbCode(0), so the header has one
                    // entry per VALID character, in VALID's order. The bits added equal the length
                    // of the code string.
                    String out = (index == -1) ? len.fibbCode(0):len.fibbCode(characters.get(index).getCount());
                    write(out + " ");
                    addOutBits(out.length());
                }
                write("");
                state = 1;
                break;
        }
        repaint();
        return 0;
    }
    
    
    protected void addRegion(SFCharInfoRegion r){
        addPart(r);
    }

    /**
     * Hides r at once only when the checkbox is on. Any non-null region is remembered in
     * closedRegions either way, so toggling can later hide or restore it and state 3 can clear
     * them all.
     */
    protected void removeRegion(SFCharInfoRegion r){
        if(selected)
            removePart(r);
        if(r != null)
            closedRegions.add(r);
    }
    
    
    
  public static void main(String[] args){
      if(args.length == 1)
          Localisation.setLocale(new Locale(args[0]));
      SFApplet sfApplet = new SFApplet();
    JFrame sfWindow = new javax.swing.JFrame(Localisation.getString("sfTitle"));
    sfWindow.setDefaultCloseOperation(javax.swing.JFrame.EXIT_ON_CLOSE);
    sfWindow.setContentPane(sfApplet);
    sfApplet.init();

    sfWindow.pack();
    sfWindow.setVisible(true);
  }
  
  public void init() {
      try {
                Localisation.setLocale(new Locale(this.getParameter("locale")));
            } catch (NullPointerException e ){}
      // The checkbox panel is installed before super.init(), and its changes are passed to
      // checkedStateChanged.
      CheckBoxPanel p = new CheckBoxPanel(Localisation.getString("sfRecursion"));
        p.addItemStateChangeListener(new ChangeListener(){
            public void stateChanged(ChangeEvent evt){
                checkedStateChanged(evt);
            }
        });
        setAdditionalControlsPanel(p);
       super.init();
       setCodelines(this.getCodelines());
       this.setHeadLine(Localisation.getString("sfHeadline"));
       highlightLine(1);
       setTwoCounters(true);
       
  }
  
    /**
     * Clears counts, positions and regions before BasicApplet's own reset; the root split is
     * rebuilt in state 2.
     */
    public void reset(){
        state = 0;
        position = 0;
        totalchars = 0;
        rootSplit = null;
        closedRegions = new LinkedList<SFCharInfoRegion>();
        
        characters = new ArrayList<SFCharInfo>();
        super.reset();
   }
    
    @Override
    public boolean isValidInput(String s){
        for(int i=0; i<s.length(); i++)
            if(s.charAt(i)!=s.charAt(0))
                return true;
        return false;
    }
    
    @Override
    public String getInvalidInputMsg(){
        return Localisation.getString("sfInvalidInput");
    }

    /**
     * Checked removes every kept region from the display; unchecked adds them back.
     */
    protected void checkedStateChanged(ChangeEvent evt) {
        selected =  ((CheckBoxPanel) evt.getSource()).isSelected();
        
        if(selected){
            for(SFCharInfoRegion r: closedRegions){
                removePart(r);
            }
        } else {
            for(SFCharInfoRegion r: closedRegions){
                addPart(r);
            }
        }
        
        this.repaint();
    }
    
}
