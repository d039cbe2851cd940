import gebe.Utilities;

import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * A plain mutable record for one setting. All strings default to "", so save() never writes
 * "null".
 */
public class USetting
{
	public int number = -1;
	public String	name = "";
	public String	oldValue = "";
	public String	newValue = "";
	public boolean  change = false;
	public String   factorySettings = "";
	public String   ramSettings     = "";
	public String   strFlags 		= "";
	public String   strHelpText 	= "";
	public String   strComment		= "";
	public String   firmwareSettings		= "";

/**
 * Writes one <setting> element, indented by level, with its values escaped for XML.
 */
public void save(OutputStreamWriter out,int level) throws IOException 
{
	String value = "";
	// Only an entry marked changed writes newValue. Otherwise the stored oldValue is kept even if
	// newValue holds text.
	if (change) value = newValue;
        	  else  value = oldValue;
        	  
		out.write(Utilities.spaces(level)+"<setting "+  
		 "name=\""+  	escape(name) +"\" " +
		 "value=\""+  	escape(value) +"\" " +
		 "flags=\""+  	escape(strFlags) +"\" " +
		 "factorysettings=\""+  escape(factorySettings) +"\" " +
		 "comment=\""+  escape(strComment) +"\" "+
		 "help=\""+  	escape(strHelpText) +"\""+
		">"+
		"</setting>" +Utilities.linefeed);
	
}

/**
 * The text with '&', '<', '>' and '"' written as XML entities, for an attribute or element text.
 */
static String escape(String text)
{
	return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
}

}
