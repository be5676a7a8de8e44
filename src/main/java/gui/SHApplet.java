package gui;

import gui.parts.Legend;
import gui.parts.SHCharInfo;
import gui.utils.CharInfoCountPosComparator;
import gui.utils.FibbCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.PriorityQueue;

import javax.swing.JFrame;

/**
 * Applet animating the SH coding algorithm step by step.
 *
 */
public class SHApplet extends BasicApplet {

    /**
     * Number of pseudocode lines; fillAlgLines loads localized keys shAlgLine1 to shAlgLine13 from
     * it.
     */
    protected static int algNumLines = 13;
    protected static String[] lines;
    /**
     * Each doNextStep call runs one step of the current state and sets the next one; states 4 to 7
     * loop until fewer than two entries remain in the queue.
     */
    protected int state; //0 - count occurence
    // 1 - write counts of all valid characters
    // 2 - sort chars
    // 3 - put all chars into the queue
    // 4 - proceed while queue size > 1
    // 5 - take one and zero
    // 6 - create new element from one and zero
    // 7 - put the new element into the queue
    // 8 - select last element
    // 9 - highlight codes of all characters
    // 10 - write codes
    // 11 - finished
    protected SHCharInfo[] charArray;
    protected ArrayList<SHCharInfo> characters = new ArrayList<SHCharInfo>();
    protected PriorityQueue<SHCharInfo> queue;
    /**
     * Set in order of first appearance in state 0, then renumbered to sorted rank in state 2.
     */
    protected int position = 0; //actual "space" in charinfo queue
    protected int codeCreate = 0; //last processed character in code creation (for highlight)
    protected SHCharInfo one;
    protected SHCharInfo zero;
    protected SHCharInfo next;
    protected SHCharInfo lastFound; 
    protected FibbCode len = new FibbCode(5);
    protected Legend l =
            new Legend(SHCharInfo.QUEUE_COLOR, Localisation.getString("shQueueLegend"));

    public SHApplet() {
    }

    public SHApplet(Locale l) {
        Localisation.setLocale(l);
    }

    /**
     * Returns 0 while steps remain and -1 once state 11 is reached.
     */
    @Override
    public int doNextStep() {
        String pom;
        switch (state) {
            case 0: //find and count char in input, if char not yet in the list,add it to the list
                highlightLine(2);
                pom = readNext();
                // An empty string from readNext marks the end of the input.
                if (pom.compareTo("") == 0) { //no more characters to read
                    // The sort and the queue work on this snapshot, so it is taken only after
                    // every character has been counted.
                    charArray = characters.toArray(new SHCharInfo[characters.size()]);
                    state = 1;
                } else {
                    SHCharInfo tempInfo = new SHCharInfo(pom);

                    // Repeated characters are found through SHCharInfo equality, so their counter
                    // grows instead of a second entry being added.
                    int place = characters.indexOf(tempInfo);//look for an existing
                    // entry of this character
                    if (place != -1) {
                        characters.get(place).incrementCounter();
                    } else { //charachter dont exists, add it to the list
                        characters.add(tempInfo);
                        // Post-increment gives the first distinct character position 0.
                        tempInfo.setPosition(position++);

                        addPart(tempInfo);
                    }
                }
                break;
            case 1: //write code line
                highlightLine(3);
                // Absent VALID characters are written with count 0, so the count table always has
                // one entry per VALID character.
                for (char c : VALID.toCharArray()) {
                    SHCharInfo info = new SHCharInfo(c + "");
                    int index = characters.indexOf(info);
                    int number = 0;
                    if (index != -1) {
                        number = characters.get(index).getCount();
                    }

                    write((len.fibbCode(number) + " "));
                    addOutBits(len.fibbLength(number));
                }

                state = 2;
                write("");
                break;
            case 2: //sort chars in charArray
                highlightLine(4);
                Arrays.sort(charArray,
                        new CharInfoCountPosComparator());
                // Renumbering makes positions match the sorted order before the same comparator
                // orders the queue.
                for (int i = 0; i < charArray.length; i++) {
                    charArray[i].setPosition(i);
                }
                state = 3;
                break;
            case 3: //move all chars to queue positions.
                highlightLine(5);
                l.moveTo(SHCharInfo.X_OFFSET,
                        (SHCharInfo.Y_OFFSET + SHCharInfo.BOX_HEIGHT + 10));
                addPart(l);

                queue =
                        new PriorityQueue<SHCharInfo>(charArray.length,
                        new CharInfoCountPosComparator());
                for (int i = 0; i < charArray.length; i++) {
                    charArray[i].setInQueue(true);
                    queue.add(charArray[i]);
                }
                state = 4;
                break;
            case 4: //take elements while at least two are in the queue
                highlightLine(6);
                // Each merge removes two entries and adds one, so the loop ends with exactly the
                // last created entry.
                if (queue.size() < 2) {
                    state = 8;
                    break;
                }
                state = 5;
                break;
            case 5: //determine one and zero
                highlightLine(7);
                // The first entry polled becomes one and the second becomes zero, following the
                // comparator order.
                one = queue.poll();
                zero = queue.poll();
                one.setSelected(true);
                zero.setSelected(true);
                state = 6;
                break;
            case 6://create new character element
                highlightLine(8);
                next = new SHCharInfo(one, zero);
                addPart(next);
                state = 7;
                break;
            case 7://move
                highlightLine(9);
                // The merged entry goes back into the queue and competes with the remaining
                // entries in the next round.
                queue.add(next);
                next.setInQueue(true);
                one.setInQueue(false);
                zero.setInQueue(false);
                state = 4;
                break;
            case 8://select last and highlight it

                highlightLine(10);
                // next is set here because valid input has at least two distinct characters, so at
                // least one merge ran; removing it empties the queue.
                next.setInQueue(false);
                queue.remove(next);
                state = 9;
                break;
            case 9://add code

                removePart(l);
                highlightLine(11);

                //clean older highlighting
                if (codeCreate > 0) {
                    // Only the previous entry can still be highlighted, since highlights move
                    // forward one at a time.
                    charArray[codeCreate - 1].setHighlighted(false, true);
                }

                charArray[codeCreate].setHighlighted(true, true);
                codeCreate++;
                // After the last character is highlighted, input is rewound so state 10 reads it
                // again to encode it.
                if (codeCreate == charArray.length) {
                    state = 10;
                    rewindInput();
                }

                break;
            case 10:
                // Clears the highlight left by state 9; repeating this on later calls has no
                // further effect.
                charArray[charArray.length - 1].setHighlighted(false, true);
                highlightLine(12);
                pom = readNext();
                if (pom.compareTo("") == 0) {
                    state = 11;
                    write("");
                    break;
                }
                int ii = 0;
                // Every input character was added to charArray in state 0.
                for (ii = 0; ii < charArray.length; ii++) {
                    if (charArray[ii].equals(new SHCharInfo(pom))) {
                        break;
                    }
                }
                if (lastFound != null) {
                    lastFound.setHighlighted(false,false);
                }
                charArray[ii].setHighlighted(true,false);
                lastFound = charArray[ii];

                write(charArray[ii].getCode());
                // Code bits go to the second counter, kept apart from the count-table bits added
                // in state 1.
                addOutBits2(charArray[ii].getCode().length());
                break;
            case 11:
                if (lastFound != null) {
                    lastFound.setHighlighted(false,false);
                }
                highlightLine(13);
                repaint();
                return -1;
        }
        repaint();
        return 0;

    }

    /**
     * Input is valid unless it consists only of copies of its first character.
     *
     * @return true when input isn't long form of one char
     */
    @Override
    public boolean isValidInput(String s) {
        // Empty input also returns false, because the loop never runs.
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != s.charAt(0)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getInvalidInputMsg() {
        return (Localisation.getString("shInvalidInput"));
    }

    protected void fillAlgLines() {
        lines = new String[algNumLines];
        for (int i = 0; i < algNumLines; i++) {
            lines[i] = Localisation.getString("shAlgLine" + (i + 1));
        }
    }

    protected String[] getCodelines() {
        // lines is static, so the locale active on the first call fixes the text for every later
        // instance.
        if (lines == null) {
            fillAlgLines();
        }
        return lines;
    }

    /**
     * Called by browser in the moment whe applet loads.
     */
    @Override
    public void init() {
        try {
            // A missing parameter gives null, and new Locale(null) throws NullPointerException;
            // catching it keeps the current locale, e.g. the one set by main.
            Localisation.setLocale(new Locale(getParameter("locale")));
        } catch (NullPointerException e) {
            // locale is not parametre - do nothing;
        }
        // The locale is set before any localized text is loaded below.
        super.init();
        setCodelines(getCodelines());

        setHeadLine(Localisation.getString("shHeadline"));

        highlightLine(1);
        setTwoCounters(true);
    }

    /**
     * Main for this applet when in application mode
     *
     * @param args optionally a single locale name
     */
    public static void main(String[] args) {
        // The locale must be set before construction, because the Legend field initializer reads a
        // localized string.
        if (args.length == 1) {
            Localisation.setLocale(new Locale(args[0]));
        }
        SHApplet shApplet = new SHApplet();
        JFrame shWindow = new JFrame(Localisation.getString("shTitle"));
        shWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        shWindow.setContentPane(shApplet);
        shApplet.init();
        shWindow.pack();

        shWindow.setVisible(true);
    }

    /**
     * Reset the algorithm state
     */
    @Override
    public void reset() {
        // charArray and queue are not cleared here; states 0 and 3 rebuild them.
        super.reset();
        state = 0;
        characters = new ArrayList<SHCharInfo>();
        position = 0;
        codeCreate = 0;
    }
}
