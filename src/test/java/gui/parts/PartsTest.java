/*
 * Checks two drawing parts outside any program: the order and region bounds of Shannon-Fano
 * symbols, and the painting of a Huffman node built from a count alone.
 */
package gui.parts;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import gui.utils.CharInfoCountPosComparator;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import org.junit.Test;

public class PartsTest {

   @Test
   public void shannonFanoSymbolsSortByPositionAndRegionsEncloseThemInAnyOrder() {
      SFCharInfo lower = new SFCharInfo("a");
      SFCharInfo upper = new SFCharInfo("b");
      lower.setPosition(1);
      upper.setPosition(0);
      SFCharInfo[] sorted = {lower, upper};
      // With the counts the constructors give, position decides the order, so the symbol at
      // position 0 comes first.
      Arrays.sort(sorted, new CharInfoCountPosComparator());
      assertSame(upper, sorted[0]);

      SFCharInfoRegion region = new SFCharInfoRegion(Color.BLUE, "S", true);
      region.addInnerPart(lower);
      region.addInnerPart(upper);
      Rectangle r = region.getBounds();
      // The region's bounds must reach the bottom of the lower symbol's box, even though that
      // symbol was added first.
      assertTrue(r.y + r.height >= lower.getY() + SFCharInfo.BOX_HEIGHT);
   }

   @Test
   public void huffmanNodeMadeFromACountAloneIsDrawn() {
      BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
      // There is no assertion: painting only has to finish without throwing.
      new SHCharInfo(5).paintPart(image.getGraphics());
   }
}
