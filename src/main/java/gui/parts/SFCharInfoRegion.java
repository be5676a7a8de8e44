package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.util.LinkedList;
import java.util.List;

public class SFCharInfoRegion extends Part {
	
	protected int labelWidth = 0;
	protected int labelHeight = 0;
	protected Color color;
	protected String label;
	protected boolean bold = false;
	protected List<Part> innerParts = new LinkedList<Part>();
	
	protected int width;
	protected int height;
	
	public SFCharInfoRegion(Color c, String label, boolean outer) {
		this.color = c;
		setLabel(label);
	}
	
	/**
	 * Measured in bold 16, the font paintPart uses, so that getBounds can reserve room for the
	 * label on the right.
	 */
	public void setLabel(String label) {
		
		this.label = label;
		
		Rectangle2D labelBounds = (new Font("dialog", Font.BOLD, 16)).
				getStringBounds(label, new FontRenderContext(null, false, false));
		this.labelWidth = (int) Math.round(labelBounds.getWidth());
		this.labelHeight = (int) Math.round(labelBounds.getHeight());
	}
	
	public String getLabel() {
		return label;
	}
	
	/**
	 * Fires a size change so that listeners can lay out again around the new content.
	 */
	public void addInnerPart(Part p) {
		innerParts.add(p);
		fireSizeChangeEvent(new SizeChange(this));
	}
	
	public void removeInnerPart(Part p) {
		innerParts.remove(p);
		fireSizeChangeEvent(new SizeChange(this));
	}
	
	public void paintPart(Graphics graphics) {
		Graphics2D g2d = (Graphics2D)graphics;
		Font oldFont = g2d.getFont();
		g2d.setFont(oldFont.deriveFont(Font.BOLD, 16));
		g2d.setColor(color);
		
		if (this.bold) {
			g2d.setStroke(new BasicStroke(5.0f));
		} else {
			g2d.setStroke(new BasicStroke(3.0f));
		}
		
		Rectangle r = getInnerBounds();
		g2d.drawRoundRect(r.x, r.y, r.width, r.height, 8, 8);
		g2d.drawChars(label.toCharArray(), 0, label.length(), r.x + r.width + 2, r.y + r.height / 2 + labelHeight / 2);
		
	}

	/**
	 * Also stores x, y, width and height in the fields. It pads by half the border stroke (2, or 3
	 * when bold) on every side and adds the 2 px gap and the label width on the right.
	 */
	public Rectangle getBounds() {
		int pom;
		Rectangle retval = getInnerBounds();
		
		pom = 2;
		if (bold) pom = 3;
		
		height = retval.height + 2 * pom;
		width = retval.width + 2 * pom + 2 + labelWidth;
		
		x = retval.x - pom;
		y = retval.y - pom;
		
		return new Rectangle(x, y, width, height); 
	}
	/**
	 * Returns the bounding box around the inner parts, with a small margin.
	 */
	protected Rectangle getInnerBounds() {
		// Overwrites the fields x and y. With no inner parts x and y stay near Integer.MAX_VALUE,
		// and the box is only 8 by 6.
		x = Integer.MAX_VALUE;
		y = Integer.MAX_VALUE;
		int width = 0;
		int height = 0;
		
		for (Part p : innerParts) {
			Rectangle r = p.getBounds();
			x = Math.min(x, p.getX());
			y = Math.min(y, p.getY());
			width = Math.max(width, r.width + r.x);
			height = Math.max(height, r.height + r.y);
		}
		// The extents run from the smallest x and y of all parts, in whatever order they were added.
		if (!innerParts.isEmpty()) {
			width -= x;
			height -= y;
		}
		
		// Margin of 4 on the left and top; width+8 gives 4 on the right, height+6 gives 2 at the
		// bottom.
		x -= 4;
		y -= 4;
		
		width += 8;
		height += 6;
		
		return new Rectangle(x, y, width, height);
	}
	
	public void setBold(Boolean boldValue) {
		this.bold = boldValue;
		fireSizeChangeEvent(new SizeChange(this));
	}
	
}
