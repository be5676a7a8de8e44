package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

//------------------------------------------------------------
/**
 * SHCharInfo is derived from the CharInfo and is used in the
 * visualisation of a coding tree.
 * <p>
 * SHCharInfo describes each letter or tree node, and descripes
 * it's position code and count. This class is responsible for 
 * its drawing and animation on the screen. SHCharInfo can be
 * set as in a queue, so that it is outlined in the queue color.
 * <p>
 *
 */
public class SHCharInfo extends CharInfo {
//------------------------------------------------------------
// Constants
  public static int BOX_WIDTH   = 50;
  public static int BOX_HEIGHT  = 40;
  public static int X_OFFSET    = 15;
  public static int Y_OFFSET    = 25;
  public static int X_SPACING   = 20;
  public static int Y_SPACING   = 80;
  public static Color QUEUE_COLOR     = Color.BLUE;
  public static Color HIGHLIGHT_COLOR = Color.RED;
//------------------------------------------------------------
// Members
  protected boolean leaf = true;
  /**
   * Set only by the two-child constructor; paintPart draws the edges to them only when they are set.
   */
  protected SHCharInfo zero;
  protected SHCharInfo one;
  protected int position;
  
  protected int width  = BOX_WIDTH;
	protected int height = BOX_HEIGHT;
  protected boolean inQueue = false;
  protected boolean selected = false;
  protected boolean highlighted = false;
  protected boolean newCode = true;
  /**
   * h1 marks the edge to zero and h0 the edge to one; highlight and paintPart both use this
   * pairing.
   */
  protected boolean h0 = false;
  protected boolean h1 = false;
  
  protected SHCharInfo parent;
//------------------------------------------------------------
  /**
   * Create new CharInfo with the sepcified character
   * @param the character.
   */
  public SHCharInfo(String character) {
    setCharacter(character);
  }

//------------------------------------------------------------
  /**
   * Create new CharInfo with the sepcified number of chars.
   * @param the number of the same letters in text.
   */
  public SHCharInfo(int count) {
    leaf = false;
    setCount(count);
  }
  
//------------------------------------------------------------
  /**
   * Create new node of CharInfo. This new node will be the
   * parent of the two given CharInfo objects.
   * @param CharInfo 1 bits.
   * @param CharInfo 0 bits.
   */
  public SHCharInfo(SHCharInfo one, SHCharInfo zero) {
    leaf = false;
    // A node's count is the sum of its children's counts.
    setCount(one.getCount() + zero.getCount());
    setNext(one, zero);
    // Placed Y_SPACING above the higher child and midway between the two: children at x 15 and 85
    // give x 50.
    y = Math.min(one.getY(), zero.getY()) - Y_SPACING;
    x = Math.min(zero.getX(), one.getX()) + Math.abs(zero.getX() - one.getX()) / 2;
    // Parent links let getCode and highlight walk from a leaf up to the root.
    one.setParent(this);
    zero.setParent(this);
  }

//------------------------------------------------------------------
	/**
   * Sets the CharInfo to be the successor of this one.
   * Makes only sense on the non-leaf nodes because thier
   * stands for the 2 children of this CharInfo.
	 * @param CharInfo 1 bits.
	 * @param CharInfo 0 bits.
	 */
  protected void setNext(SHCharInfo one, SHCharInfo zero) {
    this.one = one;
    this.zero = zero;
  }
  
//------------------------------------------------------------
  /** 
   * Only CharInfo in a queue of the leaf nodes sets their
   * position and later their x position.
   * @param integer position in the queue.
   */
  public void setPosition(int position) {
    this.position = position;
    // Queue slots are BOX_WIDTH plus X_SPACING apart: position 2 gives x = 15 + 2 * 70 = 155.
    x = X_OFFSET + position * (X_SPACING + BOX_WIDTH);
    y = Y_OFFSET;
  }

//------------------------------------------------------------
  /** 
   * Sets the parent of this CharInfo in the tree.
   * @param SHCharInfo of the parent node.
   */
  public void setParent(SHCharInfo parent) {
    this.parent = parent;
  }
  
//------------------------------------------------------------
  /**
   * Set to CharInfo to be in the queue and supposed
   * for the computation of the algorithm.
   * Also it is needed for the computation of the algorithm 
   * to be able to unset the selection.
   * @param boolean whether to be in the queue of not.
   */
  public void setInQueue(boolean isIn) {
    inQueue = isIn;
    // Leaving the queue also drops the selection, so no thick outline remains.
    if(!isIn)
      selected = false;
    // getBounds depends on inQueue and selected, so listeners are told the size may have changed.
    fireSizeChangeEvent(new SizeChange(this));
  }

//------------------------------------------------------------
  /**
   * If in a queueu set this CharInfo to be supposed for the
   * computation of the algorithm or just the part of the
   * output of the algorithm.
   * Also it is needed for the computation of the algorithm 
   * to be able to unset the selection.
   * @param boolean whether selected or not.
   */
  public void setSelected(boolean isSelected) {
    selected = isSelected;
    fireSizeChangeEvent(new SizeChange(this));
  }

//------------------------------------------------------------
	/**
	 * If set to true CharInfo will be highlighted red. If called
	 * with false it unsets the color.
	 * @param true upon the setting, false on unsetting the highlight.
	 * @param boolean whether to highlight parents if any defined.
	 */
	public void setHighlighted(boolean isHighlighted, boolean parents) {
    // Walks up to the root, marking the edges on the path and recomputing codes.
    if(parents)
      highlight(isHighlighted, this);
    highlighted = isHighlighted;
    // Once unhighlighted, the code is no longer drawn in HIGHLIGHT_COLOR. newCode starts true and
    // nothing here sets it back.
    if(!isHighlighted)
      newCode = false;
  }

//------------------------------------------------------------
	/**
   * Gets the code of the given child of this CharInfo.
   * Code is dependent on its position in the tree.
	 * @param SHCharInfo to determine the bit before the code.
	 */
  protected String getCode(SHCharInfo children) {
    // Builds the bit string from the root down. The root emits the bit for its child, and each
    // lower node appends its own. A leaf reached through the root's one child, then a zero child,
    // gets "10". Any argument other than zero counts as the one child.
    if(parent == null) {
      if(children == zero)
        return "0";
      else
        return "1";
    } else {
      String pom = parent.getCode(this);
      if(children == zero)
        return pom + "0";
      else
        return pom + "1";
    }
  }

//------------------------------------------------------------
	/**
   * Highlight the CharInfo and the path to it's leaf in the
   * tree. Used to be called from setHighlighted() function.
	 * @param true upon the setting, false on unsetting the highlight.
	 * @param SHCharInfo to determine if to highlight the zero
	 *        next or one next
	 */
  protected void highlight(boolean isHighlighted, SHCharInfo children) {
    // Only leaves take the highlight flag here; inner nodes mark just the edge toward the calling
    // child.
    if(leaf)
      highlighted = isHighlighted;
    if(children == zero)
      h1 = isHighlighted;
    else
      h0 = isHighlighted;
    if(parent == null)
      return;
    parent.highlight(isHighlighted, this);
    // Codes are set after the recursion returns and only below the root, so a leaf's code reflects
    // its full path.
    setCode(parent.getCode(this));
  }

//------------------------------------------------------------------
	/**
	 * @return A rectangle bound of this CharInfo.
	 */
  public Rectangle getBounds() {
    // The margin is 3, plus 1 when queued or highlighted, plus 1 more when also selected. A
    // selected queued node is 60 by 50 before the offsets are added.
    int pom = 3;
    if(inQueue || highlighted) {
      pom++;
      if(selected)
        pom++;
    }
    // Side effect: the width and height fields are refreshed here.
    width  = BOX_WIDTH + 2 * pom;
    height = BOX_HEIGHT + 2 * pom;
    return new Rectangle(x - X_OFFSET, y - Y_OFFSET,
                         width + X_OFFSET, height + Y_OFFSET);
  }

//------------------------------------------------------------------
	/**
   * Draws the CharInfo into the specified Graphics.
   * Code and Count are center align if possible and the
   * countour of the box can be change according to the
   * variables set.
	 * @param Graphics area to draw on.
	 */
	public void paintPart(Graphics graphics) {   
		Graphics2D g = (Graphics2D) graphics;
   	g.setColor(Color.DARK_GRAY);
    g.setStroke(new BasicStroke(2f));

    Font def = g.getFont();
    if(leaf) {
      g.drawRoundRect(x, y, BOX_WIDTH, BOX_HEIGHT, 8, 8);
      String character = getCharacter();
      int count = getCount();
      // The leaf label is "a - 5", or "   5" when no character is set.
      String popis = (character != null) ? character.concat(" - ").concat(count + "")
                                         : "   " + count;
      g.setColor(Color.BLACK);
      g.setFont(def.deriveFont(Font.BOLD, 16f));
      int w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());
      // Centred horizontally in the box, with the baseline 18 px below its top.
      g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH/2 - w/2, y + 18);
      g.setFont(def.deriveFont(Font.BOLD, 10f));
      if(newCode)
        g.setColor(HIGHLIGHT_COLOR);
      // The code is drawn small at the bottom left, in red until the first unhighlight.
      g.drawChars(getCode().toCharArray(), 0, getCode().length(), x + 4, y + 32);
      g.setColor(Color.BLACK);
    } else {
      g.drawOval(x, y, BOX_WIDTH, BOX_HEIGHT);
      String popis = getCount() + "";
      int w, h;
      g.setColor(Color.BLACK);
      g.setFont(def.deriveFont(Font.BOLD, 16f));
      w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());
      h = g.getFontMetrics().getHeight();
      g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH/2 - w/2, y + h + 2);
      // A node made from a count alone has no children and so no edges.
      if(one != null) {
        if(h0)
          g.setColor(HIGHLIGHT_COLOR);
        g.setFont(g.getFont().deriveFont(Font.PLAIN, 10f));
        // Edges run from this box's bottom centre to each child's top centre.
        drawConnectingCurve(g, "1", x + BOX_WIDTH/2, y + BOX_HEIGHT,
                            one.getX() + BOX_WIDTH/2, one.getY());
        g.setColor(Color.BLACK);
        if(h1)
          g.setColor(HIGHLIGHT_COLOR);
        g.setFont(g.getFont().deriveFont(Font.PLAIN, 10f));
        drawConnectingCurve(g, "0", x + BOX_WIDTH/2, y + BOX_HEIGHT,
                            zero.getX() + BOX_WIDTH/2, zero.getY());
        g.setColor(Color.BLACK);
      }
    }
    g.setFont(def);
    // The outline lies 3 px outside the box on every side.
    Rectangle tmp = new Rectangle(x, y, BOX_WIDTH, BOX_HEIGHT);
    tmp.x -= 3;
    tmp.y -= 3;
    tmp.width += 6;
    tmp.height += 6;
    if(highlighted) {
      g.setStroke(new BasicStroke(2f));
      g.setColor(HIGHLIGHT_COLOR);
      g.draw(tmp);
    }

    if(inQueue) {
      g.setColor(QUEUE_COLOR);
      if(selected) 
        g.setStroke(new BasicStroke(3f));
      else
        g.setStroke(new BasicStroke(2f));
      if(leaf) {
        g.draw(tmp);
      } else {
        g.drawOval(tmp.x, tmp.y, tmp.width, tmp.height);
      }
    }
    // Stroke and colour are reset so later painting on this Graphics is unaffected.
    g.setStroke(new BasicStroke(1f));
    g.setColor(Color.BLACK);
	} 
//------------------------------------------------------------
  /** 
   * Get the horizontal position o the CharInfo
   * @return the x pos of the CharInfo.
   */
  public int getPosition() { return x; }
} 
//------------------------------------------------------------
