/*
 * Runs each compression program on the same nine-symbol input and compares its final output line
 * and bit counts with fixed values. run() enters the text, checks the input bit count, then steps
 * to the end while Harness checks that each highlighted pseudo-code line has a text under the
 * given key prefix. The LZ78 drawing test instead stops partway through and paints the tree.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

/** Each program coding abcabcaab over the alphabet abcdefg (27 input bits) to its end. */
public class AlgorithmsTest {

   /**
    * Shannon-Fano and static Huffman both write this header; without its spaces it has 21 digits,
    * the count both tests expect in outBits1.
    */
   static final String HEADER = "00011 1011 0011 11 11 11 11 ";

   static BasicApplet run(BasicApplet applet, String prefix) throws Exception {
      Harness.input(applet, "abcabcaab");
      assertEquals(27, applet.statsPanel1.inBits);
      // The prefix picks the bundle keys that the highlighted lines are checked against; for
      // example, "77" with the first line gives 77AlgLine1.
      Harness.stepToEnd(applet, prefix);
      return applet;
   }

   @Test
   public void lz77() throws Exception {
      BasicApplet a = run(Harness.open(Lz77Applet::new), "77");
      assertEquals("(0, 0, a)(0, 0, b)(0, 0, c)(3, 3, a)(4, 1, b)", Harness.output(a));
      assertEquals(43, a.statsPanel1.outBits1);
   }

   @Test
   public void lz78() throws Exception {
      BasicApplet a = run(Harness.open(Lz78Applet::new), "78");
      assertEquals("(0,a)(0,b)(0,c)(1,b)(3,a)", Harness.output(a));
      assertEquals(28, a.statsPanel1.outBits1);
   }

   @Test
   public void lz78DrawsTheFollowedTransitionInRed() throws Exception {
      Lz78Applet a = Harness.open(Lz78Applet::new);
      Harness.input(a, "aab");
      // The second a follows the transition from the root that the first a added.
      while (a.actual == a.root) {
         Harness.onEdt(a::doNextStep);
      }
      BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
      // Only the root is painted, and the test passes if any of its pixels comes out pure red.
      a.root.paintPart(image.getGraphics());
      assertTrue(Harness.anyPixel(image, rgb -> rgb == Color.RED.getRGB()));
   }

   @Test
   public void shannonFano() throws Exception {
      BasicApplet a = run(Harness.open(SFApplet::new), "sf");
      // The code after the header has 14 digits, the count expected in outBits2.
      assertEquals(HEADER + "01011010110010", Harness.output(a));
      assertEquals(21, a.statsPanel1.outBits1);
      assertEquals(14, a.statsPanel1.outBits2);
   }

   @Test
   public void staticHuffmanCountsTheHeaderItWrites() throws Exception {
      BasicApplet a = run(Harness.open(SHApplet::new), "sh");
      assertEquals(HEADER + "10001100011100", Harness.output(a));
      assertEquals(21, a.statsPanel1.outBits1);
      assertEquals(14, a.statsPanel1.outBits2);
   }

   @Test
   public void fgk() throws Exception {
      BasicApplet a = run(Harness.open(FGKApplet::new), "fgk");
      assertEquals("a0b00c0111010011", Harness.output(a));
      assertEquals(22, a.statsPanel1.outBits1);
   }

   /** The midpoint of the final interval, each interval taken inside the one before. */
   @Test
   public void arithmetic() throws Exception {
      BasicApplet a = run(Harness.open(ArithmeticApplet::new), "ar");
      String out = Harness.output(a);
      assertEquals(HEADER, out.substring(0, HEADER.length()));
      // The true midpoint, to the last bit or so that double arithmetic loses.
      assertEquals(0.32318456962145853, Double.parseDouble(out.substring(HEADER.length())), 1e-15);
      assertEquals(21, a.statsPanel1.outBits1);
   }
}
