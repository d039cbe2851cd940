/*
 * Shows one device setting in a modal dialog and lets the user edit its EEPROM value or send it
 * straight to the device. The constructor builds every widget through lazy getters via initialize.
 * It then unlocks fields and buttons according to substrings in the setting's flags and fills them
 * from the USetting. The direct program, activate and erase buttons each build a bracketed command
 * string from the module name and a field value, convert it with Utilities.toBinaerString and pass
 * it to pUserSettingsCortexDlg.sendRequest. OK records that the edited value should be kept and
 * hides the dialog; getResult then returns that value, or null after Cancel or closing.
 */
import gebe.Utilities;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SettingsParameterDialog 
extends JDialog
{
	/**
	 * Set to true only by the OK button's listener; getResult reads it to tell OK apart from
	 * Cancel or a closed window.
	 */
	private boolean bSetNewData = false;
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JButton jButtonOK = null;
	private JTextField jTextFieldEEPROMValue = null;
	private JLabel jLabelModuleName = null;
	private JLabel jLabelModuleNameValue = null;
	private JLabel jLabelComment = null;
	private JLabel jLabelCommentValue = null;
	private JLabel jLabelEEPROMValue = null;
	private JLabel jLabelHelpText = null;
	private JScrollPane jScrollPaneHelpText = null;
	private JTextArea jTextAreaHelpText = null;
	private JLabel jLabelFlags = null;
	private JLabel jLabelFlagsValue = null;
	private JButton jButtonCancel = null;
	private JButton jButtonEEPROMProgamVerifyDirect = null;
	private JButton jButtonEEPROMProgamAndActivateVerifyDirect = null;
	private JLabel jLabelRAMValue = null;
	private JTextField jTextFieldRAMValue = null;
	private JLabel jLabelEEPROMFactory = null;
	private JTextField jTextFieldEEPROMFactoryValue = null;
	private JButton jButtonRAMValueProgramVerifyDirect = null;
	private JButton jButtonEEPROMFactoryProgramVerifyDirect = null;
	private JLabel jLabelEEPROMValueOld = null;
	private JLabel jLabelFirmware = null;
	JButton jButtonEEPROMEraseVerifyDirect = null;
	/**
	 * Receives every direct command; it must be assigned before any direct button is clicked, or
	 * the listener's sendRequest call throws a NullPointerException.
	 */
	public GEBE_UserSettingsCortex pUserSettingsCortexDlg = null;
	private JTextField jTextFieldFirmwareValue = null;
	private JTextField jTextFieldEEPROMValueOld = null;

 
/**
 * Read only inside the button listeners at click time, so assigning it after initialize() in the
 * constructor still takes effect. When false, each command is wrapped in the extra leading and
 * trailing bracket blocks.
 */
boolean bCortexEEPROMExpertFlagPresent = false;

	/**
	 * Every field starts read-only and every action button disabled in its getter; this
	 * constructor unlocks only what the flags allow. A setting with no matching flag, or with an
	 * expert flag when bCortexExpertConfiguration is false, therefore leaves OK disabled, so
	 * getResult can only return null.
	 */
	public SettingsParameterDialog(Frame owner, USetting setting, boolean bCortexExpertConfiguration, boolean bCortexEEPROMExpertFlagPresent) 
	{
		super(owner);
		initialize();
		this.bCortexEEPROMExpertFlagPresent = bCortexEEPROMExpertFlagPresent;

		// Flags containing "r/o" skip all unlocking. Otherwise the else-if chain takes the first
		// match in the order u_w, u_a, e_w, e_a. For example, flags "u_w" unlock the EEPROM field,
		// Program, Erase and OK, but not the RAM or factory controls.
		if (!setting.strFlags.contains("r/o".toLowerCase())) 
		{
			if (setting.strFlags.contains("u_w".toLowerCase())) 
			{
				getJTextFieldEEPROMValue().setEditable(true);
				getJButtonEEPROMProgamVerifyDirect().setEnabled(true);
				getJButtonEEPROMEraseVerifyDirect().setEnabled(true);
				getJButtonOK().setEnabled(true);
			}
			else if (setting.strFlags.contains("u_a".toLowerCase())) 
			{
				getJTextFieldEEPROMValue().setEditable(true);
				getJButtonEEPROMProgamVerifyDirect().setEnabled(true);
				getJButtonEEPROMProgamAndActivateVerifyDirect().setEnabled(true);
				getJTextFieldRAMValue().setEditable(true);
				getJButtonRAMValueProgramVerifyDirect().setEnabled(true);
				getJButtonEEPROMEraseVerifyDirect().setEnabled(true);
				getJButtonOK().setEnabled(true);
			}
			else if (setting.strFlags.contains("e_w".toLowerCase())) 
			{
				// An "e_w" setting opens nothing without expert configuration, and the chain does
				// not fall through to the "e_a" test.
				if (bCortexExpertConfiguration) 
				{
					getJTextFieldEEPROMValue().setEditable(true);
					getJButtonEEPROMProgamVerifyDirect().setEnabled(true);
					getJTextFieldEEPROMFactoryValue().setEditable(true);
					getJButtonEEPROMFactoryProgramVerifyDirect().setEnabled(true);
					getJButtonOK().setEnabled(true);
				}
			}
			else if (setting.strFlags.contains("e_a".toLowerCase())) 
			{
				if (bCortexExpertConfiguration) 
				{
				getJTextFieldEEPROMValue().setEditable(true);
				getJButtonEEPROMProgamVerifyDirect().setEnabled(true);
				getJButtonEEPROMProgamAndActivateVerifyDirect().setEnabled(true);
				getJTextFieldRAMValue().setEditable(true);
				getJButtonRAMValueProgramVerifyDirect().setEnabled(true);
				getJTextFieldEEPROMFactoryValue().setEditable(true);
				getJButtonEEPROMFactoryProgramVerifyDirect().setEnabled(true);
				getJButtonOK().setEnabled(true);
				}
			}
		}

		jLabelModuleNameValue.setText(setting.name);
		jLabelCommentValue.setText(setting.strComment);
		
  		// These ifs are independent, so when the flags contain several markers the last matching
  		// one sets the label. For "r/o u_w" the u_w text replaces the factory-only text.
  		if (setting.strFlags.contains("r/o".toLowerCase())) 
		{
  			jLabelFlagsValue.setText(setting.strFlags + ": Factory configuration only");
		}
  		
  		if (setting.strFlags.contains("e_w".toLowerCase())) 
		{
  			jLabelFlagsValue.setText(setting.strFlags + ": Expert configuration, changes get active only after system reset");
		}
		if (setting.strFlags.contains("e_a".toLowerCase())) {
			jLabelFlagsValue.setText(setting.strFlags + ": Expert configuration, changes may be activated during operation");
		}
		if (setting.strFlags.contains("u_w".toLowerCase())) {
			jLabelFlagsValue.setText(setting.strFlags + ": User configuration, changes get active only after system reset");
		}
		if (setting.strFlags.contains("u_a".toLowerCase())) {
			jLabelFlagsValue.setText(setting.strFlags + ": User configuration, changes may be activated during operation");
		}
		// The editable field shows a pending new value when there is one. With newValue "" it
		// falls back to oldValue, so OK then returns the unchanged old value.
		if (!"".equals(setting.newValue))
			jTextFieldEEPROMValue.setText(setting.newValue);
		else
			jTextFieldEEPROMValue.setText(setting.oldValue);
		
		jTextFieldEEPROMValueOld.setText(setting.oldValue);
		jTextFieldRAMValue.setText(setting.ramSettings);
		jTextFieldEEPROMFactoryValue.setText(setting.factorySettings);
		jTextAreaHelpText.setText(setting.strHelpText);
		
		jTextFieldFirmwareValue.setText(setting.firmwareSettings);
		
		// With a null argument the dialog is centred on the screen, replacing the 350,350 position
		// set in initialize.
		this.setLocationRelativeTo(null);
	}

	/**
	 * Modal, so a caller that makes the dialog visible blocks until OK or Cancel hides it, and can
	 * then call getResult.
	 */
	private void initialize() {
		this.setModal(true);
		this.setTitle("SettingsParameter");
		this.setBounds(new java.awt.Rectangle(350,350,640,565));
		this.setContentPane(getJContentPane());
		this.getContentPane().add(getJButtonOK(), null);
		// The handler does nothing. JDialog's default close operation hides the window, leaving
		// bSetNewData false, so getResult returns null just as after Cancel.
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
			}
		});
	}

	/**
	 * Builds the panel once, on the first call. The null layout means every child is placed only
	 * by its setBounds call, in absolute pixels inside the 640 by 565 dialog. The getters called
	 * here create the fields and buttons that the constructor later unlocks.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabelEEPROMFactory = new JLabel();
			jLabelEEPROMFactory.setBounds(new java.awt.Rectangle(15,290,135,15));
			jLabelEEPROMFactory.setText("EEPROM-Factory-Value:");
			jLabelRAMValue = new JLabel();
			jLabelRAMValue.setBounds(new java.awt.Rectangle(15,213,100,15));
			jLabelRAMValue.setText("RAM-Value:");
			jLabelFlagsValue = new JLabel();
			jLabelFlagsValue.setBounds(new java.awt.Rectangle(115,65,400,15));
			jLabelFlagsValue.setText("...");
			jLabelFlags = new JLabel();
			jLabelFlags.setBounds(new java.awt.Rectangle(15,65,90,15));
			jLabelFlags.setText("Flags:");
			jLabelHelpText = new JLabel();
			jLabelHelpText.setBounds(new java.awt.Rectangle(15,369,90,15));
			jLabelHelpText.setText("Help-Text:");
			jLabelEEPROMValue = new JLabel();
			jLabelEEPROMValue.setBounds(new java.awt.Rectangle(15,141,100,15));
			jLabelEEPROMValue.setText("EEPROM-Value:");
			jLabelCommentValue = new JLabel();
			jLabelCommentValue.setBounds(new java.awt.Rectangle(115,40,400,15));
			jLabelCommentValue.setText("...");
			jLabelComment = new JLabel();
			jLabelComment.setBounds(new java.awt.Rectangle(15,40,90,15));
			jLabelComment.setText("Comment:");
			jLabelModuleNameValue = new JLabel();
			jLabelModuleNameValue.setBounds(new java.awt.Rectangle(115,15,400,16));
			jLabelModuleNameValue.setText("...");
			jLabelModuleName = new JLabel();
			jLabelModuleName.setBounds(new java.awt.Rectangle(15,15,90,16));
			jLabelModuleName.setText("Module-Name:");
			jLabelEEPROMValueOld = new JLabel();
			jLabelEEPROMValueOld.setText("EEPROM-Value(old):");
			jLabelEEPROMValueOld.setBounds(new java.awt.Rectangle(15,100,100,15));
			// Only the last setBounds call counts, so the label ends up at y 101, just above the
			// old-value field at y 117.
			jLabelEEPROMValueOld.setBounds(15, 101, 125, 15);
			
			jLabelFirmware = new JLabel("Firmware-Value:");
			jLabelFirmware.setBounds(15, 456, 125, 14);
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(getJButtonOK(), null);
			jContentPane.add(getJTextFieldEEPROMValue(), null);
			jContentPane.add(jLabelEEPROMValueOld, null);
			jContentPane.add(jLabelModuleName, null);
			jContentPane.add(jLabelModuleNameValue, null);
			jContentPane.add(jLabelComment, null);
			jContentPane.add(jLabelCommentValue, null);
			jContentPane.add(jLabelEEPROMValue, null);
			jContentPane.add(jLabelHelpText, null);
			jContentPane.add(getJScrollPaneHelpText(), null);
			jContentPane.add(jLabelFlags, null);
			jContentPane.add(jLabelFlagsValue, null);
			jContentPane.add(getJButtonCancel(), null);
			jContentPane.add(getJButtonEEPROMProgamVerifyDirect(), null);
			jContentPane.add(jLabelRAMValue, null);
			jContentPane.add(getJTextFieldRAMValue(), null);
			jContentPane.add(jLabelEEPROMFactory, null);
			jContentPane.add(getJTextFieldEEPROMFactoryValue(), null);
			jContentPane.add(getJButtonRAMValueProgramVerifyDirect(), null);
			jContentPane.add(getJButtonEEPROMFactoryProgramVerifyDirect(), null);
			jContentPane.add(getJButtonEEPROMProgamAndActivateVerifyDirect(), null);
			jContentPane.add(jLabelFirmware, null);
			jContentPane.add(getJTextFieldFirmwareValue(), null);
			jContentPane.add(getJTextFieldEEPROMValueOld(), null);
			jContentPane.add(getJButtonEEPROMEraseVerifyDirect(), null);
		}
		return jContentPane;
	}

	/**
	 * Starts disabled; the constructor enables it only for writable flags. Clicking it sets
	 * bSetNewData before hiding, so a caller unblocked by the modal dialog sees the flag already
	 * set.
	 */
	private JButton getJButtonOK() {
		if (jButtonOK == null) {
			jButtonOK = new JButton();
			jButtonOK.setText("OK");
			jButtonOK.setEnabled(false);
			jButtonOK.setBounds(new java.awt.Rectangle(15,500,125,20));
			jButtonOK.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					bSetNewData = true;
					setVisible(false);
				}
			});
		}
		return jButtonOK;
	}
	public JTextField getJTextFieldEEPROMValueOld() {
		if (jTextFieldEEPROMValueOld == null) {
			jTextFieldEEPROMValueOld = new JTextField();
			jTextFieldEEPROMValueOld.setEditable(false);
			jTextFieldEEPROMValueOld.setBounds(new java.awt.Rectangle(15,120,590,20));
			// The second setBounds replaces the first, placing the field at y 117.
			jTextFieldEEPROMValueOld.setBounds(15, 117, 590, 20);
		}
		return jTextFieldEEPROMValueOld;
	}
	
	/**
	 * Public and created once, so callers always get the same field the constructor filled and
	 * getResult reads.
	 */
	public JTextField getJTextFieldEEPROMValue() {
		if (jTextFieldEEPROMValue == null) {
			jTextFieldEEPROMValue = new JTextField();
			jTextFieldEEPROMValue.setBounds(new java.awt.Rectangle(15,157,590,20));
			jTextFieldEEPROMValue.setEditable(false);
		}
		return jTextFieldEEPROMValue;
	}

	private JScrollPane getJScrollPaneHelpText() {
		if (jScrollPaneHelpText == null) {
			jScrollPaneHelpText = new JScrollPane();
			jScrollPaneHelpText.setBounds(new java.awt.Rectangle(15,387,590,55));
			jScrollPaneHelpText.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPaneHelpText.setViewportView(getJTextAreaHelpText());
		}
		return jScrollPaneHelpText;
	}


	private JTextArea getJTextAreaHelpText() {
		if (jTextAreaHelpText == null) {
			jTextAreaHelpText = new JTextArea();
			jTextAreaHelpText.setEditable(false);
		}
		return jTextAreaHelpText;
	}

	private JButton getJButtonCancel() {
		if (jButtonCancel == null) {
			jButtonCancel = new JButton();
			jButtonCancel.setBounds(new java.awt.Rectangle(465,500,140,20));
			jButtonCancel.setText("Cancel");
			jButtonCancel.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setVisible(false);
				}
			});
		}
		return jButtonCancel;
	}

	private JButton getJButtonEEPROMProgamAndActivateVerifyDirect() {
		if (jButtonEEPROMProgamAndActivateVerifyDirect == null) {
			jButtonEEPROMProgamAndActivateVerifyDirect = new JButton();
			jButtonEEPROMProgamAndActivateVerifyDirect.setText("Program+Activate the Parameter direct");
			jButtonEEPROMProgamAndActivateVerifyDirect.setEnabled(false);
			jButtonEEPROMProgamAndActivateVerifyDirect.setBounds(new java.awt.Rectangle(15,145,295,20));
			// This second setBounds decides the position, next to the Program button at y 182.
			jButtonEEPROMProgamAndActivateVerifyDirect.setBounds(228, 182, 259, 20);
			jButtonEEPROMProgamAndActivateVerifyDirect.addActionListener(new java.awt.event.ActionListener() {
				// Uses command code 3 with the EEPROM field's text. For module "ABC", value "12"
				// and the expert flag absent, the string is
				// "<1Eh>[2:35,1:T]<1Eh>[3:ABC:12]<1Eh>[2:35,1:F]". An IOException from the
				// conversion or the send is shown in an error box; nothing is retried, and the
				// dialog stays open.
				public void actionPerformed(ActionEvent e) {
					String strCmd = "";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:T]";
					strCmd += "<1Eh>[3:" + jLabelModuleNameValue.getText() + ":" + jTextFieldEEPROMValue.getText()+ "]";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:F]";
					try {
						byte[] by = Utilities.toBinaerString(strCmd);
						pUserSettingsCortexDlg.sendRequest(by);
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonEEPROMProgamAndActivateVerifyDirect;
	}

	private JButton getJButtonEEPROMProgamVerifyDirect() {
		if (jButtonEEPROMProgamVerifyDirect == null) {
			jButtonEEPROMProgamVerifyDirect = new JButton();
			jButtonEEPROMProgamVerifyDirect.setBounds(new java.awt.Rectangle(15,182,210,20));
			jButtonEEPROMProgamVerifyDirect.setEnabled(false);
			jButtonEEPROMProgamVerifyDirect.setText("Program the Parameter direct");
			jButtonEEPROMProgamVerifyDirect.addActionListener(new java.awt.event.ActionListener() {
				// Same wrapping and error handling as the Program+Activate button, but with code 1
				// in the middle block, sending the EEPROM field's text for the module.
				public void actionPerformed(ActionEvent e) {
					String strCmd = "";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:T]";
					strCmd += "<1Eh>[1:" + jLabelModuleNameValue.getText() + ":" + jTextFieldEEPROMValue.getText()+ "]";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:F]";
					 
					try {
						byte[] by = Utilities.toBinaerString(strCmd);
						pUserSettingsCortexDlg.sendRequest(by);
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonEEPROMProgamVerifyDirect;
	}

	/**
	 * Returns the EEPROM field's current text only if OK was pressed. The text is returned as
	 * typed, with no check against the old value, and null means the dialog was cancelled or
	 * closed.
	 */
	public String getResult() 
	{
		if (bSetNewData) 
		{
			return jTextFieldEEPROMValue.getText();
		}
		return null;
	}

	private JTextField getJTextFieldRAMValue() {
		if (jTextFieldRAMValue == null) {
			jTextFieldRAMValue = new JTextField();
			jTextFieldRAMValue.setBounds(new java.awt.Rectangle(15,231,590,20));
			jTextFieldRAMValue.setEditable(false);
		}
		return jTextFieldRAMValue;
	}
	private JTextField getJTextFieldFirmwareValue() {
		if (jTextFieldFirmwareValue == null) {
			jTextFieldFirmwareValue = new JTextField();
			// The value shown is set later by the constructor from firmwareSettings, after this
			// getter has already run.
			jTextFieldFirmwareValue.setText(null);
			jTextFieldFirmwareValue.setEditable(false);
			jTextFieldFirmwareValue.setBounds(new java.awt.Rectangle(15,195,590,20));
			jTextFieldFirmwareValue.setBounds(15, 471, 590, 20);
		}
		return jTextFieldFirmwareValue;
	}

	private JTextField getJTextFieldEEPROMFactoryValue() {
		if (jTextFieldEEPROMFactoryValue == null) {
			jTextFieldEEPROMFactoryValue = new JTextField();
			jTextFieldEEPROMFactoryValue.setBounds(new java.awt.Rectangle(15,308,590,20));
			jTextFieldEEPROMFactoryValue.setEditable(false);
		}
		return jTextFieldEEPROMFactoryValue;
	}

	private JButton getJButtonEEPROMEraseVerifyDirect() {
		if (jButtonEEPROMEraseVerifyDirect == null) {
			jButtonEEPROMEraseVerifyDirect = new JButton();
			jButtonEEPROMEraseVerifyDirect.setText("Erase Value");
			jButtonEEPROMEraseVerifyDirect.setEnabled(false);
			jButtonEEPROMEraseVerifyDirect.setBounds(497, 182, 108, 20);
			jButtonEEPROMEraseVerifyDirect.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// showOptionDialog returns the index of the chosen entry in this array, so 1
					// means "Erase". Passing toolOption[0] as the initial value puts the default
					// focus on Cancel.
					String[] toolOption = {"Cancel","Erase"};
					int n = JOptionPane.showOptionDialog(null,"Are you shure to erase the Value of Module-" + jLabelModuleNameValue.getText() + " with the Value: " + jTextFieldEEPROMValue.getText(), 
													    "WARNING",
														JOptionPane.YES_NO_CANCEL_OPTION,
														JOptionPane.QUESTION_MESSAGE,
														null,
														toolOption,
														toolOption[0]);	
					// index 0 is "Cancel"; closing the dialog also cancels
					if (n == 0 || n == JOptionPane.CLOSED_OPTION)
						return;

					String strCmd = "";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:T]";
					// The erase command uses code 4 and carries only the module name. The value in
					// the confirmation text is shown to the user but is not sent.
					strCmd += "<1Eh>[4:" + jLabelModuleNameValue.getText() + "]";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:F]";
					try {
						byte[] by = Utilities.toBinaerString(strCmd);
						pUserSettingsCortexDlg.sendRequest(by);
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonEEPROMEraseVerifyDirect;
	}

	private JButton getJButtonRAMValueProgramVerifyDirect() {
		if (jButtonRAMValueProgramVerifyDirect == null) {
			jButtonRAMValueProgramVerifyDirect = new JButton();
			jButtonRAMValueProgramVerifyDirect.setBounds(new java.awt.Rectangle(15,256,280,20));
			jButtonRAMValueProgramVerifyDirect.setEnabled(false);
			jButtonRAMValueProgramVerifyDirect.setText("Activate the Parameter direct");
			jButtonRAMValueProgramVerifyDirect.addActionListener(new java.awt.event.ActionListener() {
				// Uses code 2 with the RAM field's text rather than the EEPROM field's. It is
				// enabled only for "u_a" flags, or for "e_a" flags under expert configuration.
				public void actionPerformed(ActionEvent e) {
					String strCmd = "";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:T]";
					strCmd += "<1Eh>[2:" + jLabelModuleNameValue.getText() + ":" + jTextFieldRAMValue.getText()+ "]";
					if (!bCortexEEPROMExpertFlagPresent) strCmd += "<1Eh>[2:35,1:F]";
					try {
						byte[] by = Utilities.toBinaerString(strCmd);
						pUserSettingsCortexDlg.sendRequest(by);
					} catch (IOException e1) {
						JOptionPane.showMessageDialog(null, e1.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		}
		return jButtonRAMValueProgramVerifyDirect;
	}

	/**
	 * Unlike the other direct buttons, this one gets no action listener here, so enabling it for
	 * expert flags sends nothing.
	 */
	private JButton getJButtonEEPROMFactoryProgramVerifyDirect() {
		if (jButtonEEPROMFactoryProgramVerifyDirect == null) {
			jButtonEEPROMFactoryProgramVerifyDirect = new JButton();
			jButtonEEPROMFactoryProgramVerifyDirect.setBounds(new java.awt.Rectangle(15,333,280,20));
			jButtonEEPROMFactoryProgramVerifyDirect.setEnabled(false);
			jButtonEEPROMFactoryProgramVerifyDirect.setText("Program the Parameter direct");
		}
		return jButtonEEPROMFactoryProgramVerifyDirect;
	}
}
