/*
 * Draws one symbol as a box in a vertical column, showing its character, count and the code built
 * so far. addBit appends a bit and marks it, so paintPart draws that bit in red until
 * resetLastBitColor clears the mark.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;

public class SFCharInfo extends CharInfo {
	
	public static int BOX_WIDTH = 50;
	public static int BOX_HEIGHT = 40;
	public static int Y_SPACING = 40;
	public static int X_OFFSET = 10;
	public static int Y_OFFSET = 10;
	
	protected int position;
	protected boolean lastBitColored = false;
	
	public SFCharInfo(String s) {
		this.setCharacter(s);
		this.position = 0;
	}
	
	public void setPosition(int position) {
		this.position = position;
		this.x = X_OFFSET;
		// Rows are BOX_HEIGHT+Y_SPACING apart: position 2 gives y = 2*80+10 = 170.
		this.y = position*(Y_SPACING+BOX_HEIGHT) + Y_OFFSET;
	}
	
	
	public void addBit(String bit) {
		super.setCode((super.getCode() + bit));
		lastBitColored = true;
	}
	
	public void resetLastBitColor() {
		lastBitColored = false;
	}
	
	public Rectangle getBounds() {
		// Reaches back over the offset margin above and left and adds 2 px for the border stroke.
		return new Rectangle(x - X_OFFSET, y - Y_OFFSET, BOX_WIDTH + X_OFFSET + 2, BOX_HEIGHT + Y_OFFSET + 2);
	}
	
	public void paintPart(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setColor(Color.DARK_GRAY);
		Stroke oldStroke = g2d.getStroke();
		g2d.setStroke(new BasicStroke(2));
		
		g2d.drawRoundRect(x, y, BOX_WIDTH, BOX_HEIGHT, 6, 6);
		
		g2d.setStroke(oldStroke);
		
		String popis = this.getCharacter().concat(" - ").concat(this.getCount()+"");
		
		Font def = g2d.getFont();
		
		g2d.setColor(Color.BLACK);
		g2d.setFont(def.deriveFont(Font.BOLD, 16));
		
		g2d.drawChars(popis.toCharArray(), 0, popis.length(), this.x + 4, this.y + 18);
		g2d.setFont(def.deriveFont(10.0f));
		
		// The code without its last bit is drawn and measured in the 10 pt font, so the red bold
		// last bit starts right after it.
		if (lastBitColored) {
			g2d.drawChars(this.getCode().toCharArray(), 0, this.getCode().length()-1, this.x + 5, this.y + 34);
			FontMetrics m = g2d.getFontMetrics();
			int codeWidth = m.charsWidth(this.getCode().toCharArray(), 0, this.getCode().length()-1);
			g2d.setColor(Color.RED);
			g2d.setFont(g2d.getFont().deriveFont(Font.BOLD, 12));
			g2d.drawChars(this.getCode().toCharArray(), this.getCode().length()-1, 1, this.x + 5 + codeWidth, this.y + 34);
		} else {
			g2d.drawChars(this.getCode().toCharArray(), 0, this.getCode().length(), this.x + 5, this.y + 34);
		}
	}

	public int getPosition() {
		return position;
	}	
	
}
