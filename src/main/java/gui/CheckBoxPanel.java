/*
 * Wraps one check box, labelled with the constructor's text, in a panel and passes each of its
 * item state changes on to the ChangeListeners registered on the panel, using one lazily created
 * ChangeEvent whose source is the panel.
 */
package gui;

import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CheckBoxPanel extends JPanel {
   protected String text = "NO TEXT";
   
   protected ChangeEvent changeEvent;
   
   public void addItemStateChangeListener(ChangeListener l) {
      listenerList.add(ChangeListener.class, l);
   }
   
   public void removeItemStateChangeListener(ChangeListener l) {
      listenerList.remove(ChangeListener.class, l);
   }

   /** Creates new form CheckBoxPanel */
   public CheckBoxPanel(String text) {
      // Has to be set before initComponents, which labels the check box through getText.
      this.text = text;
      initComponents();
   }
   
   public boolean isSelected() {
      return checked.isSelected();
   }
   
   protected String getText() {
      return text;
   }

   private void initComponents() {
      checked = new JCheckBox();

      checked.setText(getText());
      checked.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));
      checked.setMargin(new Insets(0, 0, 0, 0));

      checked.addItemListener(new ItemListener() {
         public void itemStateChanged(ItemEvent evt) {
            checkedItemStateChanged(evt);
         }
      });

      add(checked);

   }

   private void checkedItemStateChanged(ItemEvent evt) {
      fireChange();
   }

   protected JCheckBox checked;
   
   protected void fireChange() {
      Object[] listeners = listenerList.getListenerList();
      // listenerList stores pairs of listener class and listener, so the loop steps by two and
      // calls only ChangeListener entries.
      for (int i=0; i<listeners.length; i=i+2) {
         if (listeners[i] == ChangeListener.class) {
            // Created once on first use and reused for every notification.
            if (changeEvent == null) {
               changeEvent = new ChangeEvent(this);
            }
            ((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
         }
      }
   }

}
