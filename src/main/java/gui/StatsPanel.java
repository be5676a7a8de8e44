/*
 * Shows the input bit count, one or two output bit counts, and the ratio of each output to the
 * input, in a single row of labels. Every mutator changes a counter field and then calls
 * updateRatio, which rebuilds all label texts and tooltips from the fields, so no label keeps a
 * value of its own. setTwoCounters switches between one and two output counters by showing or
 * hiding the second output, the second ratio and their plus signs. Those labels must exist before
 * it runs, which is why the constructor builds the components first.
 */
package gui;

import java.text.NumberFormat;

/**
 * Panel with stats: length of input, length of output, (bit count) ratio
 */
public class StatsPanel extends javax.swing.JPanel {

    /**
     * Input size in bits and the divisor of both ratios; setInBits replaces it rather than adding
     * to it.
     */
    protected int inBits = 0;
    /**
     * Output counters grow only through addOutBits1 and addOutBits2, and only resetOutBits sets
     * both back to zero.
     */
    protected int outBits1 = 0;
    protected int outBits2 = 0;
    /**
     * Chooses which branch updateRatio takes; outBits2 is still counted while this is false, just
     * not shown.
     */
    protected boolean twoCounters = false;

    public void setTwoCounters(boolean b) {
        this.twoCounters = b;
        plus.setVisible(b);
        plus1.setVisible(b);
        this.ratioLbl2.setVisible(b);
        this.outBitsLbl2.setVisible(b);
        // Refresh so the visible labels move to the text and tooltips of the newly chosen mode.
        updateRatio();
    }

    /**
     * Creates new form StatsPanel
     */
    public StatsPanel() {
        // Components are created first because setTwoCounters calls setVisible on them and
        // updateRatio writes to them. That call also replaces the design-time texts such as "8 b"
        // and "0.11" with values computed from the zero counters.
        initComponents();
        this.setTwoCounters(false);
    }

    /**
     * add particular number of bits to output counter1 and update ratio
     * statistic
     *
     * @param bits - number of bits
     */
    public void addOutBits1(int bits) {
        outBits1 += bits;
        updateRatio();
    }

    /**
     * add particular number of bits to output counter2 and update ratio
     * statistic
     *
     * @param bits - number of bits
     */
    public void addOutBits2(int bits) {
        outBits2 += bits;
        updateRatio();
    }

    /**
     * Set number of bits in the input and updated ratio statistic
     *
     * @param bits - number of bits
     */
    public void setInBits(int bits) {
        this.inBits = bits;
        updateRatio();
    }

    /**
     * Reset number of bits in the output and updated ratio statistic
     */
    public void resetOutBits() {
        this.outBits1 = 0;
        this.outBits2 = 0;
        updateRatio();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        inCaption = new javax.swing.JLabel();
        inBitsLbl = new javax.swing.JLabel();
        outCaption = new javax.swing.JLabel();
        outBitsLbl = new javax.swing.JLabel();
        ratioCaption = new javax.swing.JLabel();
        ratioLbl = new javax.swing.JLabel();
        plus = new javax.swing.JLabel();
        outBitsLbl2 = new javax.swing.JLabel();
        plus1 = new javax.swing.JLabel();
        ratioLbl2 = new javax.swing.JLabel();

        setLayout(new java.awt.GridBagLayout());

        inCaption.setText(Localisation.getString("stInput"));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        add(inCaption, gridBagConstraints);
        inCaption.getAccessibleContext().setAccessibleName("");

        // This text lasts only until the constructor's first updateRatio call overwrites it.
        inBitsLbl.setText("8 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 10);
        add(inBitsLbl, gridBagConstraints);

        outCaption.setText(Localisation.getString("stOutput"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 2);
        add(outCaption, gridBagConstraints);

        outBitsLbl.setText("10 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        add(outBitsLbl, gridBagConstraints);

        ratioCaption.setText(Localisation.getString("stRatio"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 2);
        add(ratioCaption, gridBagConstraints);

        ratioLbl.setText("0.11");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        add(ratioLbl, gridBagConstraints);

        // The gridx values, not the order of the add calls, fix the row order: input pair at 0-1,
        // first output at 2-3, plus and second output at 4-5, ratio caption and first ratio at
        // 6-7, plus and second ratio at 8-9.
        plus.setText("+");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        add(plus, gridBagConstraints);

        outBitsLbl2.setText("10 b");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        add(outBitsLbl2, gridBagConstraints);

        plus1.setText("+");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        add(plus1, gridBagConstraints);

        ratioLbl2.setText("0.11");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 9;
        add(ratioLbl2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    protected javax.swing.JLabel inBitsLbl;
    protected javax.swing.JLabel inCaption;
    protected javax.swing.JLabel outBitsLbl;
    protected javax.swing.JLabel outBitsLbl2;
    protected javax.swing.JLabel outCaption;
    protected javax.swing.JLabel plus;
    protected javax.swing.JLabel plus1;
    protected javax.swing.JLabel ratioCaption;
    protected javax.swing.JLabel ratioLbl;
    protected javax.swing.JLabel ratioLbl2;
    // End of variables declaration//GEN-END:variables

    protected void updateRatio() {
        String tooltip1;
        String tooltip2;
        String tooltip3;
        inBitsLbl.setText(inBits + " b");
        // The input tooltip is set in both modes, on the number and on its caption, and ends with
        // the per-character size from BasicApplet.charSize().
        tooltip1 = Localisation.getString("stToolTip1") + " "
                + BasicApplet.charSize() + "b";
        inBitsLbl.setToolTipText(tooltip1);
        inCaption.setToolTipText(tooltip1);

        if (twoCounters) {
            String tooltip4 = Localisation.getString("stToolTip4");
            String tooltip5 = Localisation.getString("stToolTip5");
            String tooltip6 = Localisation.getString("stToolTip6");
            String tooltip7 = Localisation.getString("stToolTip7");
            // In two-counter mode the captions combine both tooltips with " + ", while each number
            // label carries only its own tooltip.
            this.outCaption.setToolTipText(tooltip4 + " + " + tooltip5);
            this.ratioCaption.setToolTipText(tooltip6 + " + " + tooltip7);

            this.outBitsLbl.setText(outBits1 + "b");
            this.outBitsLbl.setToolTipText(tooltip4);
            this.outBitsLbl2.setText(outBits2 + "b");
            this.outBitsLbl2.setToolTipText(tooltip5);

            // Float division by a zero inBits does not throw; it gives infinity, or NaN when the
            // counter is also zero. Example: outBits1 = 10 and inBits = 8 give 1.25.
            float f1 = (float) outBits1 / inBits;
            float f2 = (float) outBits2 / inBits;
            // The formatter takes the locale from Localisation, so the decimal separator follows
            // the chosen language, for example "1,25" under a comma-decimal locale.
            NumberFormat nf = NumberFormat.getInstance(Localisation.getLocale());
            ratioLbl.setText(nf.format(f1));
            ratioLbl.setToolTipText(tooltip6);
            ratioLbl2.setText(nf.format(f2));
            ratioLbl2.setToolTipText(tooltip7);

        } else {
            // Single mode writes only the first counter, with a space before "b". The hidden
            // second labels keep whatever text and tooltips they had before.
            outBitsLbl.setText(outBits1 + " b");
            tooltip2 = Localisation.getString("stToolTip2") + " "
                    + BasicApplet.charSize() + "b";
            outBitsLbl.setToolTipText(tooltip2);
            outCaption.setToolTipText(tooltip2);


            // Same ratio rule as the two-counter branch: outBits1 = 4 and inBits = 8 give 0.5.
            float f = (float) outBits1 / inBits;
            NumberFormat nf = NumberFormat.getInstance(Localisation.getLocale());
            tooltip3 = Localisation.getString("stToolTip3");
            ratioLbl.setText(nf.format(f));
            ratioLbl.setToolTipText(tooltip3);
            ratioCaption.setToolTipText(tooltip3);
        }


    }
}
