package gui;

import gui.parts.Part;
import gui.parts.SizeChange;
import gui.parts.SizeChangeListener;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.jibble.epsgraphics.EpsGraphics2D;

/**
 * Swing component that draws a list of parts, sizes itself to their combined bounds, and can
 * export the drawing as PNG or EPS.
 */
public class DrawPanel extends JComponent {
    
    protected AffineTransform tx = new AffineTransform();
    
    protected int height = 0;
    protected int width = 0;
    
    protected double zoom = 1;

    protected List<Part> parts = new ArrayList<Part>();
    
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(width,height);
    }

    @Override
    public Dimension getMinimumSize() {
        return new Dimension(width,height);
    }

    /**
     * The listener keeps the panel's size in step with any later size change of the part, not only
     * the size at the moment it is added.
     */
    public void addPart(final Part p) {
        parts.add(p);
        p.addSizeChangeEventListener(new SizeChangeListener() {
            @Override
            public void sizeChanged(SizeChange evt) {
                recomputeSize();
            }
        });
        recomputeSize();
        revalidate();
    }
    
    public void removePart(Part p) {
        if(p==null) return;
        p.getBounds();
        parts.remove(p);
        recomputeSize();
        revalidate();
    }

    /**
     * Measures the parts from their smallest x and y and calls move(x, y) on every part. Example:
     * parts at (20,30) 50x40 and (60,10) 10x10 give x=20, y=10, width=70-20=50, height=70-10=60.
     * With no parts the panel keeps the 10 by 10 size that reset gives it.
     */
    protected void recomputeSize() {
        width = 0;
        height = 0;

        int x = Integer.MAX_VALUE;
        int y = Integer.MAX_VALUE;
        if(parts.isEmpty()) {
            x = y = 0;
            width = height = 10;
        }
        
        for(Part part : parts) {
            Rectangle tmp = part.getBounds();
            width = Math.max(width,tmp.x+tmp.width);
            height = Math.max(height,tmp.y+tmp.height);
            x = Math.min(x, tmp.x);
            y = Math.min(y, tmp.y);
        }
        for(Part part : parts) {
            part.move(x,y);
        }
        width -= x;
        height -= y;

        // Adding the offset back passes the largest right and bottom edges that were found.
        super.setSize(width+x,height+y);
        
    }
    
    public void setList(List<Part> parts) {
        this.parts = parts;
        recomputeSize();
    }
    
    /**
     * Clears the parts and sets a 10 by 10 size without calling recomputeSize.
     */
    public void reset() {
        parts = new ArrayList<Part>();
        width = 10;
        height = 10;
        revalidate();
    }
    
    public void paintArea(Graphics g, Rectangle area) {
         
        Graphics2D g2d = (Graphics2D) g;
        
        // Scaling comes before any part paints, so every part is drawn at the same zoom.
        g2d.scale(zoom, zoom);
        
        // paintovani vecek
        for(Part p : parts) {
            p.paintPart(g2d);
        }

        g2d.setClip(area);
    }
    

    @Override
    public void paint(Graphics g) {
        Rectangle r = getVisibleRect();
        paintArea(g, r);
    }
    
    /**
     * 
     * @param outFile
     * @return 0 when it seems to be successfull
     */
    public int writePngImage(File outFile) {
        // Recompute first so the image size covers the current parts. Returns 0 on success and -1
        // when writing fails; the graphics context is disposed either way.
        recomputeSize();
        Rectangle all = new Rectangle(0,0,width,height);

        // Create a buffered image in which to draw
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);

        // Create a graphics context
        Graphics g = image.getGraphics();
        // A new TYPE_3BYTE_BGR image has no alpha and starts black, so the background is filled
        // white before painting; parts that take the current colour then draw in black.
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);

        paintArea(g, all);

        try {
            ImageIO.write(image, "png", outFile);
        } catch(IOException ex) {
            System.err.println(ex.getLocalizedMessage());
            return -1;
        } finally {
            g.dispose();
        }
        return 0;
    }
    
    public int writePsImage(File outFile, int colorMode) {
        recomputeSize();
        try {
            Rectangle all = new Rectangle(0,0,width,height);

            // Create an instance of EpsGraphics2D
            EpsGraphics2D out = new EpsGraphics2D("Komprese", outFile,0,0,width,height);
            try {
                // colorMode is passed unchanged to EpsGraphics2D.setColorDepth.
                out.setColorDepth(colorMode);
                paintArea(out, all);
                out.flush();
            } finally {
                out.close();
            }
            return 0;
        } catch (IOException ex) {
            System.err.println(ex.getLocalizedMessage());
        }
        return -1;
    }
    
}
