/*
 * Shows a modal dialog for choosing one integer between min and max, using a slider, a text field,
 * two step buttons and labels that show the bounds. The slider holds the value: its listener
 * writes each change into the text field, typed text is pushed back into the slider, and the step
 * buttons set the slider one above or below the current number. OK only hides the dialog, after
 * which getResult reads the slider. The constructor stores the bounds before initialize builds the
 * components, because the slider and the labels read them.
 */
import java.awt.ComponentOrientation;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class UValueDialog extends JDialog {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JButton okButton = null;
	private JSlider slider = null;
	private JTextField textField = null;
	private JLabel minLabel = null;
  private JPanel spacePanel = null;
	private JLabel maxLabel = null;
	/**
	 * min and max become the slider's bounds and current its starting value; the step buttons
	 * later overwrite current with each value they compute, so it can fall outside the bounds.
	 */
	int min, max, current;
	String name;

	private JButton jButtonUp = null;

	private JButton jButtonDown = null;

	public UValueDialog(Frame owner, String name,int min, int max, int current) {
		super(owner);
		this.min = min;
		this.max = max;
		this.current = current;
		this.name = name;
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		// Because the dialog is modal, a call to setVisible(true) blocks the caller until the OK
		// button hides the dialog.
		this.setModal(true);
		this.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		this.setBounds(new Rectangle(350, 350, 310, 150));
		this.setContentPane(getJContentPane());
		// The labels exist only after getJContentPane has run, so the bounds replace their default
		// texts here, after the content pane is set.
		minLabel.setText(Integer.toString(min));
		maxLabel.setText(Integer.toString(max));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			// There are three rows: in row 0 the minimum label, the step-button panel and the
			// maximum label, with the panel taking the extra width; in row 1 the slider over
			// columns 0 to 2 and the text field in column 3; in row 2 the OK button, spanning all
			// four columns and aligned right.
			GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
			gridBagConstraints7.gridx = 2;
			gridBagConstraints7.insets = new Insets(5, 0, 5, 5);
			gridBagConstraints7.gridy = 0;
			maxLabel = new JLabel();
			maxLabel.setText("255");
			maxLabel.setToolTipText("maximal");
			GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
			gridBagConstraints6.gridx = 1;
			gridBagConstraints6.fill = GridBagConstraints.BOTH;
			gridBagConstraints6.weightx = 1.0D;
			gridBagConstraints6.anchor = GridBagConstraints.CENTER;
			gridBagConstraints6.gridy = 0;
			GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
			gridBagConstraints4.gridx = 0;
			gridBagConstraints4.insets = new Insets(5, 5, 5, 0);
			gridBagConstraints4.gridy = 0;
			minLabel = new JLabel();
			minLabel.setText("0");
			minLabel.setToolTipText("minimal");
			GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
			gridBagConstraints3.fill = GridBagConstraints.BOTH;
			gridBagConstraints3.gridy = 1;
			gridBagConstraints3.weightx = 1.0D;
			gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints3.gridx = 3;
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.gridy = 1;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints1.gridwidth = 3;
			gridBagConstraints1.gridx = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 0;
			gridBagConstraints.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints.anchor = GridBagConstraints.EAST;
			gridBagConstraints.gridwidth = 4;
			gridBagConstraints.gridy = 2;
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			jContentPane.add(getOkButton(), gridBagConstraints);
			jContentPane.add(getSlider(), gridBagConstraints1);
			jContentPane.add(getTextField(), gridBagConstraints3);
			jContentPane.add(minLabel, gridBagConstraints4);
			jContentPane.add(getSpacePanel(), gridBagConstraints6);
			jContentPane.add(maxLabel, gridBagConstraints7);
		}
		return jContentPane;
	}

	/**
	 * This method initializes okButton
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getOkButton() {
		if (okButton == null) {
			okButton = new JButton();
			okButton.setText("OK");
			okButton.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Only hides the dialog, leaving the components and their value in place for
					// getResult.
					setVisible(false);
				}
			});
		}
		return okButton;
	}

	/**
	 * This method initializes slider
	 * 
	 * @return javax.swing.JSlider
	 */
	private JSlider getSlider() {
		if (slider == null) {
			slider = new JSlider();
			slider.setMinimum(min);
			slider.setMaximum(max);
			slider.setValue(current);
			// The listener is attached after setValue, because getJContentPane builds the slider
			// before the text field, so textField does not exist yet; every later slider change
			// writes its value into the field.
			slider.addChangeListener(new javax.swing.event.ChangeListener() {
				public void stateChanged(javax.swing.event.ChangeEvent e) {
					textField.setText(Integer.toString(slider.getValue()));
				}
			});
		}
		return slider;
	}

	/**
	 * This method initializes textField
	 * 
	 * @return javax.swing.JTextField
	 */
	private JTextField getTextField() {
		if (textField == null) {
			textField = new JTextField();
			textField.setText(Integer.toString(current));
			textField.addCaretListener(new javax.swing.event.CaretListener() {
				public void caretUpdate(javax.swing.event.CaretEvent e) {
					// Empty text is skipped so that clearing the field does not throw. Any other
					// non-numeric text throws NumberFormatException from Integer.valueOf.
					// The slider is moved later, outside the field's own notification, where the
					// slider's listener may set the text; a value the slider clamps is shown too.
					javax.swing.SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							if (!textField.getText().isEmpty()) {
								slider.setValue(Integer.valueOf(textField.getText()));
								String value = Integer.toString(slider.getValue());
								if (!value.equals(textField.getText())) textField.setText(value);
							}
						}
					});
				}
			});
		}
		return textField;
	}

	/**
	 * This method initializes spacePanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getSpacePanel() {
		if (spacePanel == null) {
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			// Inside the panel the down button sits in column 0, anchored right, and the up button
			// in column 2, anchored left, so "<<" is drawn to the left of ">>".
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.anchor = GridBagConstraints.EAST;
			gridBagConstraints5.gridy = 0;
			GridBagConstraints gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridx = 2;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridwidth = 2;
			gridBagConstraints.gridy = 0;
			spacePanel = new JPanel();
			spacePanel.setLayout(new GridBagLayout());
			spacePanel.add(getJButtonUp(), gridBagConstraints);
			spacePanel.add(getJButtonDown(), gridBagConstraints5);

		}
		return spacePanel;
	}
	
	/**
	 * Reads the slider, not the text field, so a typed value outside the range comes back clamped;
	 * with max 255, the text "300" gives 255.
	 */
	public int getResult() {
		return slider.getValue();
	}

	/**
	 * This method initializes jButtonUp
	 * 
	 * @return javax.swing.JButton
	 */
	private JButton getJButtonUp() {
		if (jButtonUp == null) {
			jButtonUp = new JButton();
			jButtonUp.setText(">>");
			jButtonUp.setHorizontalAlignment(SwingConstants.RIGHT);
			jButtonUp.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					// Steps from the typed text rather than the slider, so with min 0 and max 255,
					// text "10" gives 11. Values beyond the bounds are clamped by the slider.
					// Text that is no number steps from the slider's value.
					try {
						current = Integer.valueOf(textField.getText());
					} catch (NumberFormatException ex) {
						current = slider.getValue();
					}
	    		slider.setValue(++current);
	    	}
			});
		}
		return jButtonUp;
	}

	/**
	 * This method initializes jButtonDown	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonDown() {
		if (jButtonDown == null) {
			jButtonDown = new JButton();
			jButtonDown.setHorizontalAlignment(SwingConstants.LEFT);
			jButtonDown.setText("<<");
			jButtonDown.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					try {
						// Parsing mirrors the up button: the typed text is used first, and the
						// slider's value is used when the text is not a number, including when the
						// field is empty.
						current = Integer.valueOf(textField.getText());
					} catch (NumberFormatException ex) {
						current = slider.getValue();
					}
		    	// With min 0 and the text "0", current becomes -1 and the slider stays at 0, so
		    	// repeated clicks leave the field at "0".
		    	slider.setValue(--current);
		    }
			});
		}
		return jButtonDown;
	}

}
