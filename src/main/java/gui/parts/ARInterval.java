/*
 * Draws one vertical scale for the numeric range [from, to) and splits it among a collection of
 * ARCharInfo units in proportion to their counts. It labels each inner boundary and each unit's
 * band. While painting, it writes each unit's sub-range back through setFrom and setTo. When a
 * next interval is linked, two curves join the part of this scale that the next interval covers to
 * the top and bottom of the next bar. setUnits must run before painting, because it computes the
 * count total that the proportions divide by.
 */
package gui.parts;

import gui.Localisation;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.text.NumberFormat;
import java.util.Collection;

/**
 * The class for the provided text interval visualisation element
 */
public class ARInterval extends Part{
    /**
     * BOX_HEIGHT is the pixel length of the whole scale, from at the bottom and to at the top.
     * X_SPACING is the gap to the next bar, which the connecting curves span.
     */
    public static int BOX_WIDTH = 10, BOX_HEIGHT = 250, X_SPACING = 100, Y_OFFSET = 12, X_OFFSET = 10;
    protected double from, to;
    
    protected Collection<ARCharInfo> units;
    /**
     * widthPlus is the widest label seen so far, with a floor of 40. It never shrinks, and it
     * feeds both getBounds and the start of the connecting curves.
     */
    protected int sum = 0, widthPlus = 40;
    
    protected ARInterval next = null;
    protected int addedSum = 0;
    protected boolean highlighted = true;
    /**
     * Records that a first paint has happened, so that the size change caused by measuring the
     * labels is announced only once.
     */
    protected boolean painted = false;
    
    public ARInterval(double from, double to){
        this.from = from; this.to = to;
    }
    
    public void paintPart(Graphics g) {
        Graphics2D g2d = (Graphics2D)g;
        // Reset on each paint so that the running total starts again at zero for every repaint.
        addedSum = 0;
        
        g2d.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        if(highlighted) g2d.setColor(Color.BLUE); 
        g2d.drawLine(x + BOX_WIDTH / 2, y, x + BOX_WIDTH / 2, y + BOX_HEIGHT);
        g2d.drawLine(x, y, x + BOX_WIDTH, y);
        g2d.drawLine(x, y + BOX_HEIGHT, x + BOX_WIDTH, y + BOX_HEIGHT);
        
        g2d.setColor(Color.BLACK);
        NumberFormat nf = NumberFormat.getInstance(Localisation.getLocale()); nf.setMaximumFractionDigits(15); nf.setMinimumFractionDigits(1);
        String fromS = nf.format(from); String toS = nf.format(to);
        FontMetrics m = g2d.getFontMetrics();
        
        
        // The value of from sits below the bottom cap and the value of to sits at the top cap,
        // both to the right of the bar.
        g2d.drawChars(fromS.toCharArray(), 0, fromS.length(), x + BOX_WIDTH + 2, y + BOX_HEIGHT + m.getAscent());
        g2d.drawChars(toS.toCharArray(), 0, toS.length(), x + BOX_WIDTH + 2, y );	
	
        widthPlus = (int)Math.max(widthPlus, m.getStringBounds(fromS, g2d).getWidth());
        widthPlus = (int)Math.max(widthPlus, m.getStringBounds(toS, g2d).getWidth());
        double intervalTo = 0; int prePosition; 
        int linePosition = y + BOX_HEIGHT;
        
        if(units != null){
            // Walks the units in collection order from the bottom up. Each unit's band starts
            // where the previous one ended.
            for(ARCharInfo i : units){
                prePosition = linePosition;
                i.setFrom(from + intervalTo);
                    
                addedSum += i.getCount();
                // intervalTo is the offset from "from". For counts 1 and 3 over [0.5, 1), the
                // boundaries are 0.625 and 1. sum and to - from must be non-zero.
                intervalTo = (double)addedSum / sum * (to - from);
                i.setTo(from + intervalTo);
            
                // Converts the offset to a pixel row. For the counts 1 and 3 example, 250 * 0.125
                // / 0.5 = 62.5, so y + 187.5 rounds to y + 188.
                linePosition = (int)Math.round(y + BOX_HEIGHT - BOX_HEIGHT * intervalTo / (to - from)); 
                // The last unit ends at the top cap, which is already drawn, so only inner
                // boundaries get a tick and a label.
                if(addedSum < sum){
                    if(highlighted) g2d.setColor(Color.BLUE);
                    g2d.drawLine(x, linePosition, x + BOX_WIDTH, linePosition);
                    String lineLabel = nf.format(from + intervalTo);
                    g2d.setColor(Color.BLACK);
                    g2d.drawChars(lineLabel.toCharArray(), 0, lineLabel.length(), x + BOX_WIDTH + 2, linePosition - 3);
                    widthPlus = (int)Math.max(widthPlus, m.getStringBounds(lineLabel, g2d).getWidth());
                }
            
                String intervalCaption = i.getCharacter(); m = g2d.getFontMetrics();
                int captionWidth = m.charsWidth(intervalCaption.toCharArray(), 0, intervalCaption.length());
                // Centres the unit's caption vertically between its lower and upper boundary rows.
                // It is placed left of the bar.
                int captionPos = prePosition + (linePosition - prePosition) / 2 + m.getAscent() / 2;
                g2d.drawChars(intervalCaption.toCharArray(), 0, intervalCaption.length(), x - captionWidth / 2 - 5, captionPos);
            }
            
            if(next != null){
                g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                // The next interval's bounds are mapped on the same scale as the unit boundaries,
                // measured from "from".
                int fromPos = (int)Math.round(y + BOX_HEIGHT - BOX_HEIGHT * (next.getFrom() - from) / (to - from));
                int toPos = (int)Math.round(y + BOX_HEIGHT - BOX_HEIGHT * (next.getTo() - from) / (to - from));
                
                // The curves bend at the middle of the gap between the widest label and the next
                // bar.
                int halfX = x + BOX_WIDTH + widthPlus + X_SPACING / 2;
                GeneralPath fromPath = new GeneralPath();
                fromPath.moveTo(x + BOX_WIDTH, fromPos); fromPath.lineTo(x + BOX_WIDTH + widthPlus, fromPos);
                // The lower curve runs from the next interval's from value on this scale to the
                // bottom of the next bar. The upper curve runs from its to value to the top of the
                // next bar.
                fromPath.curveTo(halfX, fromPos, halfX, next.getY() + BOX_HEIGHT, next.getX(), next.getY() + BOX_HEIGHT);
                
                GeneralPath toPath = new GeneralPath();
                toPath.moveTo(x + BOX_WIDTH, toPos); toPath.lineTo(x + BOX_WIDTH + widthPlus, toPos);
                toPath.curveTo(halfX, toPos, halfX, next.getY(), next.getX(), next.getY());
                g2d.draw(fromPath);
                g2d.draw(toPath);
            }
        }
        
        if(!painted){
            // The first paint is the first point at which widthPlus reflects the real label
            // widths, so the size is announced again.
            fireSizeChangeEvent(new SizeChange(this));
            painted = true;
        }
    }
    
    // The method for setting the visualised information sequence
    public void setUnits(Collection<ARCharInfo> c){
        // The stored total is only updated here, so count changes made later to the units are not
        // seen until setUnits is called again.
        units = c; sum = 0;
        for(ARCharInfo i : units) sum += i.getCount();
        fireSizeChangeEvent(new SizeChange(this));
    }
    
    public Rectangle getBounds(){
        // The width grows with widthPlus. The extra height makes room for the labels above and
        // below the caps.
        return new Rectangle(x - X_OFFSET, y - Y_OFFSET, BOX_WIDTH + widthPlus + X_OFFSET + 5, BOX_HEIGHT + 2 * Y_OFFSET + 15); 
    }

    public double getFrom() {
        return from;
    }

    public double getTo() {
        return to;
    }
    
    public void setNext(ARInterval next){
        this.next = next;
    }
    
    public void setHighlighted(boolean b){
        highlighted = b;
    }
}
