/*
 * Shows the compressed output as a single growing line of bold text inside a horizontally
 * scrolling pane. Each write appends text, outlines only that new piece with a red box through a
 * custom highlight painter, and scrolls so the piece is centred. reset clears both the text and
 * the box.
 */
package gui;

import gui.utils.BoxHighlightPainter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class OutputPanel extends JPanel{
    
    protected DefaultHighlighter h = new DefaultHighlighter();
    
    /** Creates a new instance of OutputPanel */
    public OutputPanel() {
        this.initComponents();
        line.setHighlighter(h);
       
    }    
    
    public void write(String s){
        // Only the latest piece is outlined, so the previous box is removed first.
        h.removeAllHighlights();
        
        FontMetrics m = line.getFontMetrics(line.getFont());
        // x is the pixel width of all text so far, which is where the new piece starts. For
        // example, an existing width of 20 and a new width of 10 give bounds with x=20 and width
        // 10.
        int x = m.charsWidth(line.getText().toCharArray(), 0, line.getText().length());
        int y = 0;
        int width = m.charsWidth(s.toCharArray(), 0, s.length());
        int height = m.getHeight();
        
        
        line.append(s);
        
        Rectangle v = this.getVisibleRect();
        
        
        
        // With bounds x=20, width 10 and a 100-pixel view, r.x = 20 + 5 - 50 = -25, which puts the
        // middle of the piece at the centre of the view.
        Rectangle bounds = new Rectangle(x,y,width,height);
        // scroll so that the newly written text is centred in the view
        Rectangle r = new Rectangle(bounds.x + bounds.width / 2 - v.width / 2, 0, v.width, v.height );
        
        
        try{
            // Offsets 0 to 1 only anchor the highlight; the painter is given the exact rectangle
            // to draw.
            h.addHighlight(0,1,new BoxHighlightPainter(Color.RED, bounds)  );
        }
        catch (BadLocationException ex){
            System.err.println(ex.getLocalizedMessage());
        }
        innerPanel.scrollRectToVisible(r);
    }
    
    public void reset(){
        line.setText("");
        h.removeAllHighlights();
        
    }
    
    private void initComponents(){
        jScrollPane1 = new JScrollPane();
        innerPanel = new JPanel();
        line = new JTextArea();

        setLayout(new GridBagLayout());

        // The horizontal bar is always shown and the vertical one never, because the text is one
        // row that grows only sideways.
        jScrollPane1.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPane1.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        innerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));

        // Matching backgrounds let the text area blend into the panel.
        line.setBackground(innerPanel.getBackground());
        line.setFont(new Font("Dialog", Font.BOLD, 18));
        line.setRows(1);
        innerPanel.add(line);

        jScrollPane1.setViewportView(innerPanel);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane1, gridBagConstraints);

    }

    
  // Variables declaration 
    protected JPanel innerPanel;
    protected JScrollPane jScrollPane1;
    protected JTextArea line;
    // End of variables declaration 
}
