import gebe.Utilities;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

	/**
	 * One named block of settings, together with its comment and controller names, that writes
	 * itself back out as XML.
	 */
	public class USettingContainer {
		String path;
		String name;
		String comment;
		List<USetting> settingList = new ArrayList<USetting>();
		List<String> controller = new ArrayList<String>();
		

		/**
		 * i is the indent level for the opening and closing tags; child elements are written at
		 * i+1. Values are escaped for XML, and a null comment is written as "null".
		 */
		public void save(OutputStreamWriter out,int i) throws IOException {
			out.write(Utilities.spaces(i) + "<cortexusersettings name=\"" + USetting.escape(name) + "\">" + Utilities.linefeed);
			out.write(Utilities.spaces(i+1) + "<comment>" + USetting.escape(comment) + "</comment>" + Utilities.linefeed);
			for ( int a = 0; a < controller.size(); a++) {
				out.write(Utilities.spaces(i+1) + "<controller>" + USetting.escape(controller.get(a)) + "</controller>" + Utilities.linefeed);
			}
			for ( int a = 0; a < settingList.size(); a++) {
				settingList.get(a).save(out, i+1);
			}

			out.write(Utilities.spaces(i) + "</cortexusersettings>" + Utilities.linefeed);
		}
		
		public USetting get(int v) {
			return null;
		}
	}
