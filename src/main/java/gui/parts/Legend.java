/*
 * Draws a short coloured line with a black text label to its right, inside a fixed 150 by 20 box.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Class of a legend object: a coloured line followed by a text label
 */
public class Legend extends Part{
    protected Color c;
    protected String text;
    
    protected int WIDTH = 150, HEIGHT = 20;
    
    public Legend(Color c, String text){
        this.c = c; this.text = text;
    }
    
    public void paintPart(Graphics graphics) {
        Graphics2D g = (Graphics2D) graphics;
        
        g.setColor(c);
        g.setStroke(new BasicStroke(2));
        // The line runs from 4 to 20 pixels in, at mid-height. The text starts at 22 pixels, and
        // its baseline is 4 pixels below the middle.
        g.drawLine(x + 4, y + HEIGHT / 2, x + 20, y + HEIGHT / 2);
        g.setColor(Color.BLACK);
        g.drawChars(text.toCharArray(), 0, text.length(), x + 22, y + HEIGHT / 2 + 4);
    }

    public Rectangle getBounds(){
    	return new Rectangle(x, y, WIDTH, HEIGHT);
    }
}
