package gui;

import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.image.BufferedImage;
import java.util.ResourceBundle;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.Highlighter;

/** Builds the programs as their main methods do and drives them on the event thread. */
class Harness {

   static <T> T onEdt(Callable<T> job) throws Exception {
      AtomicReference<T> result = new AtomicReference<T>();
      SwingUtilities.invokeAndWait(() -> {
         try {
            result.set(job.call());
         } catch (Exception ex) {
            throw new RuntimeException(ex);
         }
      });
      return result.get();
   }

   /** Frame, content pane, init() and pack(), as main does; the frame stays hidden. */
   static <T extends BasicApplet> T open(Callable<T> create) throws Exception {
      return onEdt(() -> {
         T applet = create.call();
         JFrame window = new JFrame();
         window.setContentPane(applet);
         applet.init();
         window.pack();
         return applet;
      });
   }

   /** Takes the text into the input panel as New input does after its dialog. */
   static void input(BasicApplet applet, String text) throws Exception {
      onEdt(() -> {
         applet.inputPanel1.setText(text);
         applet.reset();
         return null;
      });
   }

   /**
    * Steps to the end, painting the drawing between steps as the window does, and checks that
    * every highlighted pseudo-code line has its text in the bundle.
    */
   static void stepToEnd(BasicApplet applet, String prefix) throws Exception {
      ResourceBundle bundle = ResourceBundle.getBundle("gui/Locales");
      for (int steps = 0; steps < 2000; steps++) {
         int ret = onEdt(() -> {
            BufferedImage image = new BufferedImage(800, 800, BufferedImage.TYPE_INT_RGB);
            applet.drawPanel1.paint(image.getGraphics());
            int r = applet.doNextStep();
            for (Highlighter.Highlight h : applet.alg.h.getHighlights()) {
               String key = prefix + "AlgLine" + (applet.alg.offsets.indexOf(h.getStartOffset()) + 1);
               assertTrue(key, bundle.containsKey(key) && !bundle.getString(key).isBlank());
            }
            return r;
         });
         if (ret == -1) {
            return;
         }
      }
      throw new AssertionError("no end after 2000 steps");
   }

   /** Whether any pixel of the image has a colour that passes the test. */
   static boolean anyPixel(BufferedImage image, IntPredicate test) {
      for (int x = 0; x < image.getWidth(); x++) {
         for (int y = 0; y < image.getHeight(); y++) {
            if (test.test(image.getRGB(x, y))) {
               return true;
            }
         }
      }
      return false;
   }

   static String output(BasicApplet applet) throws Exception {
      return onEdt(() -> applet.outputPanel1.line.getText());
   }

   /** Waits for a shown window that passes the test, e.g. a modal dialog the event thread is in. */
   static Window waitFor(Predicate<Window> test) throws Exception {
      for (int i = 0; i < 200; i++) {
         Window found = onEdt(() -> {
            for (Window w : Window.getWindows()) {
               if (w.isShowing() && test.test(w)) {
                  return w;
               }
            }
            return null;
         });
         if (found != null) {
            return found;
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no such window shown");
   }
}
