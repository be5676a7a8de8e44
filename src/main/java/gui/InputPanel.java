/*
 * Shows the input string in a one-row, read-only text area inside a horizontal scroller and
 * returns it one character per readNext call. Each call boxes that character in red and scrolls it
 * toward the middle of the view. position is the index of the last character returned, and it is
 * -1 before the first; setText and rewind set it back to -1.
 */
package gui;

import gui.utils.BoxHighlightPainter;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class InputPanel extends JPanel {

    protected String  text = "abcdefafaaacaa";
    protected int position = -1;
    
    protected DefaultHighlighter h = new DefaultHighlighter();
    
    public InputPanel() {
        initComponents();
        line.setHighlighter(h);
    }
    
    public void setText(String text) {
        this.text = text;
        line.setText(text);
        rewind();
    }
    
    public String readNext() {
        h.removeAllHighlights();
        // Example: for "abc", calls return "a", "b" and "c" as position goes 0, 1, 2; the next
        // call finds 2 < 2 false and returns "".
        if(position < text.length()-1 ) {
            position++;
            FontMetrics m = line.getFontMetrics(line.getFont());
            // x is the width of all characters before position, which puts the box at the left
            // edge of the current character.
            int x = m.charsWidth(text.toCharArray(), 0, position);
            int y = 0;
            int width = m.charWidth(text.charAt(position));
            int height = m.getHeight();
            Rectangle bounds = new Rectangle(x, y, width, height);
            try {
                h.addHighlight(0, 1, new BoxHighlightPainter(Color.red,bounds));
            } catch (BadLocationException ex) {
                System.err.println(ex.getLocalizedMessage());
            }
            
            Rectangle v = getVisibleRect();
            // The rectangle starts half a visible width before the character, so scrolling tries
            // to centre the character.
            Rectangle r = new Rectangle(bounds.x - v.width/2,0,v.width,v.height);
            line.scrollRectToVisible(r);
            return text.substring(position, position+1);
        }
        return "";
    }
    
    public String getText() {
        return text;
    }
    
    public boolean eof() {
        // True once the last character has been returned; for an empty text, -1 >= -1 makes it
        // true at once.
        return position >= text.length()-1;
    }
    
    public void removeHighLights() {
        h.removeAllHighlights();
    }
    
    
    public void rewind() {
        position = -1;
        h.removeAllHighlights();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        panel = new javax.swing.JPanel();
        line = new javax.swing.JTextArea();

        setLayout(new java.awt.GridBagLayout());

        setMinimumSize(new java.awt.Dimension(56, 45));
        setPreferredSize(new java.awt.Dimension(56, 45));

        jScrollPane1.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);

        panel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

        line.setBackground(panel.getBackground());
        line.setEditable(false);
        line.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 18));
        line.setRows(1);
        line.setText(getText());
        panel.add(line);

        jScrollPane1.setViewportView(panel);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected javax.swing.JScrollPane jScrollPane1;
    protected javax.swing.JTextArea line;
    protected javax.swing.JPanel panel;
    // End of variables declaration//GEN-END:variables
}
