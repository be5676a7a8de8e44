/*
 * Drives the controls that every program shares: saving the drawing, the New input dialog, Run,
 * Stop and Reset. A modal dialog holds the event thread until it closes, so tests that open one
 * post the call with invokeLater and find the dialog from the test thread with Harness.waitFor.
 * The latch from openNewInput shows when the dialog has closed.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/** The jobs that the shared frame gives every program. */
public class SharedJobsTest {

   @Test
   public void savesTheDrawingAsPngAndEpsInTheChosenColours() throws Exception {
      ArithmeticApplet a = Harness.open(ArithmeticApplet::new);
      Harness.input(a, "abcabcaab");
      File dir = Files.createTempDirectory("save").toFile();
      File png = new File(dir, "a.png");
      // Nothing is drawn yet, as after Reset.
      assertEquals(0, a.drawPanel1.writePngImage(png));
      // Three steps draw the first symbols' boxes, in the colour the drawing starts with.
      for (int i = 0; i < 13; i++) {
         Harness.onEdt(a::doNextStep);
         if (i == 2) {
            // The PNG written here, after the third step, is the one read back below; the later
            // steps write no new file.
            assertEquals(0, a.drawPanel1.writePngImage(png));
         }
      }
      BufferedImage image = ImageIO.read(png);
      // 0xFFFFFFFF is opaque white, so any other pixel shows that something was drawn.
      assertTrue(Harness.anyPixel(image, rgb -> rgb != 0xFFFFFFFF));

      // By now the interval is drawn in blue.
      File gray = new File(dir, "gray.eps");
      File colour = new File(dir, "colour.eps");
      // Colour mode 2 must give gray operators only and mode 3 RGB ones; in PostScript, 0 0 1
      // setrgbcolor is pure blue.
      assertEquals(0, a.drawPanel1.writePsImage(gray, 2));
      assertEquals(0, a.drawPanel1.writePsImage(colour, 3));
      String grayEps = Files.readString(gray.toPath());
      String colourEps = Files.readString(colour.toPath());
      assertTrue(grayEps.startsWith("%!PS-Adobe") && grayEps.contains("setgray"));
      assertFalse(grayEps.contains("setrgbcolor"));
      assertTrue(colourEps.contains("0.0 0.0 1.0 setrgbcolor"));
   }

   /**
    * The click runs on the event thread, and the test thread waits until its listeners have
    * returned.
    */
   static void click(AbstractButton b) throws Exception {
      Harness.onEdt(() -> {
         b.doClick();
         return null;
      });
   }

   /** Opens New input as its button does; the latch opens once the dialog is closed. */
   static CountDownLatch openNewInput(BasicApplet a) {
      CountDownLatch closed = new CountDownLatch(1);
      // invokeLater is used rather than Harness.onEdt because newEntry returns only once the
      // dialog closes, so waiting on it here would block the test before it could fill the dialog
      // in.
      SwingUtilities.invokeLater(() -> {
         a.newEntry();
         closed.countDown();
      });
      return closed;
   }

   /** Types the text into New input and presses OK or Cancel; returns the input afterwards. */
   static String enter(BasicApplet a, String text, boolean ok) throws Exception {
      CountDownLatch closed = openNewInput(a);
      EntryDialog d = (EntryDialog) Harness.waitFor(w -> w instanceof EntryDialog);
      Harness.onEdt(() -> {
         d.inputText.setText(text);
         return null;
      });
      click(ok ? d.okBtn : d.cancelBtn);
      // The ten seconds bound the wait for newEntry to return after the button closes the dialog.
      assertTrue(closed.await(10, TimeUnit.SECONDS));
      return Harness.onEdt(() -> a.inputPanel1.getText());
   }

   @Test
   public void newInputTakesValidTextAndCancelKeepsTheOld() throws Exception {
      Lz78Applet a = Harness.open(Lz78Applet::new);
      assertEquals("abba", enter(a, "abba", true));
      assertEquals(12, a.statsPanel1.inBits);
      // Cancel keeps the earlier text even though other text was typed.
      assertEquals("abba", enter(a, "cc", false));
   }

   @Test
   public void shannonFanoAndHuffmanRefuseOneRepeatedSymbolWithTheirOwnMessage() throws Exception {
      BasicApplet[] applets = {Harness.open(SFApplet::new), Harness.open(SHApplet::new)};
      String[] keys = {"sfInvalidInput", "shInvalidInput"};
      for (int i = 0; i < 2; i++) {
         BasicApplet a = applets[i];
         String old = a.inputPanel1.getText();
         CountDownLatch closed = openNewInput(a);
         EntryDialog d = (EntryDialog) Harness.waitFor(w -> w instanceof EntryDialog);
         // Not waited for: the message dialog holds the event thread inside OK.
         SwingUtilities.invokeLater(() -> {
            d.inputText.setText("aaaa");
            d.okBtn.doClick();
         });
         // The error message is the shown JDialog that is not the entry dialog.
         JDialog error = (JDialog) Harness.waitFor(w -> w instanceof JDialog && !(w instanceof EntryDialog));
         JOptionPane pane = (JOptionPane) error.getContentPane().getComponent(0);
         assertEquals(Localisation.getString(keys[i]), pane.getMessage());
         Harness.onEdt(() -> {
            // Hiding the message lets the posted OK click return while the entry dialog stays up.
            error.setVisible(false);
            return null;
         });
         // The entry dialog stays open for another try.
         assertEquals(1, closed.getCount());
         click(d.cancelBtn);
         assertTrue(closed.await(10, TimeUnit.SECONDS));
         assertEquals(old, a.inputPanel1.getText());
      }
   }

   @Test
   public void runStopsRunsToTheEndAndResetStartsAgainWithTheSameCounts() throws Exception {
      SHApplet a = Harness.open(SHApplet::new);
      Harness.input(a, "ab");
      click(a.runBtn);
      // The program runs for about a second before Stop; the later sleeps let a step already under
      // way finish, then show that the state no longer changes.
      Thread.sleep(1200);
      click(a.runBtn);
      Thread.sleep(700);
      int stoppedAt = a.state;
      Thread.sleep(1000);
      assertEquals(stoppedAt, a.state);
      assertTrue(a.stepBtn.isEnabled() && a.resetBtn.isEnabled());
      assertEquals(Localisation.getString("run"), a.runBtn.getText());

      click(a.runBtn);
      // Polls up to 600 times at 100 ms, one minute in all, until the run disables Run at its end.
      for (int i = 0; i < 600 && a.runBtn.isEnabled(); i++) {
         Thread.sleep(100);
      }
      assertFalse(a.runBtn.isEnabled() || a.stepBtn.isEnabled());
      assertTrue(a.entryBtn.isEnabled() && a.resetBtn.isEnabled() && a.saveBtn.isEnabled());
      String out = Harness.output(a);
      int header = a.statsPanel1.outBits1;
      int code = a.statsPanel1.outBits2;
      // The two-symbol input codes to two bits after the header.
      assertEquals(2, code);

      click(a.resetBtn);
      assertEquals("", Harness.output(a));
      assertTrue(a.drawPanel1.parts.isEmpty());
      assertEquals(0, a.statsPanel1.outBits1 + a.statsPanel1.outBits2);
      assertEquals(-1, a.inputPanel1.position);
      assertTrue(a.stepBtn.isEnabled() && a.runBtn.isEnabled());

      // Stepping through again must give the same output and counts, so Reset leaves nothing of
      // the earlier run behind.
      Harness.stepToEnd(a, "sh");
      assertEquals(out, Harness.output(a));
      assertEquals(header, a.statsPanel1.outBits1);
      assertEquals(code, a.statsPanel1.outBits2);
   }

   @Test
   public void shannonFanoResetForgetsTheHiddenSplits() throws Exception {
      SFApplet a = Harness.open(SFApplet::new);
      Harness.input(a, "aabbbbcd");
      CheckBoxPanel box = (CheckBoxPanel) a.additionalControls;
      // The check box is toggled before stepping and again after Reset; the drawing must stay
      // empty, so regions closed before Reset do not come back.
      click(box.checked);
      while (a.closedRegions.isEmpty()) {
         Harness.onEdt(a::doNextStep);
      }
      click(a.resetBtn);
      click(box.checked);
      assertTrue(a.drawPanel1.parts.isEmpty());
   }
}
