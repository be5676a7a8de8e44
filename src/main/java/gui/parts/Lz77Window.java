/*
 * Models and draws the sliding window of an LZ77 step, where data holds codedSize already-coded
 * characters followed by viewSize look-ahead characters, one per cell. Callers push text with
 * addData, call findPrefix to find the longest look-ahead prefix in the coded part, then read the
 * (i, j, X) triple. The show flags choose which annotations paintPart adds around the cells.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

public class Lz77Window extends Part {
	public static int SMALL_RECT_SIZE = 30; // pravouhelniky tvorici okno
	public static int X_OFFSET = 15;
	public static int Y_OFFSET = 30;
	
	/**
	 * Padded with spaces in the constructor, so it is always codedSize+viewSize long: the coded
	 * part first, then the view.
	 */
	protected String data = "";
	
	protected int viewSize;
	protected int codedSize;
	
	protected boolean showI = false;
	protected boolean showJ = false;
	protected boolean showX = false;
	protected boolean showPrefix = false;
	
	int foundStart = 0;
	int foundLength = 0;
	
	public Lz77Window(int codedSize, int viewSize) {
		this.viewSize = viewSize;
		this.codedSize = codedSize;
		
		for (int i = 0; i < codedSize+viewSize; i++) {
			data += " ";
		}
	}
	
	
	/**
	 * Brace from x to x+width made of two cubic curves meeting in a tip 10 px above y at the
	 * middle; the Down variant mirrors it below y.
	 */
	protected static GeneralPath getHorizontalBracketUp(int x, int width, int y) {
		
		int xVrchol = x + width/2;
		
		GeneralPath path = new GeneralPath();
		path.moveTo(x, y);
		path.curveTo(x, y-10, xVrchol, y, xVrchol, y-10);
		path.curveTo(xVrchol, y, x+width, y-10, x+width, y);
				
		return path;
		
	}
	
	protected static GeneralPath getHorizontalBracketDown(int x, int width, int y) {
		
		int xVrchol = x + width/2;
		
		GeneralPath path = new GeneralPath();
		path.moveTo(x, y);
		path.curveTo(x, y+10, xVrchol, y, xVrchol, y+10);
		path.curveTo(xVrchol, y, x+width, y+10, x+width, y);
				
		return path;
		
	}

	public void paintPart(Graphics g) {
		Graphics2D g2d = (Graphics2D)g;
		
		g2d.setColor(Color.BLACK);
		if (showX) {
			
			// X is the first view character after the match, at cell codedSize+foundLength; the +5
			// skips the gap between coded and view cells.
			String pom = "X = "+data.charAt(codedSize+foundLength);
			
			g2d.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2d.setColor(Color.YELLOW);
			g2d.drawRect(X_OFFSET+(codedSize+foundLength)*SMALL_RECT_SIZE+5, Y_OFFSET, SMALL_RECT_SIZE, SMALL_RECT_SIZE);
			g2d.setColor(Color.BLACK);
			
			g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
			g2d.draw(getHorizontalBracketUp(X_OFFSET + (codedSize+foundLength)*SMALL_RECT_SIZE+5, SMALL_RECT_SIZE, Y_OFFSET));
			int sub = g2d.getFontMetrics().charsWidth(pom.toCharArray(), 0, pom.length())/2;
			g2d.drawChars(pom.toCharArray(), 0, pom.length(), X_OFFSET + (codedSize+foundLength)*SMALL_RECT_SIZE+5 + SMALL_RECT_SIZE/2 - sub, Y_OFFSET-10);
			
		}
		
		int from = 0;
		int length = 0;
		
		if (showI) {
			
			String pom = "i = "+foundStart;
			
			if (foundStart != 0) {
				// Pixel start of the match source: codedSize 4 and foundStart 3 give cell 1, 30
				// px. A span reaching past the coded part gets 5 px more to cover the gap.
				from = (codedSize-foundStart)*SMALL_RECT_SIZE;
				length = foundLength*SMALL_RECT_SIZE;
				if ((from+length)>codedSize*SMALL_RECT_SIZE)
					length += 5;
				
				g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2d.draw(getHorizontalBracketDown(X_OFFSET + from, foundStart*SMALL_RECT_SIZE, Y_OFFSET+SMALL_RECT_SIZE));
				int sub = g2d.getFontMetrics().charsWidth(pom.toCharArray(), 0, pom.length())/2;
				g2d.drawChars(pom.toCharArray(), 0, pom.length(), X_OFFSET + from + foundStart*SMALL_RECT_SIZE/2 - sub, Y_OFFSET+SMALL_RECT_SIZE+10+g2d.getFontMetrics().getHeight());
				
				g2d.setStroke(new BasicStroke(4.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2d.setColor(Color.GREEN);
				g2d.drawRect(X_OFFSET+codedSize*SMALL_RECT_SIZE+5, Y_OFFSET, foundLength*SMALL_RECT_SIZE, SMALL_RECT_SIZE);
				
				g2d.setColor(Color.BLUE);
				g2d.drawRect(X_OFFSET+from, Y_OFFSET, length, SMALL_RECT_SIZE);
				
				g2d.setColor(Color.BLACK);
			}
			else {
				g2d.drawChars(pom.toCharArray(), 0, pom.length(), X_OFFSET+20, Y_OFFSET+SMALL_RECT_SIZE+15);
			}
			
		}
		// from and length are set only in the showI branch, so with showI off this brace uses 0
		// for both.
		if (showJ) {
			String pom = "j = "+foundLength;
			
			if (foundLength != 0) {
				g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
				g2d.draw(getHorizontalBracketUp(X_OFFSET + from, length, Y_OFFSET));
				int sub = g2d.getFontMetrics().charsWidth(pom.toCharArray(), 0, pom.length())/2;
				g2d.drawChars(pom.toCharArray(), 0, pom.length(), X_OFFSET + from + (length)/2 - sub, Y_OFFSET-10);
			}
			else {
				g2d.drawChars(pom.toCharArray(), 0, pom.length(), X_OFFSET+60, Y_OFFSET+SMALL_RECT_SIZE+15);
			}
		}
		
		g2d.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g2d.drawRoundRect(X_OFFSET, Y_OFFSET, (codedSize+viewSize)* SMALL_RECT_SIZE+5, SMALL_RECT_SIZE, 2, 2);
		
		char[] dataArray = data.toCharArray();
		
		int x;
		for (int i = 1; i <= codedSize + viewSize; i++) {
			
			
			// Right edge of cell i-1, with view cells shifted 5 px; the last edge is left to the
			// outer frame.
			x = i * SMALL_RECT_SIZE+X_OFFSET;
			if (i > codedSize)
				x += 5;
			
			if (i < codedSize+viewSize)
				g2d.drawLine(x, Y_OFFSET, x, Y_OFFSET + SMALL_RECT_SIZE);
			
			// Characters fill the cells right-aligned, and each glyph is centred by subtracting
			// half of the cell plus glyph width.
			if (dataArray.length - (codedSize + viewSize)+i > 0) {
				char[] c = new char[1];
				c[0] = dataArray[dataArray.length - (codedSize + viewSize)+i-1]; 
				int cw = g2d.getFontMetrics().charWidth(c[0]);
				g2d.drawChars(c, 0, 1, x-(SMALL_RECT_SIZE+cw)/2, Y_OFFSET + SMALL_RECT_SIZE - 10);
			}
			
		}
		
		// Second divider 5 px after the one at cell codedSize, forming a double line between the
		// parts.
		x = codedSize * SMALL_RECT_SIZE+X_OFFSET+5;
		g2d.drawLine(x, Y_OFFSET, x, Y_OFFSET + SMALL_RECT_SIZE);
	}

	public boolean isViewEmpty() {
		return (data.substring(codedSize).trim().length() == 0);
	}
	
	public void findPrefix() {
		
		foundStart = 0;
		foundLength = 0;
		int tmpFound;
		
		String aData;
		
		// Lengths are tried from viewSize-1 down, so the first hit is the longest and one cell
		// stays free for X. The searched text ends at codedSize+i-2, so a match starts in the
		// coded part but may run into the view. Coded "abca", view "bcax": i=3 finds "bca" at
		// index 1 of "abcabc", giving foundStart 3, foundLength 3, X 'x'.
		for (int i = viewSize-1; i >= 1; i--) {
			aData = data.substring(0, codedSize+i-1);
			tmpFound = aData.lastIndexOf(data.substring(codedSize, codedSize+i));
			if (tmpFound > -1) {
				foundStart = codedSize-tmpFound;
				foundLength = i;
				break;
			}
		}
		
		// If a space follows the match, the match is shortened by one so its last character
		// becomes X; length 0 also clears the start.
		if (foundLength != 0 && data.charAt(codedSize+foundLength) == ' ') {
			foundLength -= 1;
			if (foundLength == 0)
				foundStart = 0;
		}
		
		showPrefix = true;
	}
	
	public void addData(String s) {
		
		data += s;
		
		if (data.length() > viewSize+codedSize)
			data = data.substring(data.length() - (viewSize+codedSize));
		
	}
	
	public void showI(boolean b) {
		showI = b;
	}
	
	public void showJ(boolean b) {
		showJ = b;
	}
	
	public void showX(boolean b) {
		showX = b;
	}
	

	public void showPrefix(boolean b) {
		showPrefix = b;
	}

	public String getOutput() {
		// Valid after findPrefix, e.g. (3, 3, x).
		return "(" + foundStart + ", " + foundLength + ", " + data.charAt(codedSize+foundLength) + ")";
	}
	
	public int getI() {
		return foundStart;
	}

	public int getJ() {
		return foundLength;
	}

	public Rectangle getBounds() {
		// Adds the 5 px gap and a 15 px margin, and 40 px below the cells for the i label.
		return new Rectangle(0, 0, X_OFFSET + SMALL_RECT_SIZE * (codedSize+viewSize) + 5 + 15, Y_OFFSET + SMALL_RECT_SIZE + 40);
	}
}
