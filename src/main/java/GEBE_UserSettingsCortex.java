/*
 * Reads, edits, stores and programs board user settings. Read commands go out through sendRequest;
 * replies reach setMessage, which appends them to the buffer of each active read, and a 100 ms
 * Swing timer per read parses frames into the working container the table shows, ending after 3000
 * ms without growth or on an end record. Each read needs its initTimer...AtStart call before and
 * its AtStop call after, since reads share decode state and the data object's polling settings.
 * The EEPROM read creates rows that the help-text, RAM and factory reads fill by position; the
 * all-parameter read matches rows by name.
 */
import gebe.AbstractToolboxPlugin;
import gebe.ByteContainer;
import gebe.Converter;
import gebe.GebeMessage;
import gebe.PortConfiguration;
import gebe.Utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.xml.sax.SAXException;

/**
 * start builds the panel and reads the expert option. Until then dia is null, so getGUI returns
 * null, and load, the read initializers and UpdateDataView would throw on it. Parsed data lives in
 * containerEEPROMParameter; containerList holds what load and save exchange with XML files.
 */
public class GEBE_UserSettingsCortex extends AbstractToolboxPlugin {
	
	/**
	 * Panel created in start. Its table model dia.model is rebuilt from containerEEPROMParameter
	 * by UpdateDataView, and its buttons are enabled at the end of reads and after a load.
	 */
	UserSettingsCortexPanel dia = null;
	/**
	 * Index 0 matters: load adopts it as the working container and save writes only it. The
	 * all-parameter and EEPROM initializers put the working container there, so a later save
	 * writes the values just read.
	 */
	List<USettingContainer> containerList = new ArrayList<USettingContainer>();		//die Liste in welche die geladenen Parameter gespeichert werden!!!
	
	
	/**
	 * Wraps the bytes in a ByteContainer tagged with this plugin's id and bound to
	 * data.currentPort, queues it on the data object, then posts an ID_SEND message for the port.
	 * The request methods, the reboot and erase commands and makePrgData send through here;
	 * sendFile builds its own container without a port configuration.
	 */
	public void sendRequest(byte[] by) {
		ByteContainer b = new ByteContainer(this.getId(), "Cortex:US:Tx", by);
		b.setPort(new PortConfiguration(data.currentPort));
		data.push(b);
		data.setMessage(new GebeMessage(GebeMessage.GebeMessageType.ID_SEND, this.getId(),"PORT"));
	}
	

	@Override
	public boolean isStatusMessage() {
		return true;
	}


	@Override
	public String getDescription() {
		return "User Cortex Settings manipulation for boards from Exampleco's C32-Drucker-Konzept";
	}


	/**
	 * Returns null until start has created the panel.
	 */
	@Override
	public JComponent getGUI() {
		return dia;
	}


	@Override
	public String getId() {
		return "ID_C32_US";
	}

	@Override
	public String getMenuEntry(int level){
		return "User Cortex Settings Builder";
	}


	@Override
	public int getMenuLevel() {
		return 1;
	}


	@Override
	public String getName() {
		return "User Cortex settings ";
	}



	@Override
	public String getType() {
		return "TabMenu";
	}


	@Override
	public String getVersion() {
		return "1.0";
	}


	@Override
	public boolean run() {
		return false;
	}

	/**
	 * Collects port replies: for an ID_PORTRETURN with bytes, the same text is appended to every
	 * receive buffer whose flag is set, so with two flags on, both buffers grow identically.
	 * Nothing is parsed here; the running timer notices the length change on its next tick. Other
	 * message types and replies without bytes are ignored, and the result is true in every case.
	 */
	public boolean setMessage(GebeMessage m){
		if(m.getmType()==GebeMessage.GebeMessageType.ID_PORTRETURN ) {
			if(m.bytes!=null){
				if(bGetAllParameter){
					// new String(byte[]) decodes with the platform default charset; the parsers
					// then count positions in chars of this decoded text.
					String in = new String(m.bytes);
					strReceiveAllParameter += in;
				}
				if(bGetEEPROMParameter){
					String in = new String(m.bytes);
					strReceiveEEPROMParameter += in;
				}
				if(bGetRAMParameter){
					String in = new String(m.bytes);
					strReceiveRAMParameter += in;
				}
				if(bGetEEPROMFactoryParameter){
					String in = new String(m.bytes);
					strReceiveEEPROMFactoryParameter += in;
				}
				if(bGetParameterHilfeText){
					String in = new String(m.bytes);
					strReceiveParameterHilfeText += in;
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Sets bCortexExpertConfiguration when the data object's operator list has an operator named
	 * usersettings (case-insensitive) whose expertconfiguration option is marked active, then
	 * builds the panel and hands it this plugin. This method only sets the flag to true and does
	 * not clear it, so calling start again keeps an earlier true.
	 */
	@Override
	public void start() {
		// Expertenkonfiguration aus den Optionen des Operators "usersettings" übernehmen
		for(int i=0;i<data.listGeBEOperator.size();i++){
			if(data.listGeBEOperator.get(i).name.equalsIgnoreCase("usersettings")){
				for(int y=0;y<data.listGeBEOperator.get(i).option.size();y++){
					// option and optionactive are parallel lists: entry y of optionactive holds
					// "1" when option y is switched on; any other text leaves the flag unchanged.
					if(data.listGeBEOperator.get(i).option.get(y).equalsIgnoreCase("expertconfiguration")
							&&data.listGeBEOperator.get(i).optionactive.get(y).equalsIgnoreCase("1")){
						bCortexExpertConfiguration = true;
					}
				}
			}
		}
		dia = new UserSettingsCortexPanel(this);
	}


	@Override
	public void end() {		
	}


	/**
	 * Loads settings from an XML file. With an empty argument the user picks a file through
	 * Utilities.searchFile, starting in the directory of the last loaded file or, before any load,
	 * in the application data directory. On success the first parsed container becomes the working
	 * container and the program buttons are enabled; an empty name from the chooser leaves
	 * everything untouched.
	 */
	@Override
	public void load(String inFile) {
		String file=inFile;
		String path;
		// Example: with strPathLoad "cfg/boards/a.xml" and fileSep "/", lastIndexOf returns 10 and
		// the directory passed on is "cfg/boards".
		if(dia.strPathLoad.isEmpty())
			path=data.getAppA8DataDir();
		else{
			path=dia.strPathLoad;
			int idx=path.lastIndexOf(Utilities.fileSep);
			path=path.substring(0,idx);
		}
		if(file.isEmpty())
			file=Utilities.searchFile(path,"xml");
		if(!file.isEmpty()){
			try {
				// The chosen path is remembered before parsing, so even a file that fails to parse
				// sets the start directory for the next load.
				dia.strPathLoad = file;
				// Cleared first so the list the parser fills through USettingConfig holds only
				// containers from this file.
				containerList.clear();
				USettingConfig read = new USettingConfig(this.data);
				read.setList(containerList);
				Utilities.gebeXmlParser( file, read );
				// A file without containers keeps the current working container and buttons.
				// Otherwise the old container's settings are emptied before the field is pointed
				// at the new one, which also stays at index 0 of containerList for save.
				if (containerList.size() > 0) {
					containerEEPROMParameter.settingList.clear();
					containerEEPROMParameter = containerList.get(0);
					dia.getProgButton().setEnabled(true);
					dia.getProgButtonOnlyChanged().setEnabled(true);
				}
			} catch (SAXException e) {
				data.logThrowing(this.getName(), "load", e);
			} catch (IOException e) {
				data.logThrowing(this.getName(), "load", e);
			}
			// Runs after parse errors too, so after a failed parse the table shows whatever the
			// working container still holds.
			UpdateDataView();
	    }
	 }


	@Override
	public void load() {
	}


	@Override
	public String save() {
		return "";
	}


	/**
	 * Writes the first container of containerList as an XML document with a GeBE root. With an
	 * empty argument the user picks a target via Utilities.saveFile, starting at the container's
	 * own path field. Returns the file name used, or an empty string when the dialog gave none;
	 * with an empty containerList nothing is written and the argument comes back unchanged.
	 */
	@Override
	public String save(String inFilename) {
		USettingContainer co=null;
		String path="";
		String filename=inFilename;
		if(containerList.size()>0){
				co=containerList.get(0);
				if(filename.isEmpty()){
					path = co.path;
					filename = Utilities.saveFile(path, "xml");
				}
				if (!filename.isEmpty()){
					// Remembered in the panel even when the write below fails.
					dia.strPathSave = filename;
					// try-with-resources closes the writer and then the stream; the writer encodes
					// as UTF-8 to match the XML declaration written first. Write errors are
					// logged, not thrown, and the name is still returned.
					try ( FileOutputStream out = new FileOutputStream( new File( filename ) );
						  OutputStreamWriter p = new OutputStreamWriter( out, "UTF8" ) ) {
						p.write( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + Utilities.linefeed );
						p.write( "<GeBE>"+Utilities.linefeed );
							co.save( p, 1 );
						p.write("</GeBE>" + Utilities.linefeed);
					} catch ( FileNotFoundException e ) {
						data.logThrowing(this.getName(), "save", e);
					} catch ( IOException e ) {
						data.logThrowing(this.getName(), "save", e);
					}
				}

			}
		return filename;
	}


	@Override
	public String getSecurityEntry() {
		return "";
	}
	
	/**
	 * Opens the edit dialog for the setting behind a table row. The row number is first mapped
	 * back to a list index, because UpdateDataView leaves the hidden setting 35,1 out of the
	 * table. When the dialog returns a value, it becomes newValue, change is recomputed against
	 * oldValue and the table is rebuilt. Rows at or past the list size are ignored.
	 */
	public void itemSelected(int iSelectedRow){
		
		// Zuordnung selectedRow anpassen: der unsichtbare Eintrag "35,1" wird in der Tabelle nicht angezeigt
		if(iSelectedRow<containerEEPROMParameter.settingList.size() ) {
			for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
				USetting settemp = containerEEPROMParameter.settingList.get(i);
				if (settemp.name.equalsIgnoreCase("35,1")) {
					if(iSelectedRow>=i){
						iSelectedRow++;
					}
				}
			}
			
			USetting set = containerEEPROMParameter.settingList.get(iSelectedRow);
			if(set!=null){
				boolean bExpertenMode = false;
				// The board's expert mode is on when the RAM value of the 35,1 setting is t in
				// either case, as filled by the RAM read.
				for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
					USetting settemp = containerEEPROMParameter.settingList.get(i);
					if(settemp.name.equalsIgnoreCase("35,1")&&settemp.ramSettings.equalsIgnoreCase("t")){
						bExpertenMode = true;
					}
				}
				
				
				// The dialog gets two flags: the combined one is true if either the operator
				// option or the board's RAM flag allows expert settings; the second tells whether
				// the board flag itself is set.
				boolean bCortexExpertConfigurationCombi = false;	// Combi durch EEPROM-Flag und RAM-Variable
				if(bCortexExpertConfiguration||bExpertenMode){
					bCortexExpertConfigurationCombi = true;
				}
				
				// The result is read right after setVisible returns; a null result leaves the
				// setting and the table unchanged. The dialog also receives a reference back to
				// this plugin.
				SettingsParameterDialog settingsParameterDialog = new SettingsParameterDialog(null,set,bCortexExpertConfigurationCombi,bExpertenMode);
				settingsParameterDialog.pUserSettingsCortexDlg = this;
				settingsParameterDialog.setVisible(true);
				
				if( settingsParameterDialog.getResult()!=null) {
					set.newValue = settingsParameterDialog.getResult();
					// Recomputing instead of setting true means editing a value back to its read
					// value clears change, so makePrgData in only-changed mode skips it again.
					if(set.oldValue.equals(set.newValue)){
						set.change  = false;
					}
					else{
						set.change = true;
					}
					UpdateDataView();
				}
			}
		}
	}

	/**
	 * Empties the working container's controller and setting lists and containerList, then
	 * rebuilds the table. UpdateDataView starts with setRowCount(0) and the list is now empty, so
	 * the blank row added just before does not remain. With containerList empty, a following save
	 * writes nothing.
	 */
	public boolean newDefaultConfig() {
		containerEEPROMParameter.controller.clear();
		containerEEPROMParameter.settingList.clear();
		containerList.clear();
		dia.model.setRowCount(0);
		Object[] o1 = {"","","","","",""};
		dia.model.addRow(o1);
		UpdateDataView();
		return true;
	}


	/**
	 * Sends a file's bytes unchanged, tagged SendFile_1. Unlike sendRequest, no port configuration
	 * is attached to the container. A read error is logged; a null result from readData sends
	 * nothing.
	 */
	public void sendFile(String file) {
		try {
			byte[] bd = Utilities.readData(file);
			if(bd!=null) {
				ByteContainer byco = new ByteContainer(this.getId(), "SendFile_1", bd);
				data.push(byco);
				data.setMessage(new GebeMessage(GebeMessage.GebeMessageType.ID_SEND, this.getId(),"PORT"));
			}
		} catch (IOException e) {
			data.logThrowing(this.getName(), "sendFile", e);
		}
	}

	
	/**
	 * Builds the program command text from the working settings and sends it. Settings flagged r/o
	 * are skipped; those flagged e_a or e_w are included only in expert mode. Each kept setting
	 * becomes <1Eh>[kind:name:value], and after one module's commands a <1Eh>[5:module,0] command
	 * follows if that module produced any. With bOnlyChanged only settings whose change flag is
	 * set are written; otherwise each setting with a non-empty current value is. The text is
	 * logged, converted, written to two files and sent.
	 */
	public void makePrgData(String filename,boolean bOnlyChanged) { //Programm Cortex
		StringBuilder strParameters = new StringBuilder();
		// strModulNameNr is the module being grouped (text before the comma of a setting name),
		// strModulNameNrTemp the module of the setting in hand; "-1" means none seen yet.
		// bProgrammNewChangedData records whether the current module produced a command, which
		// decides whether its closing [5:...] command is emitted.
		String strModulNameNr = "-1";
		String strModulNameNrTemp = "-1";
		boolean bProgrammNewChangedData = false;
		
		boolean bExpertenMode = false;
		for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
			USetting set = containerEEPROMParameter.settingList.get(i);
			if(set.name.equalsIgnoreCase("35,1")&&set.ramSettings.equalsIgnoreCase("t")){
				bExpertenMode = true;
			}
		}

		// When the operator option allows expert settings but the board's RAM flag is off, the
		// text first sets 35,1 to T and, after all settings, back to F, so the board flag is on
		// while the settings are applied.
		if(bCortexExpertConfiguration&&!bExpertenMode) {
			String strCmd = "<1Eh>[2:35,1:T]";
			strParameters.append(strCmd);
		}
		
		for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
			USetting set = containerEEPROMParameter.settingList.get(i);
			// contains is case-sensitive and the literals are already lower case, so only
			// lower-case flag text such as r/o matches.
			if(!set.strFlags.contains("r/o".toLowerCase())){	//read only
				// Settings without e_a or e_w flags pass this test; flagged ones need either the
				// operator option or the board's RAM flag.
				if(bCortexExpertConfiguration||bExpertenMode||(!set.strFlags.contains("e_a".toLowerCase())&&!set.strFlags.contains("e_w".toLowerCase()))) {	//aktiviere EEPROM-Variablen
					int iIndexForCut = set.name.indexOf(",");	//ModulNameNr vor dem Komma
					// The first setting with a comma in its name sets the starting module, so no
					// close command is emitted before it. Names without a comma leave
					// strModulNameNrTemp at the previous module and join that group.
					if(strModulNameNr.equals("-1")&&iIndexForCut!=-1) {
						strModulNameNr = set.name.substring(0, iIndexForCut);
					}
					if(iIndexForCut!=-1) {
						strModulNameNrTemp = set.name.substring(0, iIndexForCut);
					}
					// Example, only-changed mode with 12,1 and 14,3 changed and 12,2 not: 12,1
					// emits <1Eh>[0:12,1:v]; 12,2 emits nothing; at 14,3 the module differs and
					// the flag is true, so <1Eh>[5:12,0] is appended before <1Eh>[0:14,3:w]; the
					// final block later adds <1Eh>[5:14,0]. A module with no emitted command gets
					// no close.
					if(strModulNameNr.equals(strModulNameNrTemp)==false) {
						if(bProgrammNewChangedData) {
							String strParameterCmd = "<1Eh>[5:" + strModulNameNr + ",0]";
							strParameters.append(strParameterCmd);
						}
						strModulNameNr = strModulNameNrTemp;
						bProgrammNewChangedData = false;
					}
						
					if(bOnlyChanged){
						if(set.change){
							String strParameterCmd = "<1Eh>";
							// A flag text containing _a selects kind 2, anything else kind 0; e_a
							// also contains _a, so expert settings flagged e_a are written as kind
							// 2.
							if(set.strFlags.contains("_a".toLowerCase())){
								strParameterCmd += "[2:";
							}
							else{
								strParameterCmd += "[0:";
							}
							strParameterCmd += set.name;
							strParameterCmd += ":";
							strParameterCmd += set.newValue;
							strParameterCmd += "]";
							strParameters.append(strParameterCmd);
							bProgrammNewChangedData = true;
						}
					}
					else{
						// Full mode writes the current value: newValue for changed settings,
						// oldValue otherwise. A setting whose chosen value is empty produces no
						// command and does not mark its module as having data.
						String strParameterCmd = "<1Eh>";
						if(set.strFlags.contains("_a".toLowerCase())){
							strParameterCmd += "[2:";
						}
						else{
							strParameterCmd += "[0:";
						}
						strParameterCmd += set.name;
						strParameterCmd += ":";
						if(set.change){
							if(!set.newValue.equals("")){
								strParameterCmd += set.newValue;
								strParameterCmd += "]";
								strParameters.append(strParameterCmd);
								bProgrammNewChangedData = true;
							}
						}
						else{
							if(!set.oldValue.equals("")){
								strParameterCmd += set.oldValue;
								strParameterCmd += "]";
								strParameters.append(strParameterCmd);
								bProgrammNewChangedData = true;
							}
						}
					}
				}
			}
		}
		
		// Closes the wrapper opened above, after all settings but before the last module's close
		// command is appended below.
		if(bCortexExpertConfiguration&&!bExpertenMode) {
			String strCmd = "<1Eh>[2:35,1:F]";
			strParameters.append(strCmd);
		}
		
		// Checked before the final module close is appended. With the expert wrapper in place the
		// text already holds the T and F commands, so the warning appears only when neither the
		// wrapper nor any setting produced text.
		if(strParameters.length()==0) {
			JOptionPane.showMessageDialog(null, "Program Settings: No data to send?!", "WARNING", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		
		// Closes the last module's group, which the loop can only close when a later module
		// starts.
		if(strModulNameNr.equals("-1")==false && bProgrammNewChangedData) {
			String strParameterCmd = "<1Eh>[5:" + strModulNameNr + ",0]";
			strParameters.append(strParameterCmd);
		}
		
		data.logMessage(Level.INFO, "makePrgData: " + strParameters);

		
		byte[] by = null;
		byte[] byEnc;
		// toBinaerString turns the token text into bytes and toEncryptedCommand derives an
		// encrypted copy. Both are written to the Cortex data directory, as
		// CortexUserSettings.temp and CortexUserSettings.temp.enc.bin. An IOException from any
		// step stops before sending and is shown in an error dialog.
		try {
			by = Utilities.toBinaerString(strParameters.toString());
			byEnc = Utilities.toEncryptedCommand(by);			
			String strUserSettingsFileName = data.getAppCortexDataDir() + Utilities.fileSep + "CortexUserSettings.temp";
			Utilities.writeData(strUserSettingsFileName, by);
			strUserSettingsFileName += ".enc.bin";
			Utilities.writeData(strUserSettingsFileName, byEnc);
			
			// The plain bytes are sent, not byEnc; the encrypted form only goes to the file.
			sendRequest(by);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(null, "Program Settings: " + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Starts the EEPROM read on the board. The command is a fixed token string that toBinaerString
	 * converts to bytes. Replies are collected only if initTimerGetEEPROMParameterVariablenAtStart
	 * has set bGetEEPROMParameter beforehand, and parsed only while timerGetEEPROMParameter runs.
	 * A conversion error is caught without logging, and nothing is sent then.
	 */
	void requestGetEEPROMParameter() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "requestGetEEPROMParameter: " + strTime);
		String strCmd = "<1Eh><5Bh><31h><32h><3Ah><30h><2Ch><30h><3Ah><30h><5Dh>";
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	/**
	 * Same pattern for the RAM read; replies go to strReceiveRAMParameter while bGetRAMParameter
	 * is set.
	 */
	void requestGetRAMParameter() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "requestGetRAMParameter: " + strTime);
		String strCmd = "<1Eh><5Bh><31h><31h><3Ah><30h><2Ch><30h><3Ah><30h><5Dh>";
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	/**
	 * Same pattern for the factory-value read; replies go to strReceiveEEPROMFactoryParameter
	 * while its flag is set.
	 */
	void requestGetEEPROMFactoryParameter() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "requestGetEEPROMFactoryParameter: " + strTime);
		String strCmd = "<1Eh><5Bh><31h><33h><3Ah><30h><2Ch><30h><3Ah><30h><5Dh>";
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	/**
	 * Uses the readable <RS>[...] token form instead of hex tokens. Its log text names it a
	 * factory request, although the replies feed the all-parameter buffer.
	 */
	void requestGetAllParameter() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "requestGetAllFactoryParameter: " + strTime);
		String strCmd = "<RS>[16:0,0:0]";
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	/**
	 * Same pattern for the help-text read, which also delivers the flags that makePrgData tests.
	 */
	void requestGetParameterHilfeText() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "requestGetParameterHilfeText: " + strTime);
		String strCmd = "<1Eh><5Bh><31h><35h><3Ah><30h><2Ch><30h><3Ah><30h><5Dh>";
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	
	/**
	 * Copies of the data object's read idle time and automatic status flag, saved by every AtStart
	 * and restored by every AtStop; all read kinds share these two fields.
	 */
	int iThreadReadIdleTimeTemp = 0;
	boolean bThreadGetUSBControlStatusAutoTemp = false;
	/**
	 * Buffer position where the next parse resumes, set just past each decoded frame. Parsing from
	 * here rather than from 0 keeps the per-tick parses from decoding a frame twice, which matters
	 * most for the EEPROM parser because it appends a row per record. Shared by all five reads and
	 * reset to 0 by each AtStart.
	 */
	int iStartDecodeDataAtIndex = 0;
	/**
	 * Set by a parser when the end-of-transfer record (code 29, ID 3) arrives; the running timer
	 * then ends on its next tick without waiting for 3000 ms of silence. Each AtStart and each
	 * timer's end branch clears it.
	 */
	boolean bDataTransferEndDetected = false;
	
	/**
	 * Record counter: the EEPROM and all-parameter parsers number new rows with it, and the
	 * factory, RAM and help-text parsers use it as the index of the row to fill next, so their
	 * records must arrive in the same order as the EEPROM read's. Each AtStart resets it to 0.
	 */
	int iEEPROMParameterNumber = 0;
	
	/**
	 * Receive flags read by setMessage; each AtStart sets its own and the matching AtStop clears
	 * it, and each timer task works only while its flag is true.
	 */
	boolean bGetEEPROMParameter = false;
	boolean bGetRAMParameter = false;
	boolean bGetEEPROMFactoryParameter = false;
	boolean bGetParameterHilfeText = false;
	boolean bGetAllParameter = false;
	
	/**
	 * Checked by every timer task; when true, the read ends at once through AtStop and the timer
	 * stops without a final parse. Every AtStart and AtStop sets it back to false.
	 */
	boolean bGetUserSettingsError = false;
	
	/**
	 * Reply text per read kind, grown by setMessage and emptied by the matching AtStart and
	 * AtStop; the parsers scan it from iStartDecodeDataAtIndex.
	 */
	String strReceiveEEPROMParameter = "";
	String strReceiveRAMParameter = "";
	String strReceiveEEPROMFactoryParameter = "";
	String strReceiveParameterHilfeText = "";
	String strReceiveAllParameter="";
	
	/**
	 * Per-read timing: RxSizeTemp is the buffer length seen at the last change, RxLastTime when
	 * the buffer last grew, TimeAtStart when the read began (used for the read-time log), and
	 * RxLastTimeDiffMax the silence in ms after which the read counts as finished.
	 */
	int iGetAllParameterRxSizeTemp = 0;
	long lGetAllParameterTimeAtStart = 0;
	long lGetAllParameterRxLastTime = 0;
	int	iGetAllParameterRxLastTimeDiffMax = 3000;
	
	/**
	 * The working container: the table shows it, itemSelected edits it, the parsers fill it, and
	 * makePrgData and M41 read it. load replaces the reference; the read initializers reuse the
	 * same object and clear its list.
	 */
	USettingContainer containerEEPROMParameter = new USettingContainer();
	
	
	int iGetEEPROMParameterRxSizeTemp = 0;
	long lGetEEPROMParameterRxLastTime = 0;
	long lGetEEPROMParameterTimeAtStart = 0;
	int	iGetEEPROMParameterRxLastTimeDiffMax = 3000;
	
	int iGetRAMParameterRxSizeTemp = 0;
	long lGetRAMParameterRxLastTime = 0;
	long lGetRAMParameterTimeAtStart = 0;
	int	iGetRAMParameterRxLastTimeDiffMax = 3000;
	
	int iGetEEPROMFactoryParameterRxSizeTemp = 0;
	long lGetEEPROMFactoryParameterRxLastTime = 0;
	long lGetEEPROMFactoryParameterTimeAtStart = 0;
	int	iGetEEPROMFactoryParameterRxLastTimeDiffMax = 3000;
	
	int iGetParameterHilfeTextRxSizeTemp = 0;
	long lGetParameterHilfeTextRxLastTime = 0;
	long lGetParameterHilfeTextTimeAtStart = 0;
	int	iGetParameterHilfeTextRxLastTimeDiffMax = 3000;
	
	
	/**
	 * When true, the dialog receives expert permission, makePrgData includes e_a and e_w settings,
	 * and the 35,1 T/F wrapper is added whenever the board's RAM flag is off.
	 */
	public boolean bCortexExpertConfiguration = false;
	
	/**
	 * Last path chosen in M41; while empty, the Cortex data directory is offered.
	 */
	String strM41Pfad = "";
	
	/**
	 * Prepares the all-parameter read: posts an ID_PORTOPENCLEARRXWINDOW message, empties the
	 * working container and table, seeds the controller list, resets the shared decode state and
	 * switches off the data object's read idle time and automatic status polling, saving their
	 * values for AtStop. Must run before requestGetAllParameter, since setMessage only collects
	 * replies once bGetAllParameter is true.
	 */
	public void initTimerGetAllParameterVariablenAtStart() {
		data.setMessage(new GebeMessage(GebeMessage.GebeMessageType.ID_PORTOPENCLEARRXWINDOW, this.getId(),"PORT"));
		containerEEPROMParameter.controller.clear();
		containerEEPROMParameter.settingList.clear();
		containerList.clear();
		dia.model.setRowCount(0);
		containerEEPROMParameter.controller.add("GCT-xxxx");
		containerEEPROMParameter.name = "";
		containerEEPROMParameter.path = "";
		containerEEPROMParameter.comment = "";
		// Adding the working container here lets save write the read values as containerList index
		// 0.
		containerList.add(containerEEPROMParameter);
		iEEPROMParameterNumber = 0;
		iStartDecodeDataAtIndex = 0;
		bDataTransferEndDetected = false;
		// Calling an AtStart again before the matching AtStop would overwrite these saved values
		// with the 0 and false set just below.
		iThreadReadIdleTimeTemp = data.iThreadReadIdleTime;
		bThreadGetUSBControlStatusAutoTemp = data.bThreadGetUSBControlStatusAuto;
		data.bThreadGetUSBControlStatusAuto  = false;
		data.iThreadReadIdleTime = 0;
		bGetAllParameter = true;
		iGetAllParameterRxSizeTemp = 0;
		strReceiveAllParameter = "";
		bGetUserSettingsError = false;
		lGetAllParameterRxLastTime = System.currentTimeMillis();
		lGetAllParameterTimeAtStart = lGetEEPROMParameterRxLastTime;
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "initTimerGetAllParameterVariablenAtStart: "+strTime);
	}
	/**
	 * Ends the all-parameter read: restores the saved read idle time and polling flag, clears the
	 * flag and buffer and restarts the silence clock. Parsed settings stay in the working
	 * container.
	 */
	public void initTimerGetAllParameterVariablenAtStop() {
		data.iThreadReadIdleTime = iThreadReadIdleTimeTemp;
		data.bThreadGetUSBControlStatusAuto  = bThreadGetUSBControlStatusAutoTemp;
		bGetAllParameter = false;
		iGetAllParameterRxSizeTemp = 0;
		strReceiveAllParameter = "";
		bGetUserSettingsError = false;
		lGetAllParameterRxLastTime = System.currentTimeMillis();
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "initTimerGetAllParameterVariablenAtStop: "+strTime);
	}
	
	
	
	/**
	 * Runs every 100 ms on the Swing event thread. While less than 3000 ms have passed since the
	 * buffer last grew and no end record was seen, it parses only when the length changed.
	 * Example: replies stop growing at t=1200 ms; ticks up to about t=4200 ms see no change, and
	 * the first tick after that takes the end branch.
	 */
	ActionListener timerGetAllParameterTask = new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  if(bGetAllParameter){
				  if((System.currentTimeMillis()-lGetAllParameterRxLastTime)<=iGetAllParameterRxLastTimeDiffMax&&bDataTransferEndDetected==false){//dauert noch evt. weiter Daten zu empfangen
					  // The silence clock restarts only when the length changes, so a steady
					  // trickle of replies keeps the read open.
					  if(strReceiveAllParameter.length()!=iGetAllParameterRxSizeTemp) {
						  iGetAllParameterRxSizeTemp = strReceiveAllParameter.length();
						  lGetAllParameterRxLastTime = System.currentTimeMillis();
						  parseCortexProtokollAsciiAllParameter();
					  }
				  }
				  else{//Datentransfer Beenden
					  // After stopping, the buffer is parsed once more, before
					  // initTimerGetAllParameterVariablenAtStop empties it, so data that came in
					  // the last interval is not lost.
					  timerGetAllParameter.stop();
					  bDataTransferEndDetected = false;
					  data.logMessage(Level.INFO, "AllParameter: ReadTimeLast(+3s Timeout): ");
					  parseCortexProtokollAsciiAllParameter();
					  initTimerGetAllParameterVariablenAtStop();
					  // The all-parameter read enables the program, program-changed, factory and
					  // RAM buttons when it ends.
					  dia.getProgButton().setEnabled(true);
					  dia.getProgButtonOnlyChanged().setEnabled(true);
					  dia.getFactoryButton().setEnabled(true);
					  dia.getJRamSettingsButton().setEnabled(true);
				  }
			  }

			  // After a normal end AtStop has already cleared this flag, so this branch only runs
			  // for a set error flag.
			  if(bGetUserSettingsError){
				  initTimerGetAllParameterVariablenAtStop();
				  timerGetAllParameter.stop();
			  }
			  
			  
		  }
	};
	/**
	 * Swing timers are created stopped; a read begins with its AtStart call and then start on this
	 * timer. checkIsAnyTimersRunning reports its isRunning state.
	 */
	Timer timerGetAllParameter = new Timer(100, timerGetAllParameterTask);
	
	
	
	/**
	 * Decodes the complete frames in strReceiveAllParameter from iStartDecodeDataAtIndex on. A
	 * frame is a 16-char outer header, a 24-char inner header, message text, padding to a multiple
	 * of 4, optionally 4 status chars, and a 16-char trailer; the length field counts from the
	 * inner header on. Records are matched to rows by setting name, so this read can update rows
	 * in any order or add new ones.
	 */
	void parseCortexProtokollAsciiAllParameter() {
		int iHeaderSizeAtBegin = 16;
		int iHeaderSizeAtEnd = 16;
		int iHeaderSizeAtUserData = 24;
		int iProtokollLengthWithOutUserData = iHeaderSizeAtBegin + iHeaderSizeAtUserData + iHeaderSizeAtEnd;
		// A buffer shorter than 56 chars (16+24+16) cannot hold the smallest frame, so the method
		// returns without touching the table.
		if(strReceiveAllParameter.length()<iProtokollLengthWithOutUserData) {
			return;
		}
		// The scan stops 56 chars before the end. A frame not yet complete is passed over now and
		// retried on a later tick, because iStartDecodeDataAtIndex only moves past decoded frames.
		for(int i = iStartDecodeDataAtIndex; i < (strReceiveAllParameter.length()-iProtokollLengthWithOutUserData);i++) {
			if( !(i+38<=strReceiveAllParameter.length())) {
				continue;
			}
			
			//Protokollanfang erkennen
			boolean bProtokollBegin = false;
			// Start pattern: [ at 0, origin char at 1, type char at 2, : at 3, 0x at 4–5, 8 hex
			// length chars at 6–13, #[ at 14–15, 0x at 16–17, 8 hex timestamp chars at 18–25, ms
			// at 26–27, 0x at 28–29, 4 hex code chars at 30–33, 4 hex ID chars at 34–37 and : at
			// 38. Only the fixed characters are compared.
			if(strReceiveAllParameter.charAt(i+0)=='['&&
			   strReceiveAllParameter.charAt(i+3)==':'&&
			   strReceiveAllParameter.charAt(i+4)=='0'&&
			   strReceiveAllParameter.charAt(i+5)=='x'&&
			   strReceiveAllParameter.charAt(i+14)=='#'&&
			   strReceiveAllParameter.charAt(i+15)=='['&&
			   strReceiveAllParameter.charAt(i+16)=='0'&&
			   strReceiveAllParameter.charAt(i+17)=='x'&&
			   strReceiveAllParameter.charAt(i+26)=='m'&&
			   strReceiveAllParameter.charAt(i+27)=='s'&&
			   strReceiveAllParameter.charAt(i+28)=='0'&&
			   strReceiveAllParameter.charAt(i+29)=='x'&&
			   strReceiveAllParameter.charAt(i+38)==':')
			{
				bProtokollBegin = true;
			}
			if( bProtokollBegin){
				//Laenge der Nutzdaten (8 Hex-Zeichen)
				StringBuilder strUserDataLength = new StringBuilder();
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+6)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+7)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+8)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+9)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+10)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+11)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+12)&0xff));
				strUserDataLength.append((char)(strReceiveAllParameter.charAt(i+13)&0xff));
				
				// The length counts from offset 16 (the inner header) to the end of the message
				// text, so the text occupies offsets 40 up to 16+length.
				int iUserDataLength = Converter.hexString2int(strUserDataLength.toString());
				// Coarse test on the whole buffer length, not measured from i; the exact test
				// relative to i follows once the padded length is known.
				if(strReceiveAllParameter.length()>=(iHeaderSizeAtBegin+iUserDataLength+iHeaderSizeAtEnd)) {
					int iUserDataLengthModulo4 = 0;
					// Pads to a multiple of 4. Example: length 37 gives 37%4=1, so 37+3=40; length
					// 40 stays 40. The trailer begins at i+16+padded.
					if((iUserDataLength%4)>0) {
						iUserDataLengthModulo4 = iUserDataLength + ( 4 -  (iUserDataLength%4));	//Byte-Align
					}
					else {
						iUserDataLengthModulo4 = iUserDataLength;
					}
					// If the frame is not fully in the buffer yet, nothing is decoded and the scan
					// moves on; a later tick retries from the saved start.
					if((i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iHeaderSizeAtEnd) <= strReceiveAllParameter.length()){
						
						
						boolean bProtokollRev1End = false;
						
						// Trailer without status chars: ] # 0 x at trailer offsets 0–3, 8 hex CRC
						// chars at 4–11, : at 12 and ] at 15 of its 16 chars.
						if(	strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+0)==']' &&
							strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+1)=='#' &&
							strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+2)=='0' &&
							strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+3)=='x' &&
							strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+12)==':' &&
							strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+15)==']') {
							
							bProtokollRev1End = true;
						}
						
						boolean bProtokollRev2End = false;
						int iGloballStatusBytesLength = 4;
						// Otherwise the same trailer is tried 4 chars later, after the status
						// chars; if those chars are not in the buffer yet, this start is passed
						// over for now.
						if(bProtokollRev1End==false) {
							if( (i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+iHeaderSizeAtEnd) > strReceiveAllParameter.length()) {
								continue;
							}
							
							//Protokollende mit 4 globalen Status-Bytes
							if(	strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+0)==']' &&
								strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+1)=='#' &&
								strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+2)=='0' &&
								strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+3)=='x' &&
								strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+12)==':' &&
								strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+15)==']') {
								
								bProtokollRev2End = true;
							}
						}
						
						// A start pattern without either trailer is not decoded; the scan moves
						// one char on and looks for the next match.
						if(bProtokollRev1End||bProtokollRev2End) {
							
							if(bProtokollRev1End) {
								// The status length now tells where the CRC chars sit for the
								// frame variant that matched.
								iGloballStatusBytesLength = 0;
							}
							else if(bProtokollRev2End) {
								iGloballStatusBytesLength = 4;
							}
							
							StringBuilder strUrsprungsKennung = new StringBuilder();
							if(strReceiveAllParameter.charAt(i+1)=='B'||strReceiveAllParameter.charAt(i+1)=='b'){
								strUrsprungsKennung.append((char)(strReceiveAllParameter.charAt(i+1)&0xff));
							}
							else if(strReceiveAllParameter.charAt(i+1)=='A'||strReceiveAllParameter.charAt(i+1)=='a') {
								strUrsprungsKennung.append((char)(strReceiveAllParameter.charAt(i+1)&0xff));
							}
							else {
								strUrsprungsKennung.append("undefiniert!!!");
							}

							
							StringBuilder strTypKlassifizierung = new StringBuilder();
							if(strReceiveAllParameter.charAt(i+2)=='P'||strReceiveAllParameter.charAt(i+2)=='p'){
								strTypKlassifizierung.append((char)(strReceiveAllParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveAllParameter.charAt(i+2)=='R'||strReceiveAllParameter.charAt(i+2)=='r') {
								strTypKlassifizierung.append((char)(strReceiveAllParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveAllParameter.charAt(i+2)=='E'||strReceiveAllParameter.charAt(i+2)=='e') {
								strTypKlassifizierung.append((char)(strReceiveAllParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveAllParameter.charAt(i+2)=='W'||strReceiveAllParameter.charAt(i+2)=='w') {
								strTypKlassifizierung.append((char)(strReceiveAllParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveAllParameter.charAt(i+2)=='I'||strReceiveAllParameter.charAt(i+2)=='i') {
								strTypKlassifizierung.append((char)(strReceiveAllParameter.charAt(i+2)&0xff));
							}
							else {
								strTypKlassifizierung.append("undefiniert!!!");
							}

							String strTimeStampTemp = strReceiveAllParameter.substring(i+18,i+26);
							Converter.hexString2int(strTimeStampTemp);
							
							String strMessageCodeBootTemp = strReceiveAllParameter.substring(i+30,i+34);
							// Code and ID decide below what the record is: code 13 with ID 3 is
							// dropped, code 29 with ID 3 marks the end, anything else is a setting
							// record.
							int iMessageCodeBoot = Converter.hexString2int(strMessageCodeBootTemp);
							
							String strMeldungsIDTemp = strReceiveAllParameter.substring(i+34,i+38);
							int iMeldungsID = Converter.hexString2int(strMeldungsIDTemp);
							
							// Example: length 0x30 (48) gives text from i+40 to i+64, 24 chars; 48
							// is already a multiple of 4, so the trailer starts at i+64.
							String strMessage = strReceiveAllParameter.substring(i+iHeaderSizeAtBegin+iHeaderSizeAtUserData,i+iHeaderSizeAtBegin+iUserDataLength);
							
							
							long lCRC = 0;
							StringBuilder strCRC = new StringBuilder();
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+4)&0xff)); //CRC 8
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+5)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+6)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+7)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+8)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+9)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+10)&0xff));
							strCRC.append((char)(strReceiveAllParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+11)&0xff));
							lCRC = Converter.hexString2Long(strCRC.toString());

							
							//Nachricht: Kommentar:ModulNummer:Wert (der Wert darf selbst ":" enthalten)
							String[] strMessageParts = strMessage.split(":", -1);
							// The text is comment:module:value, where the value may hold colons.
							// Example: "(UEEP) set: 12,3 : a:b" splits into 4 parts; parts 2 and 3
							// are rejoined to " a:b", and after trimming module is "12,3" and
							// value "a:b". Limit -1 keeps trailing empty parts, so a value ending
							// in a colon keeps it.
							int iStrMessageParts = strMessageParts.length;
							String strMessagePartComment = "";
							String strMessagePartModulNummer = "";
							String strMessagePartValue = "";
							if(iStrMessageParts>=1) {
								strMessagePartComment = strMessageParts[0];
							}	
							if(iStrMessageParts>=2) {
								strMessagePartModulNummer = strMessageParts[1];
							}
							if(iStrMessageParts>=3) {
								for(int iCnt = 2; iCnt < iStrMessageParts; iCnt++) {
									strMessagePartValue+=strMessageParts[iCnt];
									if(iCnt < (iStrMessageParts-1)) {
										strMessagePartValue+=":";
									}
								}
							}
							
							// Only space characters are stripped, from both ends of module and
							// value; tabs stay and the comment part keeps its spaces.
							while(strMessagePartModulNummer.startsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(1,strMessagePartModulNummer.length());
							}
							while(strMessagePartModulNummer.endsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(0,strMessagePartModulNummer.length()-1);
							}
							while(strMessagePartValue.startsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(1,strMessagePartValue.length());
							}
							while(strMessagePartValue.endsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(0,strMessagePartValue.length()-1);
							}
							
							
							// Ignored and end records still advance the scan like any other frame,
							// but change no row.
							if(iMessageCodeBoot==13&&iMeldungsID==3) {	//Meldung ignorieren
							}
							else if(iMessageCodeBoot==29&&iMeldungsID==3) {	//Ende der Datenuebertragung
								bDataTransferEndDetected = true;
							}
							else{
								// Case-insensitive search for a row with the same name; on a hit
								// iEEPROMParameterNumber is set to that row's index, so the
								// counter follows the matched row.
								boolean bNameFound = false;
								String strNameTemp = "";
								for(int iCnt=0;iCnt<containerEEPROMParameter.settingList.size();iCnt++) {
									strNameTemp = containerEEPROMParameter.settingList.get(iCnt).name;
									if(strNameTemp.equalsIgnoreCase(strMessagePartModulNummer)) {
										bNameFound = true;
										iEEPROMParameterNumber = iCnt;
										break;
									}
								}
								if(bNameFound) {
									USetting set = containerEEPROMParameter.settingList.get(iEEPROMParameterNumber);
									// ID 1 carries a value whose column is chosen by a tag in the
									// comment: (FACT) fills factorySettings, (UEEP) the EEPROM
									// value, (URAM) the RAM value, and a comment exactly equal to
									// (FIRM) firmwareSettings. Any value record clears change, so
									// a read discards unsent edits of that row.
									if(iMeldungsID==1){
										set.number = iEEPROMParameterNumber;
										set.change  = false;
										set.name = strMessagePartModulNummer;
										if(strMessagePartComment.contains("(FACT)")) {
											set.factorySettings = strMessagePartValue;
										}
										else if(strMessagePartComment.contains("(UEEP)")) {
											// A (UEEP) comment containing replaces leaves oldValue
											// and newValue as they were and only marks the value
											// as not defined.
											if(!strMessagePartComment.contains("replaces")) {
												set.oldValue = strMessagePartValue;
												set.newValue = set.oldValue;
												set.strComment = "EEPROM-Value: defined";
											}
											else	//replaces...
												set.strComment = "EEPROM-Value: not defined";
										}
										else if(strMessagePartComment.contains("(URAM)")) {
											set.ramSettings = strMessagePartValue;
										}
										else if(strMessagePartComment.equals("(FIRM)")) {
											set.firmwareSettings = strMessagePartValue;
										}
										containerEEPROMParameter.settingList.set(iEEPROMParameterNumber, set);
									}
									else if(iMeldungsID==2) {
										set.number = iEEPROMParameterNumber;
										set.change  = false;
										set.name = strMessagePartModulNummer;
										set.strHelpText = strMessagePartValue;
										set.strFlags = strMessagePartComment;
										containerEEPROMParameter.settingList.set(iEEPROMParameterNumber, set);
									}
								}
								else {
									// For a name not seen before, the tag in the comment part
									// says which column the value fills, as in the update branch.
									if(iMeldungsID==1){
										USetting set = new USetting();
										set.number = iEEPROMParameterNumber;
										set.change  = false;
										set.name = strMessagePartModulNummer;
										if(strMessagePartComment.contains("(FACT)")) {
											set.factorySettings = strMessagePartValue;
										}
										else if(strMessagePartComment.contains("(UEEP)")) {
											set.oldValue = strMessagePartValue;
											set.newValue = set.oldValue;
											set.strComment = strMessagePartComment;
										}
										else if(strMessagePartComment.contains("(URAM)")) {
											set.ramSettings = strMessagePartValue;
										}
										// New rows go to the end numbered with the current
										// counter; records with other IDs for an unknown name are
										// dropped.
										containerEEPROMParameter.settingList.add(set);
										iEEPROMParameterNumber++;
									}
									else if(iMeldungsID==2) {
										USetting set = new USetting();
										set.number = iEEPROMParameterNumber;
										set.change  = false;
										set.name = strMessagePartModulNummer;
										set.strHelpText = strMessagePartValue;
										set.strFlags = strMessagePartComment;
										containerEEPROMParameter.settingList.add(set);
										iEEPROMParameterNumber++;
									}
								}
							}							
							// Moves the scan past the frame: with the loop's i++ the next scan
							// starts 16+padded+16 chars after this frame's start, which for a
							// frame without status chars is the first char after its trailer. The
							// new position is saved so later parses begin there.
							i+=(iHeaderSizeAtBegin+iUserDataLengthModulo4+15);
							iStartDecodeDataAtIndex = i;	//neuen Start merken
						}
					}
				}
			}
		}
		// The table is rebuilt after every parse call, even when no frame was decoded.
		UpdateDataView();
	}
	

	
	/**
	 * The controller list is not cleared here; the read button clears it before this adds "GCT-xxxx".
	 */
	public void initTimerGetEEPROMParameterVariablenAtStart() {
		// Prepares the EEPROM read, which builds the rows from scratch: clears the settings and
		// containerList, empties the table, resets the shared decode state and saves and disables
		// the data object's polling settings. Unlike the all-parameter start it posts no port
		// message.
		containerEEPROMParameter.settingList.clear();
		containerList.clear();
		dia.model.setRowCount(0);
		containerEEPROMParameter.controller.add("GCT-xxxx");
		containerEEPROMParameter.name = "";
		containerEEPROMParameter.path = "";
		containerEEPROMParameter.comment = "";
		containerList.add(containerEEPROMParameter);
		iEEPROMParameterNumber = 0;
		iStartDecodeDataAtIndex = 0;
		bDataTransferEndDetected = false;
		iThreadReadIdleTimeTemp = data.iThreadReadIdleTime;
		bThreadGetUSBControlStatusAutoTemp = data.bThreadGetUSBControlStatusAuto;
		data.bThreadGetUSBControlStatusAuto  = false;
		data.iThreadReadIdleTime = 0;
		bGetEEPROMParameter = true;
		iGetEEPROMParameterRxSizeTemp = 0;
		strReceiveEEPROMParameter = "";
		bGetUserSettingsError = false;
		lGetEEPROMParameterRxLastTime = System.currentTimeMillis();
		lGetEEPROMParameterTimeAtStart = lGetEEPROMParameterRxLastTime;
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "initTimerGetEEPROMParameterVariablenAtStart: "+strTime);
	}
	/**
	 * Ends the EEPROM read; the rows stay for the help-text read to fill next.
	 */
	public void initTimerGetEEPROMParameterVariablenAtStop() {
		data.iThreadReadIdleTime = iThreadReadIdleTimeTemp;
		data.bThreadGetUSBControlStatusAuto  = bThreadGetUSBControlStatusAutoTemp;
		bGetEEPROMParameter = false;
		iGetEEPROMParameterRxSizeTemp = 0;
		strReceiveEEPROMParameter = "";
		bGetUserSettingsError = false;
		lGetEEPROMParameterRxLastTime = System.currentTimeMillis();
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		data.logMessage(Level.INFO, "initTimerGetEEPROMParameterVariablenAtStop: "+strTime);
	}
	
	
	/**
	 * Same polling scheme as the all-parameter task. Its end branch hands over to the help-text
	 * read instead of finishing, so one read yields EEPROM values followed by help texts and
	 * flags.
	 */
	ActionListener timerGetEEPROMParameterTask = new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  if(bGetEEPROMParameter){
				  if((System.currentTimeMillis()-lGetEEPROMParameterRxLastTime)<=iGetEEPROMParameterRxLastTimeDiffMax&&bDataTransferEndDetected==false){//dauert noch evt. weiter Daten zu empfangen
					  if(strReceiveEEPROMParameter.length()!=iGetEEPROMParameterRxSizeTemp) {
						  iGetEEPROMParameterRxSizeTemp = strReceiveEEPROMParameter.length();
						  lGetEEPROMParameterRxLastTime = System.currentTimeMillis();
						  parseCortexProtokollAsciiEEPROMParameter();
					  }
				  }
				  else{//Datentransfer Beenden
					  timerGetEEPROMParameter.stop();
					  bDataTransferEndDetected = false;
					  data.logMessage(Level.INFO, "EEPROM: ReadTimeLast(+3s Timeout): ");
					  // Times the final parse and logs the milliseconds it took.
					  long lParserTime = System.currentTimeMillis();
					  parseCortexProtokollAsciiEEPROMParameter();	//was im letzten Intervall kam
					  data.logMessage(Level.INFO, "Parser: "+Integer.toString((int)(System.currentTimeMillis() - lParserTime)));
					  // AtStop must run before the help-text AtStart: both use the same
					  // saved-settings fields, and the reverse order would save the 0 and false of
					  // the running read and restore those at the end.
					  initTimerGetEEPROMParameterVariablenAtStop();
					  initTimerGetParameterHilfeTextVariablenAtStart();
					  // The help-text flag is already set by its AtStart, so no reply to the
					  // request below is lost.
					  timerGetParameterHilfeText.start();
					  requestGetParameterHilfeText();
					  // The program buttons are enabled now, while the help-text read is still
					  // running.
					  dia.getProgButton().setEnabled(true);
					  dia.getProgButtonOnlyChanged().setEnabled(true);
				  }
			  }
			  
			  if(bGetUserSettingsError){
				  initTimerGetEEPROMParameterVariablenAtStop();
				  timerGetEEPROMParameter.stop();
			  }
			  
		  }
	};
	Timer timerGetEEPROMParameter = new Timer(100, timerGetEEPROMParameterTask);

	
	
	/**
	 * EEPROM Parameter parsen
	 */
	void parseCortexProtokollAsciiEEPROMParameter() {
		// Decodes EEPROM frames with the same layout as the all-parameter parser, but each setting
		// record appends a new row in arrival order, so it relies on its AtStart having cleared
		// the list and on iStartDecodeDataAtIndex to add no frame twice.
		int iHeaderSizeAtBegin = 16;
		int iHeaderSizeAtEnd = 16;
		int iHeaderSizeAtUserData = 24;
		int iProtokollLengthWithOutUserData = iHeaderSizeAtBegin + iHeaderSizeAtUserData + iHeaderSizeAtEnd;
		if(strReceiveEEPROMParameter.length()<iProtokollLengthWithOutUserData) {
			return;
		}
		for(int i = iStartDecodeDataAtIndex; i < (strReceiveEEPROMParameter.length()-iProtokollLengthWithOutUserData);i++) {
			if( !(i+38<=strReceiveEEPROMParameter.length())) {
				continue;
			}
			
			//Protokollanfang erkennen
			boolean bProtokollBegin = false;
			if(strReceiveEEPROMParameter.charAt(i+0)=='['&&
			   strReceiveEEPROMParameter.charAt(i+3)==':'&&
			   strReceiveEEPROMParameter.charAt(i+4)=='0'&&
			   strReceiveEEPROMParameter.charAt(i+5)=='x'&&
			   strReceiveEEPROMParameter.charAt(i+14)=='#'&&
			   strReceiveEEPROMParameter.charAt(i+15)=='['&&
			   strReceiveEEPROMParameter.charAt(i+16)=='0'&&
			   strReceiveEEPROMParameter.charAt(i+17)=='x'&&
			   strReceiveEEPROMParameter.charAt(i+26)=='m'&&
			   strReceiveEEPROMParameter.charAt(i+27)=='s'&&
			   strReceiveEEPROMParameter.charAt(i+28)=='0'&&
			   strReceiveEEPROMParameter.charAt(i+29)=='x'&&
			   strReceiveEEPROMParameter.charAt(i+38)==':')
			{
				bProtokollBegin = true;
			}
			if( bProtokollBegin){
				//Laenge der Nutzdaten (8 Hex-Zeichen)
				StringBuilder strUserDataLength = new StringBuilder();
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+6)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+7)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+8)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+9)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+10)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+11)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+12)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMParameter.charAt(i+13)&0xff));
				
				int iUserDataLength = Converter.hexString2int(strUserDataLength.toString());
				// Coarse buffer test: at least 56 chars plus the stated length; the exact test
				// from i follows.
				if(strReceiveEEPROMParameter.length()>=(iProtokollLengthWithOutUserData+iUserDataLength)) {
					int iUserDataLengthModulo4 = 0;
					if((iUserDataLength%4)>0) {
						iUserDataLengthModulo4 = iUserDataLength + ( 4 -  (iUserDataLength%4));	//Byte-Align
					}
					else {
						iUserDataLengthModulo4 = iUserDataLength;
					}
					if((i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iHeaderSizeAtEnd) <= strReceiveEEPROMParameter.length()){
						
						
						boolean bProtokollRev1End = false;
						
						if(	strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+0)==']' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+1)=='#' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+2)=='0' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+3)=='x' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+12)==':' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+15)==']') {
								
								bProtokollRev1End = true;
						}
						
						boolean bProtokollRev2End = false;
						int iGloballStatusBytesLength = 4;
						if(bProtokollRev1End==false) {
							if( (i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+iHeaderSizeAtEnd) > strReceiveEEPROMParameter.length()) {
								continue;
							}
							
							//Protokollende mit 4 globalen Status-Bytes
							if(	strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+0)==']' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+1)=='#' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+2)=='0' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+3)=='x' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+12)==':' &&
								strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+15)==']') {
								
								bProtokollRev2End = true;
							}
						}
						
						if(bProtokollRev1End||bProtokollRev2End) {
							
							if(bProtokollRev1End) {
								iGloballStatusBytesLength = 0;
							}
							else if(bProtokollRev2End) {
								iGloballStatusBytesLength = 4;
							}
							
							StringBuilder strUrsprungsKennung = new StringBuilder();
							if(strReceiveEEPROMParameter.charAt(i+1)=='B'||strReceiveEEPROMParameter.charAt(i+1)=='b'){
								strUrsprungsKennung.append((char)(strReceiveEEPROMParameter.charAt(i+1)&0xff));
							}
							else if(strReceiveEEPROMParameter.charAt(i+1)=='A'||strReceiveEEPROMParameter.charAt(i+1)=='a') {
								strUrsprungsKennung.append((char)(strReceiveEEPROMParameter.charAt(i+1)&0xff));
							}
							else {
								strUrsprungsKennung.append("undefiniert!!!");
							}

							
							StringBuilder strTypKlassifizierung = new StringBuilder();
							if(strReceiveEEPROMParameter.charAt(i+2)=='P'||strReceiveEEPROMParameter.charAt(i+2)=='p'){
								strTypKlassifizierung.append((char)(strReceiveEEPROMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMParameter.charAt(i+2)=='R'||strReceiveEEPROMParameter.charAt(i+2)=='r') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMParameter.charAt(i+2)=='E'||strReceiveEEPROMParameter.charAt(i+2)=='e') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMParameter.charAt(i+2)=='W'||strReceiveEEPROMParameter.charAt(i+2)=='w') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMParameter.charAt(i+2)=='I'||strReceiveEEPROMParameter.charAt(i+2)=='i') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMParameter.charAt(i+2)&0xff));
							}
							else {
								strTypKlassifizierung.append("undefiniert!!!");
							}

							String strTimeStampTemp = strReceiveEEPROMParameter.substring(i+18,i+26);
							Converter.hexString2int(strTimeStampTemp);
							
							String strMessageCodeBootTemp = strReceiveEEPROMParameter.substring(i+30,i+34);
							int iMessageCodeBoot = Converter.hexString2int(strMessageCodeBootTemp);
							
							String strMeldungsIDTemp = strReceiveEEPROMParameter.substring(i+34,i+38);
							int iMeldungsID = Converter.hexString2int(strMeldungsIDTemp);
							
							String strMessage = strReceiveEEPROMParameter.substring(i+iHeaderSizeAtBegin+iHeaderSizeAtUserData,i+iHeaderSizeAtBegin+iUserDataLength);
							
							
							int iCRC = 0;
							StringBuilder strCRC = new StringBuilder();
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+4)&0xff)); //CRC 8
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+5)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+6)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+7)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+8)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+9)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+10)&0xff));
							strCRC.append((char)(strReceiveEEPROMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+11)&0xff));
							iCRC = Converter.hexString2int(strCRC.toString());

							// Limit 3 keeps every colon after the second in the value. Example:
							// "c:12,3:a:b" gives [c, 12,3, a:b].
							String[] strMessageParts = strMessage.split(":", 3);	//der Wert darf selbst ":" enthalten
							int iStrMessageParts = strMessageParts.length;
							USetting set = null;
							String strMessagePartComment = "";
							String strMessagePartModulNummer = "";
							String strMessagePartValue = "";
							if(iStrMessageParts>=1) {
								strMessagePartComment = strMessageParts[0];
							}	
							if(iStrMessageParts>=2) {
								strMessagePartModulNummer = strMessageParts[1];
							}
							if(iStrMessageParts>=3) {
								strMessagePartValue = strMessageParts[2];
							}
							
							while(strMessagePartModulNummer.startsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(1,strMessagePartModulNummer.length());
							}
							while(strMessagePartModulNummer.endsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(0,strMessagePartModulNummer.length()-1);
							}
							while(strMessagePartValue.startsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(1,strMessagePartValue.length());
							}
							while(strMessagePartValue.endsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(0,strMessagePartValue.length()-1);
							}
							
							if(iMessageCodeBoot==13&&iMeldungsID==3) {	//Meldung ignorieren
							}
							else if(iMessageCodeBoot==29&&iMeldungsID==3) {	//Ende der Datenuebertragung
								bDataTransferEndDetected = true;
							}
							else{
								// Only number, name, comment and value are stored here; help text
								// and flags come later from the help-text read, by position.
								set = new USetting();
								set.number = iEEPROMParameterNumber;
								set.change  = false;
								set.name = strMessagePartModulNummer;
								set.strComment = strMessagePartComment;
								// (UEEP) values become both old and new value; for any other
								// comment the comment text itself is kept and the values stay as a
								// new USetting has them.
								if(strMessagePartComment.contains("(UEEP)")) {
									if(!strMessagePartComment.contains("replaces")) {
										set.oldValue = strMessagePartValue;
										set.newValue = set.oldValue;
										set.strComment = "EEPROM-Value: defined";
									}
									else	//replaces...
										set.strComment = "EEPROM-Value: not defined";
								}
								containerEEPROMParameter.settingList.add(set);
								iEEPROMParameterNumber++;
							}
						
							// Same skip as in the all-parameter parser.
							i+=(iHeaderSizeAtBegin+iUserDataLengthModulo4+15);
							iStartDecodeDataAtIndex = i;	//neuen Start merken
						}
					}
				}
			}
		}		
		UpdateDataView();
	}
	
	

	
	
	/**
	 * Prepares the factory-value read. The rows are kept and only filled, so the counter restarts
	 * at 0 to walk them from the first; the buffer and decode position are reset and the polling
	 * settings saved and disabled.
	 */
	public void initTimerGetEEPROMFactoryParameterVariablenAtStart() {
		iEEPROMParameterNumber = 0;
		bDataTransferEndDetected = false;
		iStartDecodeDataAtIndex = 0;
		iThreadReadIdleTimeTemp = data.iThreadReadIdleTime;
		bThreadGetUSBControlStatusAutoTemp = data.bThreadGetUSBControlStatusAuto;
		data.iThreadReadIdleTime = 0;
		data.bThreadGetUSBControlStatusAuto  = false;
		bGetEEPROMFactoryParameter = true;
		iGetEEPROMFactoryParameterRxSizeTemp = 0;
		strReceiveEEPROMFactoryParameter = "";
		bGetUserSettingsError = false;
		lGetEEPROMFactoryParameterRxLastTime = System.currentTimeMillis();
		lGetEEPROMFactoryParameterTimeAtStart = lGetEEPROMFactoryParameterRxLastTime;
	}
	/**
	 * Restores the polling settings and clears the factory buffer; the filled values stay in the
	 * rows.
	 */
	public void initTimerGetEEPROMFactoryParameterVariablenAtStop() {
		data.iThreadReadIdleTime = iThreadReadIdleTimeTemp;
		data.bThreadGetUSBControlStatusAuto  = bThreadGetUSBControlStatusAutoTemp;
		bGetEEPROMFactoryParameter = false;
		iGetEEPROMFactoryParameterRxSizeTemp = 0;
		strReceiveEEPROMFactoryParameter = "";
		bGetUserSettingsError = false;
		lGetEEPROMFactoryParameterRxLastTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Same polling scheme as the other reads; at the end it enables the RAM and factory buttons
	 * only while the read-all toggle is selected.
	 */
	ActionListener timerGetEEPROMFactoryParameterTask = new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  if(bGetEEPROMFactoryParameter){
				  if((System.currentTimeMillis()-lGetEEPROMFactoryParameterRxLastTime)<=iGetEEPROMFactoryParameterRxLastTimeDiffMax&&bDataTransferEndDetected==false){//dauert noch evt. weiter Daten zu empfangen
					  if(strReceiveEEPROMFactoryParameter.length()!=iGetEEPROMFactoryParameterRxSizeTemp) {
						  iGetEEPROMFactoryParameterRxSizeTemp = strReceiveEEPROMFactoryParameter.length();
						  lGetEEPROMFactoryParameterRxLastTime = System.currentTimeMillis();
						  parseCortexProtokollAsciiEEPROMFactoryParameter();
					  }
				  }
				  else{//Datentransfer Beenden
					  timerGetEEPROMFactoryParameter.stop();
					  bDataTransferEndDetected = false;
					  // The logged read time runs from the start to the last growth of the buffer,
					  // not to the timeout.
					  data.logMessage(Level.INFO, "EEPROM-Factory: ReadTime: "+Integer.toString((int)(lGetEEPROMFactoryParameterRxLastTime-lGetEEPROMFactoryParameterTimeAtStart))+" ms");
					  long lParserTime = System.currentTimeMillis();
					  parseCortexProtokollAsciiEEPROMFactoryParameter();	//was im letzten Intervall kam
					  data.logMessage(Level.INFO, "Parser: "+Integer.toString((int)(System.currentTimeMillis() - lParserTime)));
					  initTimerGetEEPROMFactoryParameterVariablenAtStop();
					  if(dia.getJToggleButtonReadAllSettings().isSelected()){
						  dia.getJRamSettingsButton().setEnabled(true);
						  dia.getFactoryButton().setEnabled(true);
					  }
				  }
			  }
			  
			  if(bGetUserSettingsError){
				  initTimerGetEEPROMFactoryParameterVariablenAtStop();
				  timerGetEEPROMFactoryParameter.stop();
			  }
			  
		  }
	};
	Timer timerGetEEPROMFactoryParameter = new Timer(100, timerGetEEPROMFactoryParameterTask);
	
	
	
	/**
	 * Decodes factory frames with the same frame layout; each setting record writes its value into
	 * the row at the counter position.
	 */
	void parseCortexProtokollAsciiEEPROMFactoryParameter() {
		int iHeaderSizeAtBegin = 16;
		int iHeaderSizeAtEnd = 16;
		int iHeaderSizeAtUserData = 24;
		int iProtokollLengthWithOutUserData = iHeaderSizeAtBegin + iHeaderSizeAtUserData + iHeaderSizeAtEnd;
		if(strReceiveEEPROMFactoryParameter.length()<iProtokollLengthWithOutUserData) {
			return;
		}
		for(int i = iStartDecodeDataAtIndex; i < (strReceiveEEPROMFactoryParameter.length()-iProtokollLengthWithOutUserData);i++) {
			if( !(i+38<=strReceiveEEPROMFactoryParameter.length())) {
				continue;
			}
			
			//Protokollanfang erkennen
			boolean bProtokollBegin = false;
			if(strReceiveEEPROMFactoryParameter.charAt(i+0)=='['&&
			   strReceiveEEPROMFactoryParameter.charAt(i+3)==':'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+4)=='0'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+5)=='x'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+14)=='#'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+15)=='['&&
			   strReceiveEEPROMFactoryParameter.charAt(i+16)=='0'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+17)=='x'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+26)=='m'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+27)=='s'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+28)=='0'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+29)=='x'&&
			   strReceiveEEPROMFactoryParameter.charAt(i+38)==':')
			{
				bProtokollBegin = true;
			}
			if( bProtokollBegin){
				//Laenge der Nutzdaten (8 Hex-Zeichen)
				StringBuilder strUserDataLength = new StringBuilder();
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+6)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+7)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+8)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+9)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+10)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+11)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+12)&0xff));
				strUserDataLength.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+13)&0xff));
				
				int iUserDataLength = Converter.hexString2int(strUserDataLength.toString());
				if(strReceiveEEPROMFactoryParameter.length()>=(iProtokollLengthWithOutUserData+iUserDataLength)) {
					int iUserDataLengthModulo4 = 0;
					if((iUserDataLength%4)>0) {
						iUserDataLengthModulo4 = iUserDataLength + ( 4 -  (iUserDataLength%4));	//Byte-Align
					}
					else {
						iUserDataLengthModulo4 = iUserDataLength;
					}
					if((i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iHeaderSizeAtEnd) <= strReceiveEEPROMFactoryParameter.length()){
						
						
						boolean bProtokollRev1End = false;
						
						if(	strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+0)==']' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+1)=='#' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+2)=='0' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+3)=='x' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+12)==':' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+15)==']') {
								
								bProtokollRev1End = true;
						}
						
						boolean bProtokollRev2End = false;
						int iGloballStatusBytesLength = 4;
						if(bProtokollRev1End==false) {
							if( (i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+iHeaderSizeAtEnd) > strReceiveEEPROMFactoryParameter.length()) {
								continue;
							}
							
							//Protokollende mit 4 globalen Status-Bytes
							if(	strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+0)==']' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+1)=='#' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+2)=='0' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+3)=='x' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+12)==':' &&
								strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+15)==']') {
								
								bProtokollRev2End = true;
							}
						}
						
						if(bProtokollRev1End||bProtokollRev2End) {
							
							if(bProtokollRev1End) {
								iGloballStatusBytesLength = 0;
							}
							else if(bProtokollRev2End) {
								iGloballStatusBytesLength = 4;
							}
							
							StringBuilder strUrsprungsKennung = new StringBuilder();
							if(strReceiveEEPROMFactoryParameter.charAt(i+1)=='B'||strReceiveEEPROMFactoryParameter.charAt(i+1)=='b'){
								strUrsprungsKennung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+1)&0xff));
							}
							else if(strReceiveEEPROMFactoryParameter.charAt(i+1)=='A'||strReceiveEEPROMFactoryParameter.charAt(i+1)=='a') {
								strUrsprungsKennung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+1)&0xff));
							}
							else {
								strUrsprungsKennung.append("undefiniert!!!");
							}

							
							StringBuilder strTypKlassifizierung = new StringBuilder();
							if(strReceiveEEPROMFactoryParameter.charAt(i+2)=='P'||strReceiveEEPROMFactoryParameter.charAt(i+2)=='p'){
								strTypKlassifizierung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMFactoryParameter.charAt(i+2)=='R'||strReceiveEEPROMFactoryParameter.charAt(i+2)=='r') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMFactoryParameter.charAt(i+2)=='E'||strReceiveEEPROMFactoryParameter.charAt(i+2)=='e') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMFactoryParameter.charAt(i+2)=='W'||strReceiveEEPROMFactoryParameter.charAt(i+2)=='w') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveEEPROMFactoryParameter.charAt(i+2)=='I'||strReceiveEEPROMFactoryParameter.charAt(i+2)=='i') {
								strTypKlassifizierung.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+2)&0xff));
							}
							else {
								strTypKlassifizierung.append("undefiniert!!!");
							}

							String strTimeStampTemp = strReceiveEEPROMFactoryParameter.substring(i+18,i+26);
							Converter.hexString2int(strTimeStampTemp);
							
							String strMessageCodeBootTemp = strReceiveEEPROMFactoryParameter.substring(i+30,i+34);
							int iMessageCodeBoot = Converter.hexString2int(strMessageCodeBootTemp);
							
							String strMeldungsIDTemp = strReceiveEEPROMFactoryParameter.substring(i+34,i+38);
							int iMeldungsID = Converter.hexString2int(strMeldungsIDTemp);
							
							String strMessage = strReceiveEEPROMFactoryParameter.substring(i+iHeaderSizeAtBegin+iHeaderSizeAtUserData,i+iHeaderSizeAtBegin+iUserDataLength);
							
							
							int iCRC = 0;
							StringBuilder strCRC = new StringBuilder();
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+4)&0xff)); //CRC 8
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+5)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+6)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+7)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+8)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+9)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+10)&0xff));
							strCRC.append((char)(strReceiveEEPROMFactoryParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+11)&0xff));
							iCRC = Converter.hexString2int(strCRC.toString());

							String[] strMessageParts = strMessage.split(":", 3);	//der Wert darf selbst ":" enthalten
							int iStrMessageParts = strMessageParts.length;
							USetting set = null;
							String strMessagePartComment = "";
							String strMessagePartModulNummer = "";
							String strMessagePartValue = "";
							if(iStrMessageParts>=1) {
								strMessagePartComment = strMessageParts[0];
							}	
							if(iStrMessageParts>=2) {
								strMessagePartModulNummer = strMessageParts[1];
							}
							if(iStrMessageParts>=3) {
								strMessagePartValue = strMessageParts[2];
							}
							
							while(strMessagePartModulNummer.startsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(1,strMessagePartModulNummer.length());
							}
							while(strMessagePartModulNummer.endsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(0,strMessagePartModulNummer.length()-1);
							}
							while(strMessagePartValue.startsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(1,strMessagePartValue.length());
							}
							while(strMessagePartValue.endsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(0,strMessagePartValue.length()-1);
							}
							
							if(iMessageCodeBoot==13&&iMeldungsID==3) {	//Meldung ignorieren
							}
							else if(iMessageCodeBoot==29&&iMeldungsID==3) {	//Ende der Datenuebertragung
								bDataTransferEndDetected = true;
							}
							else if(iEEPROMParameterNumber<containerEEPROMParameter.settingList.size()) {
								// Values are matched by position, not by name. Records beyond the
								// list that the EEPROM read (or a file load) produced are skipped.
								set = containerEEPROMParameter.settingList.get(iEEPROMParameterNumber);
								set.factorySettings = strMessagePartValue;
								containerEEPROMParameter.settingList.set(iEEPROMParameterNumber, set);
								iEEPROMParameterNumber++;
							}
						
							i+=(iHeaderSizeAtBegin+iUserDataLengthModulo4+15);
							iStartDecodeDataAtIndex = i;	//neuen Start merken
						}
					}
				}
			}
		}		
		UpdateDataView();
	}
	

	
	
	
	
	/**
	 * Prepares the RAM read like the factory read: rows are kept and filled by position from the
	 * first.
	 */
	public void initTimerGetRAMParameterVariablenAtStart() {
		iEEPROMParameterNumber = 0;
		bDataTransferEndDetected = false;
		iStartDecodeDataAtIndex = 0;
		iThreadReadIdleTimeTemp = data.iThreadReadIdleTime;
		bThreadGetUSBControlStatusAutoTemp = data.bThreadGetUSBControlStatusAuto;
		data.iThreadReadIdleTime = 0;
		data.bThreadGetUSBControlStatusAuto  = false;
		bGetRAMParameter = true;
		iGetRAMParameterRxSizeTemp = 0;
		strReceiveRAMParameter = "";
		bGetUserSettingsError = false;
		lGetRAMParameterRxLastTime = System.currentTimeMillis();
		lGetRAMParameterTimeAtStart = lGetRAMParameterRxLastTime;
	}
	public void initTimerGetRAMParameterVariablenAtStop() {
		data.iThreadReadIdleTime = iThreadReadIdleTimeTemp;
		data.bThreadGetUSBControlStatusAuto  = bThreadGetUSBControlStatusAutoTemp;
		bGetRAMParameter = false;
		iGetRAMParameterRxSizeTemp = 0;
		strReceiveRAMParameter = "";
		bGetUserSettingsError = false;
		lGetRAMParameterRxLastTime = System.currentTimeMillis();
	}
	
	
	/**
	 * Same polling scheme; at the end, if the read-all toggle is selected, it enables and clicks
	 * the factory button and then deselects the toggle.
	 */
	ActionListener timerGetRAMParameterTask = new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  if(bGetRAMParameter){
				  if((System.currentTimeMillis()-lGetRAMParameterRxLastTime)<=iGetRAMParameterRxLastTimeDiffMax&&bDataTransferEndDetected==false){//dauert noch evt. weiter Daten zu empfangen
					  if(strReceiveRAMParameter.length()!=iGetRAMParameterRxSizeTemp) {
						  iGetRAMParameterRxSizeTemp = strReceiveRAMParameter.length();
						  lGetRAMParameterRxLastTime = System.currentTimeMillis();
						  parseCortexProtokollAsciiRAMParameter();
					  }
				  }
				  else{		//Datentransfer Beenden
					  timerGetRAMParameter.stop();
					  bDataTransferEndDetected = false;
					  data.logMessage(Level.INFO, "RAM: ReadTime: "+Integer.toString((int)(lGetRAMParameterRxLastTime-lGetRAMParameterTimeAtStart))+" ms");
					  long lParserTime = System.currentTimeMillis();
					  parseCortexProtokollAsciiRAMParameter();	//was im letzten Intervall kam
					  data.logMessage(Level.INFO, "Parser: "+Integer.toString((int)(System.currentTimeMillis() - lParserTime)));
					  initTimerGetRAMParameterVariablenAtStop();
					  
					  if(dia.getJToggleButtonReadAllSettings().isSelected()){
						  dia.getFactoryButton().setEnabled(true);
						  dia.getFactoryButton().doClick();
						  dia.getJToggleButtonReadAllSettings().setSelected(false);
					  }
				  }
			  }
			  
			  if(bGetUserSettingsError){
				  initTimerGetRAMParameterVariablenAtStop();
				  timerGetRAMParameter.stop();
			  }
			  
		  }
	};
	Timer timerGetRAMParameter = new Timer(100, timerGetRAMParameterTask);
	
	
	
	/**
	 * Decodes RAM frames; each setting record writes the RAM value of the row at the counter
	 * position.
	 */
	void parseCortexProtokollAsciiRAMParameter() {
		int iHeaderSizeAtBegin = 16;
		int iHeaderSizeAtEnd = 16;
		int iHeaderSizeAtUserData = 24;
		int iProtokollLengthWithOutUserData = iHeaderSizeAtBegin + iHeaderSizeAtUserData + iHeaderSizeAtEnd;
		if(strReceiveRAMParameter.length()<iProtokollLengthWithOutUserData) {
			return;
		}
		for(int i = iStartDecodeDataAtIndex; i < (strReceiveRAMParameter.length()-iProtokollLengthWithOutUserData);i++) {
			if( !(i+38<=strReceiveRAMParameter.length())) {
				continue;
			}
			
			//Protokollanfang erkennen
			boolean bProtokollBegin = false;
			if(strReceiveRAMParameter.charAt(i+0)=='['&&
			   strReceiveRAMParameter.charAt(i+3)==':'&&
			   strReceiveRAMParameter.charAt(i+4)=='0'&&
			   strReceiveRAMParameter.charAt(i+5)=='x'&&
			   strReceiveRAMParameter.charAt(i+14)=='#'&&
			   strReceiveRAMParameter.charAt(i+15)=='['&&
			   strReceiveRAMParameter.charAt(i+16)=='0'&&
			   strReceiveRAMParameter.charAt(i+17)=='x'&&
			   strReceiveRAMParameter.charAt(i+26)=='m'&&
			   strReceiveRAMParameter.charAt(i+27)=='s'&&
			   strReceiveRAMParameter.charAt(i+28)=='0'&&
			   strReceiveRAMParameter.charAt(i+29)=='x'&&
			   strReceiveRAMParameter.charAt(i+38)==':')
			{
				bProtokollBegin = true;
			}
			if( bProtokollBegin){
				//Laenge der Nutzdaten (8 Hex-Zeichen)
				StringBuilder strUserDataLength = new StringBuilder();
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+6)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+7)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+8)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+9)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+10)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+11)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+12)&0xff));
				strUserDataLength.append((char)(strReceiveRAMParameter.charAt(i+13)&0xff));
				
				int iUserDataLength = Converter.hexString2int(strUserDataLength.toString());
				if(strReceiveRAMParameter.length()>=(iProtokollLengthWithOutUserData+iUserDataLength)) {
					int iUserDataLengthModulo4 = 0;
					if((iUserDataLength%4)>0) {
						iUserDataLengthModulo4 = iUserDataLength + ( 4 -  (iUserDataLength%4));	//Byte-Align
					}
					else {
						iUserDataLengthModulo4 = iUserDataLength;
					}
					if((i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iHeaderSizeAtEnd) <= strReceiveRAMParameter.length()){
						
						
						boolean bProtokollRev1End = false;
						
						if(	strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+0)==']' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+1)=='#' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+2)=='0' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+3)=='x' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+12)==':' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+15)==']') {
								
								bProtokollRev1End = true;
						}
						
						boolean bProtokollRev2End = false;
						int iGloballStatusBytesLength = 4;
						if(bProtokollRev1End==false) {
							if( (i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+iHeaderSizeAtEnd) > strReceiveRAMParameter.length()) {
								continue;
							}
							
							//Protokollende mit 4 globalen Status-Bytes
							if(	strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+0)==']' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+1)=='#' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+2)=='0' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+3)=='x' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+12)==':' &&
								strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+15)==']') {
								
								bProtokollRev2End = true;
							}
						}
						
						if(bProtokollRev1End||bProtokollRev2End) {
							
							if(bProtokollRev1End) {
								iGloballStatusBytesLength = 0;
							}
							else if(bProtokollRev2End) {
								iGloballStatusBytesLength = 4;
							}
							
							StringBuilder strUrsprungsKennung = new StringBuilder();
							if(strReceiveRAMParameter.charAt(i+1)=='B'||strReceiveRAMParameter.charAt(i+1)=='b'){
								strUrsprungsKennung.append((char)(strReceiveRAMParameter.charAt(i+1)&0xff));
							}
							else if(strReceiveRAMParameter.charAt(i+1)=='A'||strReceiveRAMParameter.charAt(i+1)=='a') {
								strUrsprungsKennung.append((char)(strReceiveRAMParameter.charAt(i+1)&0xff));
							}
							else {
								strUrsprungsKennung.append("undefiniert!!!");
							}

							
							StringBuilder strTypKlassifizierung = new StringBuilder();
							if(strReceiveRAMParameter.charAt(i+2)=='P'||strReceiveRAMParameter.charAt(i+2)=='p'){
								strTypKlassifizierung.append((char)(strReceiveRAMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveRAMParameter.charAt(i+2)=='R'||strReceiveRAMParameter.charAt(i+2)=='r') {
								strTypKlassifizierung.append((char)(strReceiveRAMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveRAMParameter.charAt(i+2)=='E'||strReceiveRAMParameter.charAt(i+2)=='e') {
								strTypKlassifizierung.append((char)(strReceiveRAMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveRAMParameter.charAt(i+2)=='W'||strReceiveRAMParameter.charAt(i+2)=='w') {
								strTypKlassifizierung.append((char)(strReceiveRAMParameter.charAt(i+2)&0xff));
							}
							else if(strReceiveRAMParameter.charAt(i+2)=='I'||strReceiveRAMParameter.charAt(i+2)=='i') {
								strTypKlassifizierung.append((char)(strReceiveRAMParameter.charAt(i+2)&0xff));
							}
							else {
								strTypKlassifizierung.append("undefiniert!!!");
							}

							String strTimeStampTemp = strReceiveRAMParameter.substring(i+18,i+26);
							Converter.hexString2int(strTimeStampTemp);
							
							String strMessageCodeBootTemp = strReceiveRAMParameter.substring(i+30,i+34);
							int iMessageCodeBoot = Converter.hexString2int(strMessageCodeBootTemp);
							
							String strMeldungsIDTemp = strReceiveRAMParameter.substring(i+34,i+38);
							int iMeldungsID = Converter.hexString2int(strMeldungsIDTemp);
							
							String strMessage = strReceiveRAMParameter.substring(i+iHeaderSizeAtBegin+iHeaderSizeAtUserData,i+iHeaderSizeAtBegin+iUserDataLength);
							
							
							int iCRC = 0;
							StringBuilder strCRC = new StringBuilder();
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+4)&0xff)); //CRC 8
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+5)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+6)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+7)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+8)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+9)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+10)&0xff));
							strCRC.append((char)(strReceiveRAMParameter.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+11)&0xff));
							iCRC = Converter.hexString2int(strCRC.toString());

							String[] strMessageParts = strMessage.split(":", 3);	//der Wert darf selbst ":" enthalten
							int iStrMessageParts = strMessageParts.length;
							USetting set = null;
							String strMessagePartComment = "";
							String strMessagePartModulNummer = "";
							String strMessagePartValue = "";
							if(iStrMessageParts>=1) {
								strMessagePartComment = strMessageParts[0];
							}	
							if(iStrMessageParts>=2) {
								strMessagePartModulNummer = strMessageParts[1];
							}
							if(iStrMessageParts>=3) {
								strMessagePartValue = strMessageParts[2];
							}
							
							while(strMessagePartModulNummer.startsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(1,strMessagePartModulNummer.length());
							}
							while(strMessagePartModulNummer.endsWith(" ")) {
								if(strMessagePartModulNummer.length()>0)
									strMessagePartModulNummer = strMessagePartModulNummer.substring(0,strMessagePartModulNummer.length()-1);
							}
							while(strMessagePartValue.startsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(1,strMessagePartValue.length());
							}
							while(strMessagePartValue.endsWith(" ")) {
								if(strMessagePartValue.length()>0)
									strMessagePartValue = strMessagePartValue.substring(0,strMessagePartValue.length()-1);
							}
							
							if(iMessageCodeBoot==13&&iMeldungsID==3) {	//Meldung ignorieren
							}
							else if(iMessageCodeBoot==29&&iMeldungsID==3) {	//Ende der Datenuebertragung
								bDataTransferEndDetected = true;
							}
							else if(iEEPROMParameterNumber<containerEEPROMParameter.settingList.size()) {
								set = containerEEPROMParameter.settingList.get(iEEPROMParameterNumber);
								// The RAM value of row 35,1 is what itemSelected and makePrgData
								// test for t to detect the board's expert mode.
								set.ramSettings = strMessagePartValue;
								containerEEPROMParameter.settingList.set(iEEPROMParameterNumber, set);
								iEEPROMParameterNumber++;
							}
						
							i+=(iHeaderSizeAtBegin+iUserDataLengthModulo4+15);
							iStartDecodeDataAtIndex = i;	//neuen Start merken
						}
					}
				}
			}
		}		
		UpdateDataView();
	}
	

	
	
	
	
	/**
	 * Prepares the help-text read; the EEPROM timer's end branch calls it, so it runs right after
	 * the EEPROM read with the rows in place.
	 */
	public void initTimerGetParameterHilfeTextVariablenAtStart() {
		iEEPROMParameterNumber = 0;
		bDataTransferEndDetected = false;
		iStartDecodeDataAtIndex = 0;
		iThreadReadIdleTimeTemp = data.iThreadReadIdleTime;
		bThreadGetUSBControlStatusAutoTemp = data.bThreadGetUSBControlStatusAuto;
		data.bThreadGetUSBControlStatusAuto  = false;
		data.iThreadReadIdleTime = 0;
		bGetParameterHilfeText = true;
		iGetParameterHilfeTextRxSizeTemp = 0;
		strReceiveParameterHilfeText = "";
		bGetUserSettingsError = false;
		lGetParameterHilfeTextRxLastTime = System.currentTimeMillis();
		lGetParameterHilfeTextTimeAtStart = lGetParameterHilfeTextRxLastTime;
	}
	public void initTimerGetParameterHilfeTextVariablenAtStop() {
		data.iThreadReadIdleTime = iThreadReadIdleTimeTemp;
		data.bThreadGetUSBControlStatusAuto  = bThreadGetUSBControlStatusAutoTemp;
		bGetParameterHilfeText = false;
		iGetParameterHilfeTextRxSizeTemp = 0;
		strReceiveParameterHilfeText = "";
		bGetUserSettingsError = false;
		lGetParameterHilfeTextRxLastTime = System.currentTimeMillis();
	}
	
	
	/**
	 * At the end it either continues the read-all chain by enabling and clicking the RAM button
	 * or, when the toggle is off, enables the program, RAM and factory buttons.
	 */
	ActionListener timerGetParameterHilfeTextTask = new ActionListener() {
		  public void actionPerformed(ActionEvent e) {
			  if(bGetParameterHilfeText){
				  if((System.currentTimeMillis()-lGetParameterHilfeTextRxLastTime)<=iGetParameterHilfeTextRxLastTimeDiffMax&&bDataTransferEndDetected==false){//dauert noch evt. weiter Daten zu empfangen
					  if(strReceiveParameterHilfeText.length()!=iGetParameterHilfeTextRxSizeTemp) {
						  iGetParameterHilfeTextRxSizeTemp = strReceiveParameterHilfeText.length();
						  lGetParameterHilfeTextRxLastTime = System.currentTimeMillis();
						  parseCortexProtokollAsciiParameterHilfeText();
					  }
				  }
				  else{		//Datentransfer Beenden
					  timerGetParameterHilfeText.stop();
					  bDataTransferEndDetected = false;
					  data.logMessage(Level.INFO, "Hilfe-Text: ReadTime: "+Integer.toString((int)(lGetParameterHilfeTextRxLastTime-lGetParameterHilfeTextTimeAtStart))+" ms"); 
					  long lParserTime = System.currentTimeMillis();
					  parseCortexProtokollAsciiParameterHilfeText();	//was im letzten Intervall kam
					  data.logMessage(Level.INFO, "Parser: "+Integer.toString((int)(System.currentTimeMillis() - lParserTime)));
					  initTimerGetParameterHilfeTextVariablenAtStop();
					  
					  if(dia.getJToggleButtonReadAllSettings().isSelected()){
						  dia.getJRamSettingsButton().setEnabled(true);
						  dia.getJRamSettingsButton().doClick();
					  }
					  else{
						  dia.getProgButton().setEnabled(true);
						  dia.getProgButtonOnlyChanged().setEnabled(true);
						  dia.getJRamSettingsButton().setEnabled(true);
						  dia.getFactoryButton().setEnabled(true);
					  }
				  }
			  }
			  if(bGetUserSettingsError){
				  initTimerGetParameterHilfeTextVariablenAtStop();
				  timerGetParameterHilfeText.stop();
			  }
			  
		  }
	};
	Timer timerGetParameterHilfeText = new Timer(100, timerGetParameterHilfeTextTask);
	
	
	
	/**
	 * Decodes help-text frames; each setting record sets flags and help text of the row at the
	 * counter position. Unlike the other parsers, the parts are not trimmed.
	 */
	void parseCortexProtokollAsciiParameterHilfeText() {
		int iHeaderSizeAtBegin = 16;
		int iHeaderSizeAtEnd = 16;
		int iHeaderSizeAtUserData = 24;
		int iProtokollLengthWithOutUserData = iHeaderSizeAtBegin + iHeaderSizeAtUserData + iHeaderSizeAtEnd;
		if(strReceiveParameterHilfeText.length()<iProtokollLengthWithOutUserData) {
			return;
		}
		for(int i = iStartDecodeDataAtIndex; i < (strReceiveParameterHilfeText.length()-iProtokollLengthWithOutUserData);i++) {
			if( !(i+38<=strReceiveParameterHilfeText.length())) {
				continue;
			}
			
			//Protokollanfang erkennen
			boolean bProtokollBegin = false;
			if(strReceiveParameterHilfeText.charAt(i+0)=='['&&
			   strReceiveParameterHilfeText.charAt(i+3)==':'&&
			   strReceiveParameterHilfeText.charAt(i+4)=='0'&&
			   strReceiveParameterHilfeText.charAt(i+5)=='x'&&
			   strReceiveParameterHilfeText.charAt(i+14)=='#'&&
			   strReceiveParameterHilfeText.charAt(i+15)=='['&&
			   strReceiveParameterHilfeText.charAt(i+16)=='0'&&
			   strReceiveParameterHilfeText.charAt(i+17)=='x'&&
			   strReceiveParameterHilfeText.charAt(i+26)=='m'&&
			   strReceiveParameterHilfeText.charAt(i+27)=='s'&&
			   strReceiveParameterHilfeText.charAt(i+28)=='0'&&
			   strReceiveParameterHilfeText.charAt(i+29)=='x'&&
			   strReceiveParameterHilfeText.charAt(i+38)==':')
			{
				bProtokollBegin = true;
			}
			if( bProtokollBegin){
				//Laenge der Nutzdaten (8 Hex-Zeichen)
				StringBuilder strUserDataLength = new StringBuilder();
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+6)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+7)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+8)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+9)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+10)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+11)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+12)&0xff));
				strUserDataLength.append((char)(strReceiveParameterHilfeText.charAt(i+13)&0xff));
				
				int iUserDataLength = Converter.hexString2int(strUserDataLength.toString());
				if(strReceiveParameterHilfeText.length()>=(iProtokollLengthWithOutUserData+iUserDataLength)) {
					int iUserDataLengthModulo4 = 0;
					if((iUserDataLength%4)>0) {
						iUserDataLengthModulo4 = iUserDataLength + ( 4 -  (iUserDataLength%4));	//Byte-Align
					}
					else {
						iUserDataLengthModulo4 = iUserDataLength;
					}
					if((i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iHeaderSizeAtEnd) <= strReceiveParameterHilfeText.length()){
						
						
						boolean bProtokollRev1End = false;
						
						if(	strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+0)==']' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+1)=='#' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+2)=='0' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+3)=='x' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+12)==':' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+15)==']') {
								
								bProtokollRev1End = true;
						}
						
						boolean bProtokollRev2End = false;
						int iGloballStatusBytesLength = 4;
						if(bProtokollRev1End==false) {
							if( (i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+iHeaderSizeAtEnd) > strReceiveParameterHilfeText.length()) {
								continue;
							}
							
							//Protokollende mit 4 globalen Status-Bytes
							if(	strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+0)==']' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+1)=='#' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+2)=='0' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+3)=='x' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+12)==':' &&
								strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+15)==']') {
								
								bProtokollRev2End = true;
							}
						}
						
						if(bProtokollRev1End||bProtokollRev2End) {
							
							if(bProtokollRev1End) {
								iGloballStatusBytesLength = 0;
							}
							else if(bProtokollRev2End) {
								iGloballStatusBytesLength = 4;
							}
							
							StringBuilder strUrsprungsKennung = new StringBuilder();
							if(strReceiveParameterHilfeText.charAt(i+1)=='B'||strReceiveParameterHilfeText.charAt(i+1)=='b'){
								strUrsprungsKennung.append((char)(strReceiveParameterHilfeText.charAt(i+1)&0xff));
							}
							else if(strReceiveParameterHilfeText.charAt(i+1)=='A'||strReceiveParameterHilfeText.charAt(i+1)=='a') {
								strUrsprungsKennung.append((char)(strReceiveParameterHilfeText.charAt(i+1)&0xff));
							}
							else {
								strUrsprungsKennung.append("undefiniert!!!");
							}

							
							StringBuilder strTypKlassifizierung = new StringBuilder();
							if(strReceiveParameterHilfeText.charAt(i+2)=='P'||strReceiveParameterHilfeText.charAt(i+2)=='p'){
								strTypKlassifizierung.append((char)(strReceiveParameterHilfeText.charAt(i+2)&0xff));
							}
							else if(strReceiveParameterHilfeText.charAt(i+2)=='R'||strReceiveParameterHilfeText.charAt(i+2)=='r') {
								strTypKlassifizierung.append((char)(strReceiveParameterHilfeText.charAt(i+2)&0xff));
							}
							else if(strReceiveParameterHilfeText.charAt(i+2)=='E'||strReceiveParameterHilfeText.charAt(i+2)=='e') {
								strTypKlassifizierung.append((char)(strReceiveParameterHilfeText.charAt(i+2)&0xff));
							}
							else if(strReceiveParameterHilfeText.charAt(i+2)=='W'||strReceiveParameterHilfeText.charAt(i+2)=='w') {
								strTypKlassifizierung.append((char)(strReceiveParameterHilfeText.charAt(i+2)&0xff));
							}
							else if(strReceiveParameterHilfeText.charAt(i+2)=='I'||strReceiveParameterHilfeText.charAt(i+2)=='i') {
								strTypKlassifizierung.append((char)(strReceiveParameterHilfeText.charAt(i+2)&0xff));
							}
							else {
								strTypKlassifizierung.append("undefiniert!!!");
							}

							String strTimeStampTemp = strReceiveParameterHilfeText.substring(i+18,i+26);
							Converter.hexString2int(strTimeStampTemp);
							
							String strMessageCodeBootTemp = strReceiveParameterHilfeText.substring(i+30,i+34);
							int iMessageCodeBoot = Converter.hexString2int(strMessageCodeBootTemp);
							
							String strMeldungsIDTemp = strReceiveParameterHilfeText.substring(i+34,i+38);
							int iMeldungsID = Converter.hexString2int(strMeldungsIDTemp);
							
							String strMessage = strReceiveParameterHilfeText.substring(i+iHeaderSizeAtBegin+iHeaderSizeAtUserData,i+iHeaderSizeAtBegin+iUserDataLength);
							
							
							int iCRC = 0;
							StringBuilder strCRC = new StringBuilder();
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+4)&0xff)); //CRC 8
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+5)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+6)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+7)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+8)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+9)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+10)&0xff));
							strCRC.append((char)(strReceiveParameterHilfeText.charAt(i+iHeaderSizeAtBegin+iUserDataLengthModulo4+iGloballStatusBytesLength+11)&0xff));
							iCRC = Converter.hexString2int(strCRC.toString());

							// Part 0 is the flag text, part 1 the module, and all later parts are
							// rejoined with colons. Example: "r/o:12,3:see: manual" gives flags
							// r/o and help text "see: manual", with the space after the colon
							// kept.
							String[] strMessageParts = strMessage.split(":", -1);
							int iStrMessageParts = strMessageParts.length;
							USetting set = null;
							String strMessagePartFlag = "";
							String strMessagePartModulNummer = "";
							String strMessagePartHilfeText = "";
							if(iStrMessageParts>=1) {
								strMessagePartFlag = strMessageParts[0];
							}	
							if(iStrMessageParts>=2) {
								strMessagePartModulNummer = strMessageParts[1];
							}
							if(iStrMessageParts>=3) {
								for(int z = 2; z < iStrMessageParts;z++) {	//Hilfetext kann ":" enthalten, Teile zusammenfuegen
									strMessagePartHilfeText += (z > 2 ? ":" : "") + strMessageParts[z];
								}
							}
							
	
							if(iMessageCodeBoot==13&&iMeldungsID==3) {	//Meldung ignorieren
							}
							else if(iMessageCodeBoot==29&&iMeldungsID==3) {	//Ende der Datenuebertragung
								bDataTransferEndDetected = true;
							}
							else if(iEEPROMParameterNumber<containerEEPROMParameter.settingList.size()) {
								set = containerEEPROMParameter.settingList.get(iEEPROMParameterNumber);
								set.strFlags = strMessagePartFlag;
								set.strHelpText = strMessagePartHilfeText;
								containerEEPROMParameter.settingList.set(iEEPROMParameterNumber, set);
								iEEPROMParameterNumber++;
							}
						
							i+=(iHeaderSizeAtBegin+iUserDataLengthModulo4+15);
							iStartDecodeDataAtIndex = i;	//neuen Start merken
						}
					}
				}
			}
		}		
		UpdateDataView();
	}
	
	
	/**
	 * Rebuilds the table from the working container: clears all rows and adds one per setting in
	 * list order, except the 35,1 row. Parses, load, edits and resets call it, keeping row order
	 * equal to list order minus that entry, which itemSelected relies on.
	 */
	public void UpdateDataView() {
		
			dia.model.setRowCount(0);
		
			USetting set = null;
			for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
				set = containerEEPROMParameter.settingList.get(i);
				
				// Exact match; this entry's RAM value is the board's expert flag, and it is not
				// offered as a table row.
				if(set.name.equals("35,1")) {	//unsichtbarer Eintrag
				}
				else{
					// Columns: name, current value (newValue), factory value, RAM value and help
					// text.
					Object[] o1 = {set.name, set.newValue, set.factorySettings,set.ramSettings ,set.strHelpText};
					dia.model.addRow(o1);
				}
			}
	}
	
	
	
	
	/**
	 * Sends a fixed token command; the inline comment gives its meaning as a system restart. As
	 * with the requests, a conversion error sends nothing.
	 */
	public void sendRebootCommand() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		String strCmd = "<1Eh><10h><00h>";	//System neu starten
		data.logMessage(Level.INFO, strTime + "sendRebootCommand: " + strCmd);
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
}
	
	/**
	 * Sends the command [4:0,0] prefixed with the <1Eh> token, logged with a time stamp.
	 */
	public void sendEEPROMEraseAllCommand() {
		String strTime = new SimpleDateFormat("HH:mm:ss.SSS",Locale.ENGLISH).format(new Date());
		String strCmd = "<1Eh>[4:0,0]";
		data.logMessage(Level.INFO, strTime + "sendEEPROMEraseAllCommand: " + strCmd);
		try {
			byte[] by = Utilities.toBinaerString(strCmd);
			sendRequest(by);
		} catch (IOException e) {
		}
	}
	
	
	/**
	 * Reports the first running read timer in a fixed order, or an empty string when none runs;
	 * reads share decode state, so this tells whether one is still active.
	 */
	public String checkIsAnyTimersRunning() {
		if(timerGetAllParameter.isRunning()) {
			return "timerGetAllParameter is running";
		}
		if(timerGetEEPROMFactoryParameter.isRunning()) {
			return "timerGetEEPROMFactoryParameter is running";
		}
		if(timerGetEEPROMParameter.isRunning()) {
			return "timerGetEEPROMParameter is running";
		}
		if(timerGetParameterHilfeText.isRunning()) {
			return "timerGetParameterHilfeText is running";
		}
		if(timerGetRAMParameter.isRunning()) {
			return "timerGetRAMParameter is running";
		}
		return "";
	}
	
	/**
	 * Stops all five timers without calling any AtStop, so the receive flags stay set and the data
	 * object's read idle time and polling flag keep the values AtStart gave them. Returns an empty
	 * string.
	 */
	public String StopAllTimersRunning() {
		timerGetAllParameter.stop();
		timerGetEEPROMFactoryParameter.stop();
		timerGetEEPROMParameter.stop();
		timerGetParameterHilfeText.stop();
		timerGetRAMParameter.stop();
		return "";
	}
	
	/**
	 * Encrypts a fixed local file with toEncryptedCommand and writes the result beside it with
	 * .enc.bin appended; of the three assignments only the last path is used. Errors are printed
	 * to standard error.
	 */
	public void Test() {
		String strFile = "C:\\Users\\user\\Desktop\\Exampleco\\Beispiel-Dateien_f\u00fcr_Expert-Mode_Verschl\u00fcsselung\\300dpi_M41_parameter.prn";
		strFile = "C:\\Users\\user\\Desktop\\Exampleco\\Beispiel-Dateien_f\u00fcr_Expert-Mode_Verschl\u00fcsselung\\kce_53_M41_parameter.prn";
		strFile = "C:\\Users\\user\\Desktop\\Exampleco\\Beispiel-Dateien_f\u00fcr_Expert-Mode_Verschl\u00fcsselung\\xr56_M41_parameter.prn";
		try {
			byte[] bFile = Utilities.readData(strFile);
			byte[] bFileEnc = Utilities.toEncryptedCommand(bFile);
			try {
				Utilities.writeData(strFile + ".enc.bin", bFileEnc);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//Parameter des Moduls 41 verschluesselt in eine Datei schreiben
	public void M41() {
		// Collects each setting of module 41 (name before the comma is 41) as a
		// <1Eh>[1:name:value] command, encrypts the text and writes it to a file the user picks.
		// Nothing is sent to the port.
		String strModulNameNr = "-1";
		String strParameterCmd = "";
		StringBuilder strParameters = new StringBuilder();
		for (int i = 0; i < containerEEPROMParameter.settingList.size(); i++) {
			USetting set = containerEEPROMParameter.settingList.get(i);
			strModulNameNr = "";
			int iIndexForCut = set.name.indexOf(",");
			if(iIndexForCut!=-1) {
				strModulNameNr = set.name.substring(0, iIndexForCut);
			}
			if(strModulNameNr.equals("41")) {
				strParameterCmd = "<1Eh>";
				strParameterCmd += "[1:";
				strParameterCmd += set.name;
				strParameterCmd += ":";
				// Value choice: a changed setting writes newValue and is skipped when that is
				// empty; an unchanged one writes oldValue, or the RAM value when oldValue is
				// empty, even if that is empty too.
				if(set.change){
					if(!set.newValue.equals("")){
						strParameterCmd += set.newValue;
						strParameterCmd += "]";
						strParameters.append(strParameterCmd);
					}
				}
				else if(!set.oldValue.equals("")){
					strParameterCmd += set.oldValue;
					strParameterCmd += "]";
					strParameters.append(strParameterCmd);
				}
				else{
					strParameterCmd += set.ramSettings;
					strParameterCmd += "]";
					strParameters.append(strParameterCmd);
				}
			}
		}
		// With no module-41 settings only a message is shown and no file is written.
		if(strParameters.length()==0) {
			JOptionPane.showMessageDialog(null, "no M41 found!");
		}
		else {
			byte[] by = null;
			try {
				by = Utilities.toBinaerString(strParameters.toString());
				// Only the encrypted bytes are written; unlike makePrgData, no plain copy is kept.
				byte[] byEnc = Utilities.toEncryptedCommand(by);
				if(strM41Pfad.isEmpty()) {
					strM41Pfad = data.getAppCortexDataDir();
				}
				// The chained assignment stores the chosen path in strM41Pfad, so the next call
				// offers it again.
				String strUserSettingsFileName = strM41Pfad = Utilities.saveFileAs(strM41Pfad, "");
				Utilities.writeData(strUserSettingsFileName, byEnc);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
