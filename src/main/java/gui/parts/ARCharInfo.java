/*
 * Draws one rounded box labelled with a character and its count, stacked in a vertical list by its
 * slot index. The box also stores the sub-interval [from, to) that ARInterval assigns to the
 * character while painting, so the box can report its own range afterwards.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The class of the provided text information box
 */
public class ARCharInfo extends CharInfo{
    public static int BOX_WIDTH = 40, BOX_HEIGHT = 25;
    public static int Y_SPACING = 20;
    public static int X_OFFSET = 10, Y_OFFSET = 12;
    
    protected double from = 0, to = 0;
    protected int position = 0;
    
    public ARCharInfo(String character){
        setCharacter(character);
    }    
    
    public int getPosition() {
        return position;
    }

    public void paintPart(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;
        Font def = g2d.getFont();
        
        g2d.setStroke(new BasicStroke(2));
        // The outline uses the x and y fixed by setPosition. The label is drawn in bold 16 point,
        // and the caller's font is put back at the end.
        g2d.drawRoundRect(x, y, BOX_WIDTH, BOX_HEIGHT, 4, 4); 
        g2d.setFont(def.deriveFont(Font.BOLD, 16));
        FontMetrics m = g2d.getFontMetrics();
        
        String label = getCharacter() + " - " + getCount();
        int textX = x + 5; 
        // Centres the baseline vertically. With an ascent of 16, 12.5 + 8 = 20.5 rounds to 21, and
        // subtracting 3 gives a baseline of y + 18.
        int textY = (int)(y + Math.round((double)BOX_HEIGHT / 2 + ((double)m.getAscent() / 2)) - 3); 
        g2d.drawChars(label.toCharArray(), 0, label.length(), textX, textY);
        
        g2d.setFont(def);
    }

    public Rectangle getBounds(){
        // Pads 4 pixels on the left, right and bottom, and reaches up by Y_OFFSET to the top of
        // the slot.
        return new Rectangle(x - 4, y - Y_OFFSET, BOX_WIDTH + 8, BOX_HEIGHT + Y_OFFSET + 4); 
    }
    
    public void setPosition(int position){
        // Every box shares the same column. A slot takes 45 pixels, so position 2 gives y = 2 * 45
        // + 12 = 102.
        x = 4; y = position * (Y_SPACING + BOX_HEIGHT) + Y_OFFSET;
        this.position = position;        
    }

    public void setFrom(double f) {
        from = f;
    }

    public void setTo(double f) {
        to = f;
    }
    
    public double getFrom(){
        return from;
    }
    
    public double getTo(){
        return to;
    }
}
