/*
 * A node of a binary coding tree that is drawn as boxes and ovals. A leaf holds a character and
 * its count, or is the special zero node with count 0. An internal node holds a zero child and a
 * one child and shows their summed count. Codes pass down from parent to child by appending the
 * digits 0 and 1. updatePositions lays out the subtree by widening the horizontal gap where
 * grandchildren would collide. Nodes sort by their order number, which is also painted in each
 * box.
 */
package gui.parts;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The class of the FGK data structure's node to allow visualisation of the changes of data structure
 */
public class FGKCharInfo extends CharInfo implements Comparable{
    public static int BOX_WIDTH = 50, BOX_HEIGHT = 40;
    public static int Y_SPACING = 70, X_SPACING = 50;
    public static int X_OFFSET = 10, Y_OFFSET = 10;
    public static Color ORDER_COLOR = Color.BLUE, CODE_COLOR = Color.ORANGE, COUNT_COLOR = Color.GRAY, SELECTED_COLOR = Color.GREEN; 
    
    /**
     * The parent links are set through setZero, setOne and the two-child constructor, and getLevel
     * and isRoot rely on them. changeChildren replaces a child without updating that link.
     */
    protected FGKCharInfo one, zero, parent;
    protected boolean zeroNode = false; 
    protected int order;
    protected boolean highlighted = false;
    
    /**
     * Shared by all nodes. Every constructor increments it, and finalize decrements it when the
     * node is collected.
     */
    protected static int nodesCount = 0;
    
    public FGKCharInfo(String s){
        nodesCount++;
        setCharacter(s);        
    }
    
    // The constructor for the zeroNode
    public FGKCharInfo(){
        nodesCount++;
        zeroNode = true;
        setCount(0);
    }
    
    /**
     * Builds an internal node over two existing nodes and points them back at it. The count starts
     * at 1, and updateCount later replaces it with the children's sum.
     */
    public FGKCharInfo(FGKCharInfo zero, FGKCharInfo one){
        nodesCount++;
        this.zero = zero; this.one = one;
        one.setParent(this); zero.setParent(this);
        one.moveTo(x - X_OFFSET - X_SPACING, y - Y_OFFSET + Y_SPACING);
        zero.moveTo(x - X_OFFSET + X_SPACING, y - Y_OFFSET + Y_SPACING);
        setCount(1);
    }
    
    @Override
    public void finalize(){
        nodesCount--;
    }
    
    public void setZero(FGKCharInfo node){
        // A node that gets a child is no longer the zero node.
        zeroNode = false;
        zero = node;
        zero.moveTo(x - X_SPACING, y + Y_SPACING);
        zero.setParent(this);
    }
    
    public void setOne(FGKCharInfo node){
        zeroNode = false;
        one = node;
        one.moveTo(x + X_SPACING, y + Y_SPACING);
        one.setParent(this);
    }
    
    /**
     * Counts the parent links up to the root: the root is level 0 and its children are level 1.
     */
    public int getLevel(){
        if(!isRoot()){
            return(parent.getLevel() + 1);
        }else return 0; 
    }
    
    public void setParent(FGKCharInfo parent){
        this.parent = parent;
    }
    
    /**
     * Works post-order, so children are totalled before their parent. Leaves keep their own
     * counts, so leaves of 2 and 3 give their parent 5.
     */
    public void updateCount(){
        if(!isLeaf()){
            zero.updateCount(); one.updateCount();
            setCount(zero.getCount() + one.getCount()); 
        }
    }
    
    /**
     * Works pre-order. A parent with code "01" gives its children "010" and "011", and those pass
     * the codes on down.
     */
    public void updateChildrenCodes(){
        if(!isLeaf()){
            zero.setCode(this.getCode() + "0");
            one.setCode(this.getCode() + "1");
            
            zero.updateChildrenCodes();
            one.updateChildrenCodes();
        }
    }
    
    public FGKCharInfo getParent(){
        return parent;
    }
    
    public boolean isLeaf(){
    	// Only the zero child decides whether a node is a leaf.
    	return(zero == null);
    }
    
    public boolean isZeroNode(){
        return zeroNode;
    }
    
    public void paintPart(Graphics graphics){
        Graphics2D g = (Graphics2D)graphics;
        
        g.setColor(Color.BLACK);
        Font def = g.getFont();
        g.setStroke(new BasicStroke(2));
        
        if(isLeaf()){
            String popis;
            // The zero node gets rounded corners and the fixed caption instead of a character and
            // count.
            if(isZeroNode()){
                popis = "ZERO";
                g.drawRoundRect(x, y, BOX_WIDTH, BOX_HEIGHT, 3, 3);
            }else{
                popis = this.getCharacter() + " - " + getCount();
                g.drawRect(x, y, BOX_WIDTH, BOX_HEIGHT);    
            }
            
            g.setColor(COUNT_COLOR); g.setFont(def.deriveFont(Font.BOLD, 13));
            int w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH / 2 - w / 2, y + 18);
            
            g.setColor(CODE_COLOR); g.setFont(def.deriveFont(Font.BOLD, 10));
            // The code goes at the bottom left and the order number at the bottom right.
            g.drawChars(this.getCode().toCharArray(), 0, this.getCode().length(), x + 4, y + 32);
            
            g.setColor(ORDER_COLOR); g.setFont(def.deriveFont(Font.BOLD, 10));
            popis = order + "";
            w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());
            g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH - w - 2, y + 32);
            
            g.setColor(Color.BLACK);
        }else{
            // An internal node is an oval showing its count and, below it, its order number, with
            // labelled curves to its children.
            g.drawOval(x, y, BOX_WIDTH, BOX_HEIGHT);    
            
            g.setColor(COUNT_COLOR); 
            String popis = getCount() + ""; g.setFont(def.deriveFont(Font.BOLD, 13));
            int w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());            
            g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH / 2 - w / 2, y + 18);
            
            g.setColor(ORDER_COLOR); g.setFont(def.deriveFont(Font.BOLD, 10));
            popis = order + ""; 
            w = g.getFontMetrics().charsWidth(popis.toCharArray(), 0, popis.length());
            g.drawChars(popis.toCharArray(), 0, popis.length(), x + BOX_WIDTH / 2 - w / 2, y + 34);
            
            // The font is set to plain 10 point again before each curve so that both edge labels
            // use the same font.
            g.setColor(Color.BLACK); g.setStroke(new BasicStroke(1)); g.setFont(g.getFont().deriveFont(Font.PLAIN, 10)); 
            drawConnectingCurve(g, "1", x + BOX_WIDTH / 2, y + BOX_HEIGHT, one.getX() + BOX_WIDTH / 2, one.getY());
            g.setFont(g.getFont().deriveFont(Font.PLAIN, 10)); 
            drawConnectingCurve(g, "0", x + BOX_WIDTH / 2, y + BOX_HEIGHT, zero.getX() + BOX_WIDTH / 2, zero.getY());
        }
        
        // The highlight frame sits 2 pixels outside the node box, inside the 4-pixel margin that
        // getBounds reports.
        if(highlighted){
            g.setColor(SELECTED_COLOR);
            g.drawRect(x - 2, y - 2, BOX_WIDTH + 4, BOX_HEIGHT + 4);
            g.setColor(Color.BLACK);
        }
    }
    
	@Override
	public int getPosition(){
		return 0;
	}
    
    public Rectangle getBounds(){
    	return new Rectangle(x - 4, y - 4, BOX_WIDTH + 8, BOX_HEIGHT + 8);
    }
    
    /**
     * Is the current node the root ( no parent exists )
     */
    public boolean isRoot(){
    	return(parent == null);
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
    
    public int compareTo(Object o){
        FGKCharInfo i = (FGKCharInfo)o;
        // Sorts in ascending order by order number, using the difference of the two numbers.
        return order - i.order;
    }    
    
    @Override
    public String toString(){
        if(isLeaf()){
            return getOrder() + " " + this.getCharacter() + " " + getCount();    
        }else{
            // An internal node lists its own order, then the zero child's order, then the one
            // child's order.
            return getOrder() + ": " + zero.getOrder() + ", " + one.getOrder();
        }        
    }

    public void changeChildren(FGKCharInfo currentNode, FGKCharInfo newNode) {
        // Children are matched by identity. If currentNode is neither child, a message is printed
        // to standard error and nothing changes.
        if(currentNode == zero) zero = newNode;
        else if(currentNode == one) one = newNode;
        else System.err.println("CHYBA!");
    }
    
    // Set the highlighting of the node
    public void setHighlighted(boolean b){
        highlighted = b;
    }
    
    // Handles the visual node positions of the subtree
    public void updatePositions(){        
        if(!isLeaf()){
            int mult = 1;
            // Widens the gap step by step. It is 1 by default, and 2 when both children are
            // internal. It is 3 when either inner grandchild (zero's one child or one's zero
            // child) is internal, and 4 when both are. With mult 3, the children sit 150 pixels to
            // either side.
            if(!zero.isLeaf() && !one.isLeaf()){                
                mult = 2;
                if(!zero.getOne().isLeaf() || !one.getZero().isLeaf()){
                    mult = 3;			
                    if(!zero.getOne().isLeaf() && !one.getZero().isLeaf()){
                        mult = 4;
                    }
                }                    
            }

            zero.moveTo(x - X_SPACING * mult, y + Y_SPACING);
            one.moveTo(x + X_SPACING * mult, y + Y_SPACING);

            // The children are placed first so that each one lays out its own subtree from its new
            // spot.
            zero.updatePositions(); 
            one.updatePositions();            
        }
	
        // Each node visited announces its size change, leaves included.
        fireSizeChangeEvent(new SizeChange(this));        
    }
    
    public FGKCharInfo getZero(){
        return zero;
    }
    
    public FGKCharInfo getOne(){
        return one;
    }
}
