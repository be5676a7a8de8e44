/*
 * Shows an algorithm's steps as styled, read-only text and marks one of them with a yellow
 * background. setText splits each code line into styled pieces through Codeline, appends them to
 * the document and records in offsets where each line ends. highlight then uses those positions to
 * paint one line with BackgroundHighlightPainter through the panel's own highlighter.
 */
package gui;

import gui.utils.Codeline;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.JTextComponent;
import javax.swing.text.LayeredHighlighter;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;
import javax.swing.text.StyledDocument;
import javax.swing.text.View;

public class AlgorithmPanel extends JPanel {

    public static String NORMAL = "normal";

    public static String KEYWORD = "keyword";

    public static String COMMENT = "comment";

    /**
     * Holds 0 followed by the running end offset of each line, so line n (counting from 1) spans
     * offsets[n-1] to offsets[n]; for lines "ab" and "cde" it holds 0, 2, 5.
     */
    protected ArrayList<Integer> offsets = new ArrayList<Integer>();

    protected DefaultHighlighter h = new DefaultHighlighter();
    
    public AlgorithmPanel() {
      initComponents();
      // Installs h on the pane so the highlights that highlight() adds to it are painted there.
      text.setHighlighter(h);
    }
    
    public void highlight(int line) {
      // The previous mark is cleared first, so this method leaves at most one line marked; a line
      // number outside the recorded range leaves nothing marked, because the
      // IndexOutOfBoundsException from offsets.get is swallowed below.
      h.removeAllHighlights();
      try {
        // With offsets 0, 2, 5, highlight(2) marks characters 2 to 5, the whole second line.
        h.addHighlight(offsets.get(line-1), offsets.get(line), new BackgroundHighlightPainter(Color.yellow));
      } catch (BadLocationException ble) {
        System.err.println("Couldn't highlight text pane.");
      } catch (IndexOutOfBoundsException ine) {}
    }
    
    public void setText(String[] codeline) {
      StyledDocument doc = text.getStyledDocument();
      addStylesToDocument(doc);
      try {
        int offsetCounter = 0;
        offsets.add(0);
        for (int i=0; i<codeline.length; i++) {
          Codeline cl = new Codeline(codeline[i]);
          String[] words = cl.getParagraphs();
          String[] styles = cl.getStyles();
          for (int j=0; j<words.length; j++) {
            // Each piece is appended at the current end with the style named by Codeline, looked
            // up among those registered by addStylesToDocument.
            doc.insertString(doc.getLength(), words[j], doc.getStyle(styles[j]));
            offsetCounter += words[j].length();
          }
          // Recorded only after all pieces of a line, so each entry is that line's end offset.
          offsets.add(offsetCounter);
        }
      } catch (BadLocationException ble) {
        System.err.println("Couldn't insert initial text into text pane.");
      }
    }
    
    protected void addStylesToDocument(StyledDocument doc) {
        //Initialize some styles.
        Style def = StyleContext.getDefaultStyleContext().
                        getStyle(StyleContext.DEFAULT_STYLE);

        // COMMENT and KEYWORD are derived from NORMAL, so they share its attributes and add only
        // italic or bold.
        Style regular = doc.addStyle(NORMAL, def);
        StyleConstants.setFontFamily(def, "SansSerif");

        Style s = doc.addStyle(COMMENT, regular);
        StyleConstants.setItalic(s, true);

        s = doc.addStyle(KEYWORD, regular);
        StyleConstants.setBold(s, true);

    }
    
   public static class BackgroundHighlightPainter extends LayeredHighlighter.LayerPainter  {
    
    protected Color color;

    /**
     * Constructs a new highlight painter.
     *
     * @param c the color for the highlight
     */
    public BackgroundHighlightPainter(Color c) {
        color = c;
    }

    /**
     * Left empty because DefaultHighlighter paints a LayerPainter through paintLayer.
     */
    public void paint(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c) {
    }

    public Shape paintLayer(Graphics g, int offs0, int offs1, Shape bounds, JTextComponent c, View view) {
        g.setColor(color);

        // Fills the whole area the view reports for the highlighted range and returns it as the
        // painted region.
        Rectangle alloc = bounds.getBounds();
        g.fillRect(alloc.x, alloc.y, alloc.width, alloc.height);
        return alloc;
    }
}

   /**
    * Builds a read-only text pane inside a scroll pane that fills the panel.
    */
   private void initComponents() {
        jScrollPane1 = new JScrollPane();
        text = new JTextPane();

        setLayout(new BorderLayout());

        setMinimumSize(new Dimension(200, 200));
        setPreferredSize(new Dimension(300, 300));
        text.setEditable(false);
        text.setPreferredSize(new Dimension(200, 200));
        jScrollPane1.setViewportView(text);

        add(jScrollPane1, BorderLayout.CENTER);

    }

    // Variables declaration - do not modify
    protected JScrollPane jScrollPane1;
    protected JTextPane text;
    // End of variables declaration
    
}
