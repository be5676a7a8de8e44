/*
 * Base for diagram pieces: it holds a position, draws labelled connecting curves, and keeps
 * listeners that subclasses notify through fireSizeChangeEvent when their drawn size changes.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;

import javax.swing.event.EventListenerList;

public abstract class Part {
	
	public static int X_OFFSET = 15;
	public static int Y_OFFSET = 15;
	
	protected int x = X_OFFSET;
	protected int y = Y_OFFSET;
	
	/**
	 * Quadratic curve whose control point sits 10 px above the midpoint and 10 px toward x2. The
	 * label ends 18 px right of the midpoint for rightward curves and starts 18 px left of it
	 * otherwise.
	 */
	public static void drawConnectingCurve(
			Graphics2D g, String s, int x1, int y1, int x2, int y2) {
		GeneralPath gp = new GeneralPath();
		gp.moveTo(x1, y1);
		int px = Math.min(x1, x2) + Math.abs(x1-x2)/2, py = Math.min(y1, y2) + Math.abs(y1-y2)/2;
		int diff = (x1 < x2) ? 10 : -10;
		gp.quadTo(px + diff, py - Math.abs(diff), x2, y2);
		g.setStroke(new BasicStroke(2.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		g.draw(gp);
		int w = g.getFontMetrics().charsWidth(s.toCharArray(), 0, s.length());
		diff = (x1 < x2) ? 18-w : -18;
		g.drawChars(s.toCharArray(), 0, s.length(), px + diff, py - 4);
	}
	
	public abstract void paintPart(Graphics g);
	public abstract Rectangle getBounds();
	
	/**
	 * Subtracts the amounts, so move(5, 0) shifts the part 5 px left.
	 */
	public void move(int x, int y) {
		this.x -= x;
		this.y -= y;
	}
	
	public int getY() {
		return y;
	}
	
	public int getX() {
		return x;
	}
	
	// Trigger - objects that may change their render size need to signal the change
	
	protected EventListenerList listenerList = new EventListenerList();
	
	public void addSizeChangeEventListener(SizeChangeListener listener) {
		listenerList.add(SizeChangeListener.class, listener);
	}
	
	public void removeSizeChangeEventListener(SizeChangeListener listener) {
		listenerList.remove(SizeChangeListener.class, listener);
	}
	
	protected void fireSizeChangeEvent(SizeChange evt) {
		Object[] listeners = listenerList.getListenerList();
		
		// The list stores class and listener pairs, hence the step of 2.
		for (int i = 0; i < listeners.length; i += 2) {
			if (listeners[i] == SizeChangeListener.class) {
				((SizeChangeListener) listeners[i + 1]).sizeChanged(evt);
			}
		}
	}

	public void moveTo(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
}
