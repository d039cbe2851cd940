/*
 * Builds the Swing panel for one settings owner: a five-column read-only table of settings, two
 * rows of action buttons, name, comment and controller info fields, and a progress bar. Nearly
 * every button hands its work to the owning GEBE_UserSettingsCortex object through
 * getParentClass(). Most device buttons first ask the owner whether any timer is still running. If
 * one is, they show its name and do nothing more; if not, they reset that timer's variables, start
 * it and send a request. The table model, several text fields and the counter label are public, so
 * the owner can fill them while the panel only draws them. The owner must be stored before any
 * child is built, because building the button panel reads one of the owner's flags.
 */
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.table.DefaultTableModel;

public class UserSettingsCortexPanel extends javax.swing.JPanel {

    /**
     * Both paths start as the JVM working directory from the "user.dir" system property; nothing
     * in this panel changes them.
     */
    public String strPathLoad = System.getProperty("user.dir");
    public String strPathSave = System.getProperty("user.dir");

    private static final long serialVersionUID = 1L;

    private javax.swing.JPanel infoPanel = null;
    private javax.swing.JButton loadButton = null;
    private javax.swing.JButton saveButton = null;
    private javax.swing.JScrollPane scrollPane = null;
    public javax.swing.JTable dataTable = null;
    /**
     * The single owner every handler calls into; it is final and set once in the constructor.
     */
    private final GEBE_UserSettingsCortex parentClass;
    /**
     * One renderer instance draws every cell, because getDataTable installs it as the table's
     * default renderer for Object, which covers all columns of this model.
     */
    private final UCustomCellRenderer cellRender = new UCustomCellRenderer();
    /**
     * The anonymous subclass makes every cell read-only, so a double-click never opens a cell
     * editor; instead it reaches the mouse listener in getDataTable, which reports the row to the
     * owner.
     */
    public javax.swing.table.DefaultTableModel model = new DefaultTableModel() {
        private static final long serialVersionUID = -8317482298308744664L;

        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    /**
     * getDataTable sets column widths by index 0 to 4, so this array needs at least five entries
     * or getColumn(4) throws there.
     */
    String columnNames[] = {"Module", "EEPROM", "Factory", "RAM", "Help-Text         "};
    private javax.swing.JButton newButton = null;
    public javax.swing.JTextField nameField = null;
    public javax.swing.JTextField controllerField = null;
    private javax.swing.JButton progButton = null;
    public javax.swing.JTextField commentField = null;
    private javax.swing.JButton readButton = null;
    private javax.swing.JButton factoryButton = null;
    /**
     * The save handler matches these strings by text: it compares with "cancel" and tests whether
     * the first character is 's'. Renaming an entry changes which branch a choice takes.
     */
    private final String[] saveOption = {"same filename", "new filename", "cancel"};
    /**
     * Public so code outside the panel can set its text; getControllerPanel places it at the right
     * end of the controller row.
     */
    public JLabel jLabelTestCounter = null;
    private JLabel jLabelName = null;
    private JLabel jLabelController = null;
    private JLabel jLabelFirmwareVersion = null;
    private JLabel jLabelComment = null;
    private JLabel jLabelReadSettings = null;
    /**
     * Created lazily by its public getter and added in the constructor rather than in
     * initialize().
     */
    private JProgressBar jProgressBarProgramSettings = null;
    public JTextField jTextFieldFirmwareVersion = null;
    private JLabel jLabelFactorySettings = null;
    public JTextField jTextFieldFactroySettings = null;
    private JButton jRamSettingsButton = null;
    private JButton progButtonOnlyChanged = null;
    /**
     * A toggle rather than a push button; its listener switches it back off after starting a read,
     * so it acts like a one-shot button.
     */
    private JToggleButton jToggleButtonReadAllSettings = null;
    private JButton jButtonRestartCommand = null;
    private javax.swing.JPanel nameCommentPanel;
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JPanel controllerPanel;

    /**
     * Creates the panel for the given settings owner
     */
    public UserSettingsCortexPanel(GEBE_UserSettingsCortex parent) {
        super();
        // Must come before initialize(), because getButtonPanel reads
        // parentClass.bCortexExpertConfiguration directly; if the order were swapped, that read
        // would throw a NullPointerException.
        parentClass = parent;
        initialize();
        // The progress bar fills grid row 4, the 16-pixel row that initialize() reserves below the
        // table, and it has no bottom inset.
        GridBagConstraints gbc_jProgressBarProgramSettings = new GridBagConstraints();
        gbc_jProgressBarProgramSettings.fill = GridBagConstraints.BOTH;
        gbc_jProgressBarProgramSettings.gridx = 0;
        gbc_jProgressBarProgramSettings.gridy = 4;
        add(getJProgressBarProgramSettings(), gbc_jProgressBarProgramSettings);
    }

    /**
     * This method initializes this
     */
    private void initialize() {
        // Sets the panel to 800 by 600; a parent that uses a layout manager may still resize it.
        this.setBounds(new Rectangle(0, 0, 800, 600));
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[] {802, 0};
        // Five real rows of 65, 55, 30, 390 and 16 pixels, 556 in all, for buttons, name and
        // comment, controller info, table and progress bar. The trailing 0 entry matches the
        // trailing Double.MIN_VALUE weights.
        gridBagLayout.rowHeights = new int[] {65, 55, 30, 390, 16, 0};
        gridBagLayout.columnWeights = new double[] {1.0, Double.MIN_VALUE};
        // Only row 3, the table area, has a non-zero weight, so it takes all extra or missing
        // height when the panel is resized, while the other rows keep their fixed heights.
        gridBagLayout.rowWeights = new double[] {0.0, 0.0, 0.0, 1.0, 0.0, Double.MIN_VALUE};
        this.setLayout(gridBagLayout);
        GridBagConstraints gbc_buttonPanel = new GridBagConstraints();
        gbc_buttonPanel.fill = GridBagConstraints.BOTH;
        // A 5-pixel bottom inset separates each of the first four rows from the row below it.
        gbc_buttonPanel.insets = new Insets(0, 0, 5, 0);
        gbc_buttonPanel.gridx = 0;
        gbc_buttonPanel.gridy = 0;
        add(getButtonPanel(), gbc_buttonPanel);
        GridBagConstraints gbc_nameCommentPanel = new GridBagConstraints();
        gbc_nameCommentPanel.fill = GridBagConstraints.BOTH;
        gbc_nameCommentPanel.insets = new Insets(0, 0, 5, 0);
        gbc_nameCommentPanel.gridx = 0;
        gbc_nameCommentPanel.gridy = 1;
        add(getNameCommentPanel(), gbc_nameCommentPanel);
        GridBagConstraints gbc_controllerPanel = new GridBagConstraints();
        gbc_controllerPanel.fill = GridBagConstraints.BOTH;
        gbc_controllerPanel.insets = new Insets(0, 0, 5, 0);
        gbc_controllerPanel.gridx = 0;
        gbc_controllerPanel.gridy = 2;
        add(getControllerPanel(), gbc_controllerPanel);
        GridBagConstraints gbc_infoPanel = new GridBagConstraints();
        gbc_infoPanel.fill = GridBagConstraints.BOTH;
        gbc_infoPanel.insets = new Insets(0, 0, 5, 0);
        gbc_infoPanel.gridx = 0;
        gbc_infoPanel.gridy = 3;
        add(getInfoPanel(), gbc_infoPanel);
    }

    /**
     * This method initializes infoPanel
     *
     * @return javax.swing.JPanel
     */
    private javax.swing.JPanel getInfoPanel() {
        // Lazy construction, as in every getter here: the component is built on the first call and
        // the same instance is returned afterwards.
        if (infoPanel == null) {
            final GridBagConstraints gbcScrollPane = new GridBagConstraints();
            gbcScrollPane.fill = GridBagConstraints.BOTH;
            // The scroll pane is the only cell of infoPanel, so any positive weight gives it all
            // free space; 2.0 behaves the same as 1.0.
            gbcScrollPane.weighty = 2.0;
            gbcScrollPane.weightx = 2.0;
            infoPanel = new JPanel();
            GridBagLayout gbl_infoPanel = new GridBagLayout();
            gbl_infoPanel.rowWeights = new double[] {1.0};
            gbl_infoPanel.columnWeights = new double[] {1.0};
            infoPanel.setLayout(gbl_infoPanel);
            infoPanel.add(getScrollPane(), gbcScrollPane);
        }
        return infoPanel;
    }

    /**
     * This method initializes loadButton
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getLoadButton() {
        if (loadButton == null) {
            loadButton = new javax.swing.JButton();
            // Absolute position in the null-layout button panel: top row, x 115 to 230. The
            // preferred size below is not used for placement under a null layout.
            loadButton.setBounds(115, 0, 115, 25);
            loadButton.setText("Load from File");
            loadButton.setToolTipText("Load settings from a file");
            loadButton.setEnabled(true);
            loadButton.setPreferredSize(new java.awt.Dimension(70, 30));
            loadButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Asks the owner to load with an empty name and leaves all file handling to
                    // the owner.
                    getParentClass().load("");
                    // The save button is created enabled, so this only turns it on again if it was
                    // disabled elsewhere; a name field that reads exactly "*.xml" leaves it
                    // unchanged.
                    if (!"*.xml".equals(nameField.getText())) {
                        saveButton.setEnabled(true);
                    }
                }
            });
        }
        return loadButton;
    }

    /**
     * This method initializes saveButton
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getSaveButton() {
        if (saveButton == null) {
            saveButton = new javax.swing.JButton();
            saveButton.setBounds(115, 30, 115, 25);
            saveButton.setText("Save to File");
            saveButton.setToolTipText("Save settings to a file");
            saveButton.setEnabled(true);
            saveButton.setPreferredSize(new java.awt.Dimension(70, 30));
            saveButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    String option;
                    // The current name in nameField decides the path. An empty name skips the
                    // dialog and calls save("") directly; any other name first asks the user how
                    // to save.
                    String temp = nameField.getText();
                    if (temp.isEmpty()) {
                        temp = getParentClass().save("");
                        if (!temp.isEmpty()) {
                        }
                    } else {
                        // showInputDialog returns the chosen array element, or null when the
                        // dialog is closed; "same filename" is preselected.
                        option = (String) JOptionPane.showInputDialog(null, "Select an Option",
                                "Save Option", JOptionPane.QUESTION_MESSAGE, null, saveOption, saveOption[0]);
                        // Both closing the dialog (null) and picking "cancel" return before
                        // anything is enabled or saved.
                        if ((option == null) || (option.equals("cancel"))) {
                            return;
                        } else {
                            // The program button is enabled as soon as a real save option is
                            // chosen, before save runs.
                            progButton.setEnabled(true);
                        }
                        // Only "same filename" starts with 's', so it passes the current name;
                        // "new filename" falls to save(""), the same call the empty-name path
                        // makes.
                        if (option.charAt(0) == 's') {
                            temp = getParentClass().save(temp);
                        } else {
                            temp = getParentClass().save("");
                        }
                        if (!temp.isEmpty()) {
                        }
                    }
                }
            });
        }
        return saveButton;
    }

    /**
     * This method initializes scrollPane
     *
     * @return javax.swing.JScrollPane
     */
    private javax.swing.JScrollPane getScrollPane() {
        if (scrollPane == null) {
            scrollPane = new javax.swing.JScrollPane();
            // Both scrollbars are always shown, so the viewport size stays the same when rows or
            // columns change.
            scrollPane.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
            scrollPane.setHorizontalScrollBarPolicy(javax.swing.JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
            scrollPane.setViewportView(getDataTable());
        }
        return scrollPane;
    }

    /**
     * This method initializes dataTable
     *
     * @return javax.swing.JTable
     */
    private javax.swing.JTable getDataTable() {
        if (dataTable == null) {
            // Column identifiers are set before the JTable is built, so the table creates its five
            // columns from them; getColumn(0..4) below depends on this.
            model.setColumnIdentifiers(columnNames);
            dataTable = new javax.swing.JTable(model);
            dataTable.setDefaultRenderer(Object.class, cellRender);
            dataTable.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
            dataTable.setForeground(java.awt.Color.black);
            dataTable.setGridColor(java.awt.Color.darkGray);
            // With auto-resize off, the preferred widths set below are used as they are: 40 + 80 +
            // 80 + 80 + 950 = 1230 pixels, wider than the 800-pixel panel, so the horizontal
            // scrollbar is needed.
            dataTable.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
            dataTable.addMouseListener(new java.awt.event.MouseAdapter() {
                @Override
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    // Only the second click of a double-click reaches the owner; single clicks
                    // just change the selection through the table's own handling.
                    if (e.getClickCount() == 2) {
                        // Passes the view row index, which is -1 when no row is selected; no
                        // sorter is installed, so it matches the model row index.
                        getParentClass().itemSelected(dataTable.getSelectedRow());
                    }
                }
            });
            dataTable.getSelectionModel().addListSelectionListener(new javax.swing.event.ListSelectionListener() {
                @Override
                public void valueChanged(javax.swing.event.ListSelectionEvent e) {
                    if (e.getValueIsAdjusting()) {
                        return;
                    }
                    dataTable.getSelectedRow();
                }
            });
            // Index 0 is "Module" and index 4 is "Help-Text", which gets most of the width for
            // long text.
            dataTable.getColumnModel().getColumn(0).setPreferredWidth(40);
            dataTable.getColumnModel().getColumn(1).setPreferredWidth(80);
            dataTable.getColumnModel().getColumn(2).setPreferredWidth(80);
            dataTable.getColumnModel().getColumn(3).setPreferredWidth(80);
            dataTable.getColumnModel().getColumn(4).setPreferredWidth(950);
        }
        return dataTable;
    }

    /**
     * This method initializes newButton
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getNewButton() {
        if (newButton == null) {
            newButton = new javax.swing.JButton();
            newButton.setBounds(0, 0, 110, 25);
            newButton.setText("New Settings");
            newButton.setToolTipText("Create new default settings");
            newButton.setEnabled(true);
            newButton.setPreferredSize(new java.awt.Dimension(70, 30));
            newButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    // Disables the four device buttons before the owner builds a default
                    // configuration; the public getters return the instances already placed in the
                    // button panel.
                    getProgButton().setEnabled(false);
                    getJRamSettingsButton().setEnabled(false);
                    getProgButtonOnlyChanged().setEnabled(false);
                    getFactoryButton().setEnabled(false);
                    getParentClass().newDefaultConfig();
                }
            });
        }
        return newButton;
    }

    /**
     * This method initializes nameField
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getNameField() {
        if (nameField == null) {
            nameField = new javax.swing.JTextField();
            // Both disabled and non-editable, so the user cannot type a name; its text is set by
            // code, and the save handler reads it.
            nameField.setEnabled(false);
            nameField.setEditable(false);
        }
        return nameField;
    }

    /**
     * This method initializes controllerField
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getControllerField() {
        if (controllerField == null) {
            controllerField = new javax.swing.JTextField();
            controllerField.setBounds(65, 0, 90, 20);
            // Disabled, so it is display-only; it is public so the owner can write the controller
            // name.
            controllerField.setEnabled(false);
            controllerField.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                }
            });
        }
        return controllerField;
    }

    /**
     * This method initializes progButton
     *
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getProgButton() {
        if (progButton == null) {
            progButton = new javax.swing.JButton();
            progButton.setBounds(235, 30, 135, 25);
            progButton.setText("Program Settings");
            progButton.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
            progButton.setToolTipText("Send settings to controller");
            // Starts disabled; in this panel it is enabled by the save handler, and code outside
            // the panel can reach it through this public getter.
            progButton.setEnabled(false);
            progButton.setPreferredSize(new java.awt.Dimension(70, 30));
            progButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Guard shared by the device buttons: a non-empty return names a timer still
                    // running, which is shown in a message and stops the action. An empty string
                    // means the owner is free to start a new operation.
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        // false sends the whole setting list; the "only changed" button makes the
                        // same call with true.
                        getParentClass().makePrgData("", false);
                    }
                }
            });
        }
        return progButton;
    }

    /**
     * This method initializes commentField
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getCommentField() {
        if (commentField == null) {
            commentField = new javax.swing.JTextField();
            commentField.setEnabled(false);
        }
        return commentField;
    }

    /**
     * This method initializes readButton
     *
     * @return javax.swing.JButton
     */
    private javax.swing.JButton getReadButton() {
        if (readButton == null) {
            readButton = new javax.swing.JButton();
            readButton.setBounds(320, 0, 165, 25);
            readButton.setText("Read EEPROM Settings");
            readButton.setToolTipText("Load the settings in the list by reading the current settings from an attached printer");
            readButton.setEnabled(true);
            readButton.setPreferredSize(new java.awt.Dimension(70, 30));
            readButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        // The dependent buttons are disabled first, so none of them can act on the
                        // list while it is cleared and read again.
                        getProgButton().setEnabled(false);
                        getJRamSettingsButton().setEnabled(false);
                        getProgButtonOnlyChanged().setEnabled(false);
                        getFactoryButton().setEnabled(false);
                        // Clears the owner's controller data, its EEPROM setting list and its
                        // container list, so the new read starts from an empty state on both the
                        // data side and the table side.
                        getParentClass().containerEEPROMParameter.controller.clear();
                        getParentClass().containerEEPROMParameter.settingList.clear();
                        getParentClass().containerList.clear();
                        // setRowCount(0) empties the table and tells it so, so no stale row is
                        // painted or selected before the new data arrives.
                        model.setRowCount(0);

                        // Order used here: reset the timer's variables, start the timer, then send
                        // the request. The factory and RAM buttons follow the same order.
                        getParentClass().initTimerGetEEPROMParameterVariablenAtStart();
                        getParentClass().timerGetEEPROMParameter.start();

                        getParentClass().requestGetEEPROMParameter();
                    }
                }
            });
        }
        return readButton;
    }

    /**
     * This method initializes factoryButton
     *
     * @return javax.swing.JButton
     */
    public javax.swing.JButton getFactoryButton() {
        if (factoryButton == null) {
            factoryButton = new javax.swing.JButton();
            factoryButton.setBounds(490, 0, 160, 25);
            factoryButton.setText("Read Factory Settings");
            factoryButton.setPreferredSize(new java.awt.Dimension(80, 30));
            // Starts disabled, like the RAM and program buttons, until code outside this handler
            // enables it through the public getter.
            factoryButton.setEnabled(false);
            factoryButton.setToolTipText("Clear user settings. Return to factory settings.");
            factoryButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {

                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        // Same three steps as the EEPROM read, but with the factory timer and
                        // factory request.
                        getParentClass().initTimerGetEEPROMFactoryParameterVariablenAtStart();
                        getParentClass().timerGetEEPROMFactoryParameter.start();

                        getParentClass().requestGetEEPROMFactoryParameter();
                    }
                }
            });
        }

        return factoryButton;
    }

    /**
     * This method initializes jProgressBarProgramSettings
     *
     * @return javax.swing.JProgressBar
     */
    public javax.swing.JProgressBar getJProgressBarProgramSettings() {
        if (jProgressBarProgramSettings == null) {
            // A default JProgressBar runs from 0 to 100; it is public so the owner can move it
            // while programming.
            jProgressBarProgramSettings = new JProgressBar();
        }
        return jProgressBarProgramSettings;
    }

    /**
     * This method initializes jTextFieldFirmwareVersion
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJTextFieldFirmwareVersion() {
        if (jTextFieldFirmwareVersion == null) {
            jTextFieldFirmwareVersion = new JTextField();
            jTextFieldFirmwareVersion.setBounds(240, 0, 90, 20);
            // Display-only and disabled; the field is public, so the owner fills it with the
            // firmware version.
            jTextFieldFirmwareVersion.setEnabled(false);
        }
        return jTextFieldFirmwareVersion;
    }

    /**
     * This method initializes jTextFieldFactroySettings
     *
     * @return javax.swing.JTextField
     */
    private javax.swing.JTextField getJTextFieldFactroySettings() {
        if (jTextFieldFactroySettings == null) {
            jTextFieldFactroySettings = new JTextField();
            // Placed at x 445 to 535 in the controller row, to the right of its
            // "Factory-Settings:" label at x 340 to 440.
            jTextFieldFactroySettings.setBounds(445, 0, 90, 20);
            jTextFieldFactroySettings.setEnabled(false);
        }
        return jTextFieldFactroySettings;
    }

    /**
     * This method initializes jRamSettingsButton
     *
     * @return javax.swing.JButton
     */
    public JButton getJRamSettingsButton() {
        if (jRamSettingsButton == null) {
            jRamSettingsButton = new JButton();
            jRamSettingsButton.setBounds(655, 0, 145, 25);
            // Top row, x 655 to 800, at the right edge of the 800-pixel panel; it starts disabled.
            jRamSettingsButton.setEnabled(false);
            jRamSettingsButton.setText("Read RAM Settings");
            jRamSettingsButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        // RAM read: reset the RAM timer's variables, start that timer, then send
                        // the RAM request, behind the same running-timer guard.
                        getParentClass().initTimerGetRAMParameterVariablenAtStart();
                        getParentClass().timerGetRAMParameter.start();

                        getParentClass().requestGetRAMParameter();
                    }

                }
            });
        }
        return jRamSettingsButton;
    }

    /**
     * Single access point to the owner, used by every handler and by code outside the panel.
     */
    public GEBE_UserSettingsCortex getParentClass() {
        return parentClass;
    }

    /**
     * This method initializes progButtonOnlyChanged
     *
     * @return javax.swing.JButton
     */
    public JButton getProgButtonOnlyChanged() {
        if (progButtonOnlyChanged == null) {
            progButtonOnlyChanged = new JButton();
            // Second row, x 373 to 578, between "Program Settings" (235 to 370) and the erase
            // button (581 to 723).
            progButtonOnlyChanged.setBounds(373, 30, 205, 25);
            progButtonOnlyChanged.setEnabled(false);
            progButtonOnlyChanged.setPreferredSize(new java.awt.Dimension(70, 30));
            progButtonOnlyChanged.setToolTipText("Send settings to controller");
            progButtonOnlyChanged.setText("Program only changed values");
            progButtonOnlyChanged.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
            progButtonOnlyChanged.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        // true asks the owner to include only changed values; otherwise the call
                        // is the same as the full program button.
                        getParentClass().makePrgData("", true);
                    }
                }
            });
        }
        return progButtonOnlyChanged;
    }

    /**
     * This method initializes jToggleButtonReadAllSettings
     *
     * @return javax.swing.JToggleButton
     */
    public JToggleButton getJToggleButtonReadAllSettings() {
        if (jToggleButtonReadAllSettings == null) {
            jToggleButtonReadAllSettings = new JToggleButton();
            jToggleButtonReadAllSettings.setBounds(235, 0, 80, 25);
            jToggleButtonReadAllSettings.setText("Read All");
            // An ItemListener fires on both selection and deselection, including the
            // setSelected(false) call made inside it.
            jToggleButtonReadAllSettings.addItemListener(new java.awt.event.ItemListener() {

                @Override
                public void itemStateChanged(java.awt.event.ItemEvent e) {

                    // Only the change to selected starts a read, so the deselect event caused by
                    // setSelected(false) below falls through without doing anything.
                    if (jToggleButtonReadAllSettings.isSelected()) {
                        final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                        if (!strTimerRunningName.equals("")) {
                            JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                        } else {
                            // Here the request is sent before the timer starts, while the EEPROM,
                            // factory and RAM buttons start their timer first.
                            getParentClass().initTimerGetAllParameterVariablenAtStart();
                            getParentClass().requestGetAllParameter();
                            getParentClass().timerGetAllParameter.start();
                            // Switches the toggle back so the next press selects it again and
                            // fires a new read.
                            jToggleButtonReadAllSettings.setSelected(false);
                        }
                    }
                }
            });
        }
        return jToggleButtonReadAllSettings;
    }

    /**
     * Second row, x 726 to 800; after the running-timer guard it only forwards to the owner's
     * reboot command.
     */
    private JButton getJButtonRestartCommand() {
        if (jButtonRestartCommand == null) {
            jButtonRestartCommand = new JButton();
            jButtonRestartCommand.setBounds(726, 30, 74, 25);
            jButtonRestartCommand.setText("Reboot");
            jButtonRestartCommand.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        getParentClass().sendRebootCommand();
                    }
                }
            });
        }
        return jButtonRestartCommand;
    }

    private JPanel getNameCommentPanel() {
        if (nameCommentPanel == null) {
            nameCommentPanel = new JPanel();
            GridBagLayout gbl_nameCommentPanel = new GridBagLayout();
            // Column 0 is 65 pixels for the labels and column 1 is 719 pixels for the fields. Only
            // column 1 has weight, so the fields take any extra width.
            gbl_nameCommentPanel.columnWidths = new int[] {65, 719, 0};
            gbl_nameCommentPanel.rowHeights = new int[] {20, 20, 0};
            gbl_nameCommentPanel.columnWeights = new double[] {0.0, 1.0, Double.MIN_VALUE};
            gbl_nameCommentPanel.rowWeights = new double[] {0.0, 0.0, Double.MIN_VALUE};
            nameCommentPanel.setLayout(gbl_nameCommentPanel);

            jLabelName = new JLabel();
            final GridBagConstraints gbc_jLabelName = new GridBagConstraints();
            // Pinned to the top-left of its 20-pixel cell, with a 5-pixel gap on the left and
            // right.
            gbc_jLabelName.anchor = GridBagConstraints.NORTHWEST;
            gbc_jLabelName.insets = new Insets(0, 5, 5, 5);
            gbc_jLabelName.gridx = 0;
            gbc_jLabelName.gridy = 0;
            nameCommentPanel.add(jLabelName, gbc_jLabelName);
            jLabelName.setText("Name:");
            jLabelName.setEnabled(false);
            final GridBagConstraints gbc_nameField = new GridBagConstraints();
            gbc_nameField.anchor = GridBagConstraints.NORTH;
            // Fills its cell horizontally, so the name field stretches with column 1.
            gbc_nameField.fill = GridBagConstraints.HORIZONTAL;
            gbc_nameField.insets = new Insets(0, 0, 5, 0);
            gbc_nameField.gridx = 1;
            gbc_nameField.gridy = 0;
            nameCommentPanel.add(getNameField(), gbc_nameField);

            jLabelComment = new JLabel();
            final GridBagConstraints gbc_jLabelComment = new GridBagConstraints();
            gbc_jLabelComment.anchor = GridBagConstraints.NORTH;
            gbc_jLabelComment.fill = GridBagConstraints.HORIZONTAL;
            gbc_jLabelComment.insets = new Insets(0, 5, 0, 5);
            gbc_jLabelComment.gridx = 0;
            gbc_jLabelComment.gridy = 1;
            nameCommentPanel.add(jLabelComment, gbc_jLabelComment);
            jLabelComment.setText("Comment:");
            jLabelComment.setEnabled(false);
            // The comment field sits in row 1, column 1, and stretches like the name field; it is
            // public and disabled, so the owner sets its text.
            final GridBagConstraints gbc_commentField = new GridBagConstraints();
            gbc_commentField.anchor = GridBagConstraints.NORTH;
            gbc_commentField.fill = GridBagConstraints.HORIZONTAL;
            gbc_commentField.gridx = 1;
            gbc_commentField.gridy = 1;
            nameCommentPanel.add(getCommentField(), gbc_commentField);
        }
        return nameCommentPanel;
    }

    private javax.swing.JPanel getButtonPanel() {
        if (buttonPanel == null) {
            buttonPanel = new javax.swing.JPanel();
            // With a null layout, each child's setBounds decides its place and size. The top row
            // uses y 0 and the second row y 30, each 25 pixels high, inside the 65-pixel grid row.
            buttonPanel.setLayout(null);
            buttonPanel.add(getNewButton());
            buttonPanel.add(getLoadButton());
            buttonPanel.add(getSaveButton());
            buttonPanel.add(getProgButton());
            buttonPanel.add(getJToggleButtonReadAllSettings());
            buttonPanel.add(getReadButton());
            buttonPanel.add(getProgButtonOnlyChanged());
            buttonPanel.add(getFactoryButton());
            buttonPanel.add(getJRamSettingsButton());
            buttonPanel.add(getJButtonRestartCommand());
            // Held only in a local variable, so this button cannot be reached later by the owner
            // or by other methods of the panel.
            JButton jButtonEEPROMEraseAllCommand = new JButton("EEPROM: Erase all");
            jButtonEEPROMEraseAllCommand.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    final String strTimerRunningName = getParentClass().checkIsAnyTimersRunning();
                    if (!strTimerRunningName.equals("")) {
                        JOptionPane.showMessageDialog(null, "this function is not finished: " + strTimerRunningName);
                    } else {
                        String[] toolOption = {"Cancel", "Erase"};
                        // The result is the index of the chosen option: 0 for "Cancel", 1 for
                        // "Erase", and -1 when the dialog is closed; "Cancel" is preselected.
                        final int n = JOptionPane.showOptionDialog(null,
                                "Are you shure to erase all EEPROM-Values?!", "WARNING", JOptionPane.YES_NO_CANCEL_OPTION,
                                JOptionPane.QUESTION_MESSAGE, null, toolOption, toolOption[0]);
                        // only an explicit "Erase" choice proceeds
                        if (n != 1) {
                            return;
                        }
                        getParentClass().sendEEPROMEraseAllCommand();
                    }
                }
            });
            jButtonEEPROMEraseAllCommand.setBounds(581, 30, 142, 25);
            buttonPanel.add(jButtonEEPROMEraseAllCommand);

            JButton btnM41 = new JButton("M41");
            // Visibility is decided once, when the button panel is built, from the owner's expert
            // flag; a later change to that flag does not show or hide the button.
            if (!parentClass.bCortexExpertConfiguration) {
                btnM41.setVisible(false);
            }
            btnM41.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    // Unlike the device buttons, this handler calls the owner directly without the
                    // running-timer check.
                    getParentClass().M41();
                }
            });
            // Takes the second-row slot at x 0 to 110, directly under "New Settings".
            btnM41.setBounds(0, 30, 110, 25);
            buttonPanel.add(btnM41);
        }
        return buttonPanel;
    }

    private javax.swing.JPanel getControllerPanel() {
        if (controllerPanel == null) {
            controllerPanel = new javax.swing.JPanel();
            // Null layout again: labels sit at y 5 and are 15 pixels high, and the fields use the
            // bounds set in their own getters.
            controllerPanel.setLayout(null);

            jLabelController = new JLabel();
            // The label spans x 5 to 65, and the controller field follows at x 65 to 155.
            jLabelController.setBounds(5, 5, 60, 15);
            controllerPanel.add(jLabelController);
            jLabelController.setText("Controller:");
            jLabelController.setEnabled(false);
            controllerPanel.add(getControllerField());

            jLabelFirmwareVersion = new JLabel();
            jLabelFirmwareVersion.setBounds(175, 5, 60, 15);
            controllerPanel.add(jLabelFirmwareVersion);
            jLabelFirmwareVersion.setText("Firmware:");
            jLabelFirmwareVersion.setEnabled(false);
            controllerPanel.add(getJTextFieldFirmwareVersion());

            jLabelFactorySettings = new JLabel();
            jLabelFactorySettings.setBounds(340, 5, 100, 15);
            controllerPanel.add(jLabelFactorySettings);
            jLabelFactorySettings.setEnabled(false);
            jLabelFactorySettings.setText("Factory-Settings:");
            controllerPanel.add(getJTextFieldFactroySettings());

            jLabelReadSettings = new JLabel();
            // "Read Settings:" spans x 545 to 635, and the counter label starts right after it at
            // x 635.
            jLabelReadSettings.setBounds(545, 5, 90, 15);
            controllerPanel.add(jLabelReadSettings);
            jLabelReadSettings.setEnabled(false);
            jLabelReadSettings.setText("Read Settings:");

            jLabelTestCounter = new JLabel();
            jLabelTestCounter.setBounds(635, 5, 60, 15);
            controllerPanel.add(jLabelTestCounter);
            // Starts with fixed text; code outside the panel replaces it through the public field.
            jLabelTestCounter.setText("xxx / xxx");
            jLabelTestCounter.setEnabled(false);
        }
        return controllerPanel;
    }

}
