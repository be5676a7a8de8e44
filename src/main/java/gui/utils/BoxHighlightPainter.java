package gui.utils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.text.Highlighter;
import javax.swing.text.JTextComponent;

//------------------------------------------------------------
/**
 * Draws a box in its colour around the rectangle it was given,
 * whatever text offsets the highlight spans.
 */
public class BoxHighlightPainter implements Highlighter.HighlightPainter {

  protected Color color;
  protected Rectangle box;

  public BoxHighlightPainter(Color color, Rectangle box) {
    this.color = color;
    this.box = box;
  }

  public void paint(Graphics g, int p0, int p1, Shape bounds, JTextComponent c) {
    g.setColor(color);
    // One pixel less keeps the right and bottom edges inside the box.
    g.drawRect(box.x, box.y, box.width - 1, box.height - 1);
  }
}
//-------- End of BoxHighlightPainter class ------------------
