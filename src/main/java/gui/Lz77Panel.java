/*
 * Provides the two size settings for the sliding-window run: a spinner for the coded part and one
 * for the view, each an integer from 1 to 10. Both are laid out with their labels in a single
 * GridBagLayout row at columns 0 through 3. The applet reads both values when a run starts and
 * disables the whole group while it runs.
 */
package gui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

public class Lz77Panel extends JPanel {
    
    /** Creates new form Lz77Panel */
    public Lz77Panel() {
        initComponents();
    }
    
    private void initComponents(){
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        coded = new JSpinner();
        view = new JSpinner();

        setLayout(new GridBagLayout());

        setMinimumSize(new Dimension(234, 25));
        setPreferredSize(new Dimension(234, 25));
        jLabel1.setText(Localisation.getString("77CodedSize"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        
        gridBagConstraints.gridy = 0;
        
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        
        add(jLabel1, gridBagConstraints);

        
        jLabel2.setText(Localisation.getString("77ViewSize"));
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 2;
        
        gridBagConstraints.gridy = 0;
        
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        
        add(jLabel2, gridBagConstraints);
        
        coded.setFont(new Font("Dialog", Font.PLAIN, 12));
        
        // Default 6, range 1 to 10, step 1. The integer arguments make the model hold Integer
        // values, which the getters cast.
        coded.setModel(new SpinnerNumberModel(6, 1, 10, 1));
        
        coded.setMinimumSize(new Dimension(40, 18));
        coded.setPreferredSize(new Dimension(40, 18));
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // No left inset, so each spinner sits close to the label in the column before it.
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        
        add(coded, gridBagConstraints);
        
        view.setFont(new Font("Dialog", Font.PLAIN, 12));
        
        // Default 4, with the same 1 to 10 range as the coded size.
        view.setModel(new SpinnerNumberModel(4, 1, 10, 1));
        
        view.setMinimumSize(new Dimension(40, 18));
        view.setPreferredSize(new Dimension(40, 18));
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 3;
        
        gridBagConstraints.gridy = 0;
        
        gridBagConstraints.insets = new Insets(5, 0, 5, 5);
        
        add(view, gridBagConstraints);
        
    }

    public int getCodedSize(){
        return (Integer) coded.getValue();
    }
    
    public int getViewSize(){
        return (Integer) view.getValue();
    }
    
    /**
     * Toggles only the labels and spinners. Because super is not called, the panel's own enabled
     * flag is left unchanged.
     */
    public void setEnabled(boolean b){
        coded.setEnabled(b);
        jLabel1.setEnabled(b);
        jLabel2.setEnabled(b);
        view.setEnabled(b);
    }
    
    
    // Variables declaration
    protected JSpinner coded;
    protected JLabel jLabel1;
    protected JLabel jLabel2;
    protected JSpinner view;
    
}
