/*
 * Lets the user type an input string made only of characters from an alphabet shown in a second
 * field. The alphabet is shared through BasicApplet.VALID, which the alphabet field writes back as
 * it changes and the input field checks each typed character against. OK hides the dialog only
 * when the applet's isValidInput accepts the text. After the dialog is hidden, the caller reads
 * canceled() and getText().
 */
package gui;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.JOptionPane;

public class EntryDialog extends javax.swing.JDialog {
    
    /**
     * Starts as the text passed in and is shown in the input field; ok replaces it with the
     * accepted input and cancel sets it to an empty string.
     */
    protected String value;
    /**
     * Only ok sets this to false, so closing the dialog any other way still reports it as
     * cancelled.
     */
    protected boolean canceled = true;
    protected BasicApplet applet;
    
    /**
     * Creates new form EntryDialog
     */
    public EntryDialog(BasicApplet main, String value) {
        // JDialog() gives a modeless dialog with no owner, so showing it does not block; canceled
        // and getText are final only once the dialog has been hidden.
        super();
        this.value = value;
        this.applet = main;
        // initComponents copies value into the input field, so value must already be set here.
        initComponents();
        // The dialog is never packed, so it takes its size from the preferred size of its layout.
        setSize(getPreferredSize());
        setLocationRelativeTo(main);
        // The alphabet field is filled from the shared VALID string after the components exist.
        validTextField.setText(BasicApplet.VALID);
    }
    
    public boolean canceled() {
        return canceled;
    }
    
    public String getText() {
        return value;
    }
    

    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jlabel = new javax.swing.JLabel();
        validTextField = new javax.swing.JTextField();
        okBtn = new javax.swing.JButton();
        cancelBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        inputText = new javax.swing.JTextField();

        getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.X_AXIS));

        setTitle(Localisation.getString("newEntryTitle"));
        getAccessibleContext().setAccessibleName("");

        // Rows of this grid: 0 holds the alphabet label and field, 1 the heading, 2 the input
        // field stretched across both columns, and 3 the OK and Cancel buttons side by side.
        jPanel2.setLayout(new java.awt.GridBagLayout());
        jPanel2.setPreferredSize(new java.awt.Dimension(400, 180));

        jPanel1.setLayout(new java.awt.GridBagLayout());

        jlabel.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jlabel.setText(Localisation.getString("validEntry"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(2, 2, 2, 10);
        jPanel1.add(jlabel, gridBagConstraints);

        validTextField.setMinimumSize(new java.awt.Dimension(50, 19));
        validTextField.setPreferredSize(new java.awt.Dimension(200, 19));
        // The key handler runs before the typed character is inserted, so the text it stores is
        // the one from before that key; losing focus stores the field's final text into VALID.
        validTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                validTextFieldFoculLost(evt);
            }
        });
        validTextField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                validTextFieldKeyTyped(evt);
            }
        });
        jPanel1.add(validTextField, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 30, 0);
        jPanel2.add(jPanel1, gridBagConstraints);

        okBtn.setText(Localisation.getString("okBtn"));
        okBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okBtnActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(okBtn, gridBagConstraints);

        cancelBtn.setText(Localisation.getString("cancelBtn"));
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(cancelBtn, gridBagConstraints);

        jLabel1.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        jLabel1.setText(Localisation.getString("enterInput"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(jLabel1, gridBagConstraints);

        inputText.setText(value);
        // keyPressed is used for Enter and Escape because keyTyped events carry no key code;
        // keyTyped filters the characters.
        inputText.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                enterEsc(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                inputTextKeyTyped(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel2.add(inputText, gridBagConstraints);

        getContentPane().add(jPanel2);
    }// </editor-fold>//GEN-END:initComponents
    
    private void validTextFieldFoculLost(FocusEvent evt) {//GEN-FIRST:event_validTextFieldFoculLost
        applet.VALID = validTextField.getText();
    }//GEN-LAST:event_validTextFieldFoculLost
    
    private void validTextFieldKeyTyped(KeyEvent evt) {//GEN-FIRST:event_validTextFieldKeyTyped
        // nepovolim opakovani pismen

        char[] pom = new char[1];

        pom[0] = evt.getKeyChar();
        // A character already in the alphabet is refused, unless the selection contains it,
        // because typing replaces the selection and removes the earlier copy. Example: with
        // alphabet "abc" and nothing selected, typing 'b' is consumed; with "b" selected it goes
        // through.
        if(validTextField.getText().contains(new String(pom)) && 
                (validTextField.getSelectedText() == null || !validTextField.getSelectedText().contains(new String(pom)))
                ){
            evt.consume();
        } else {
            // The input is cleared whenever the alphabet may change, since the old input could use
            // a character that is no longer allowed.
            inputText.setText("");
            applet.VALID = validTextField.getText();
        }
    }//GEN-LAST:event_validTextFieldKeyTyped
    
    private void enterEsc(KeyEvent evt) {//GEN-FIRST:event_enterEsc
        if(evt.getKeyCode() == KeyEvent.VK_ENTER) ok();
        // Escape gives the same result as the Cancel button.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE) cancel();
    }//GEN-LAST:event_enterEsc
    
    private void inputTextKeyTyped(KeyEvent evt) {//GEN-FIRST:event_inputTextKeyTyped
        char[] pom = new char[1];
        pom[0] = evt.getKeyChar();

        // Only characters found in the current alphabet reach the field; every other typed
        // character is consumed.
        if(applet.VALID.contains(new String(pom))) return;

        evt.consume();
    }//GEN-LAST:event_inputTextKeyTyped
    
    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelBtnActionPerformed
        cancel();
    }//GEN-LAST:event_cancelBtnActionPerformed
    
    private void okBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okBtnActionPerformed
        ok();
    }//GEN-LAST:event_okBtnActionPerformed
    
    protected void cancel() {
        // canceled is left as it is, so a cancelled dialog reports true and an empty text.
        value = "";
        setVisible(false);
    }
    
    protected void ok() {
         
        // The applet decides validity; on failure the applet's message is shown and the dialog
        // stays open with the text unchanged.
        if(applet.isValidInput(inputText.getText())) {
            canceled = false;
            value = inputText.getText();
            setVisible(false);
        } else	{
            JOptionPane.showMessageDialog(EntryDialog.this,
                    applet.getInvalidInputMsg(),
                    Localisation.getString("entError"),
                    JOptionPane.ERROR_MESSAGE);
        } 
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected javax.swing.JButton cancelBtn;
    protected javax.swing.JTextField inputText;
    protected javax.swing.JLabel jLabel1;
    protected javax.swing.JPanel jPanel1;
    protected javax.swing.JPanel jPanel2;
    protected javax.swing.JLabel jlabel;
    protected javax.swing.JButton okBtn;
    protected javax.swing.JTextField validTextField;
    // End of variables declaration//GEN-END:variables
}
