/*
 * Node of an LZ78 dictionary tree that also draws itself: it takes its number from a shared
 * counter, links to children by character and lays its subtree out as columns one leaf wide. reset
 * restarts numbering at 0 for a new tree. The width used by getBounds and painting is stored only
 * by updatePosition, so call it on the root after adding nodes.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Arrays;
import java.util.HashMap;

public class Lz78Node extends Part {
	public static int LINE_HEIGHT = 90;
	public static int WIDTH = 60;
	
	protected static int counter = 0;

	protected int number = 0;

	protected HashMap<String, Lz78Node> succesors = new HashMap<String, Lz78Node>();

	protected int width = WIDTH;
	protected boolean highlighted = false;
	protected String highlightedTransition = "";

	public Lz78Node() {
		number = counter++;
	}	
	
	public void addNext(String character, Lz78Node node) {
		succesors.put(character, node);
	}
	
	public int  getNumber() {
		return number;
	}
	
	public Rectangle getBounds() {
		return new Rectangle(x, y, width, WIDTH);
	}
	
	public int getXCenter() {
		// Equals x + width/2 for an even WIDTH, since 10 - WIDTH/2 + (WIDTH-20)/2 cancels; the
		// circle is centred there.
		return x + width / 2 + 10 - WIDTH/2 + (WIDTH - 20)/2;
	}

	public void paintPart(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		g2d.setStroke(new BasicStroke(2.0f));
		g2d.drawOval(x + width/2 + 10 - WIDTH/2, y+10, WIDTH-20, WIDTH-20);
		if (highlighted) {
			g2d.setColor(Color.RED);
			g2d.drawOval(x + width/2 +8 - WIDTH/2, y+8, WIDTH-16, WIDTH-16);
			g2d.setColor(Color.BLACK);
		}
		
		g2d.setFont(g2d.getFont().deriveFont(Font.PLAIN, 14));
		
		Lz78Node nn;
		for (String s : succesors.keySet()) {
			
			if (s.equals(highlightedTransition))
				g2d.setColor(Color.RED);
			else
				g2d.setColor(Color.BLACK);
			
			nn = succesors.get(s);
			// Edge from the bottom of this circle to the top of the child's, labelled with its
			// character; only edges are drawn here, not the child circles.
			drawConnectingCurve(g2d, s, getXCenter(), y + WIDTH - 10, nn.getXCenter(), nn.getY() + 10);
		}
		
		String caption = Integer.toString(number);
		g2d.setFont(g2d.getFont().deriveFont(Font.BOLD, 22));
		int caption_x = (getXCenter())-g2d.getFontMetrics().charsWidth(caption.toCharArray(),0,caption.length())/2;
		g2d.drawChars(caption.toCharArray(),0,caption.length(), caption_x, y + WIDTH/2 + 8);
	}
	
	public void updatePosition(int x, int y) {
	
		this.y = y;
		this.x = x;
		
		String[] keys = new String[succesors.keySet().size()];
		succesors.keySet().toArray(keys);
		// Children go left to right in key order, one LINE_HEIGHT lower: widths 60 and 120 start
		// at x and x+60.
		Arrays.sort(keys);
		
		int actual = x;
		for (String character : keys) {
			succesors.get(character).updatePosition(actual, y + LINE_HEIGHT);
			actual += succesors.get(character).getWidth();
		}
		
		this.width = getWidth();
	}
	
	public void setHighlighted(boolean b) {
		this.highlighted = b;
	}

	/**
	 * Leaves are WIDTH wide and inner nodes sum their children, so this is WIDTH times the leaves
	 * below.
	 */
	public int getWidth() {
		if (succesors.isEmpty())
			return WIDTH;
		
		int ret = 0;
		for (Lz78Node p : succesors.values()) {
			ret += p.getWidth();
		}
		
		return ret;
	}
	
	public boolean accepts(String character) {
		return succesors.containsKey(character);
	}
	
	public Lz78Node next(String character) {
		return succesors.get(character);
	}
	
	public void highlightedTransition(String character) {
		this.highlightedTransition = character;
	}
	
	public void removeAllHighlights() {
		highlighted = false;
		highlightedTransition = "";
	}
	
	public static void reset() {
		counter = 0;
	}
	
}
