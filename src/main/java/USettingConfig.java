/*
 * Builds USettingContainer objects from the start-tag, text and end-tag callbacks of an XML
 * settings document, matching tag names without regard to case. A cortexusersettings element opens
 * a new container, named by its name attribute and given the path from setPath. Comment and
 * controller elements collect their text into that container, and each setting element becomes a
 * USetting that is added when it closes. The closing cortexusersettings tag puts the container
 * into the list given to setList. The flags record which element is open, so that text goes to the
 * right target.
 */
import gebe.AbstractXmlContent;
import gebe.GebeData;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

	public class USettingConfig extends AbstractXmlContent {
		USetting item = null;
		boolean isSet = false;
		boolean isSetText = false;
		boolean isComment = false;
		boolean isController = false;
		USettingContainer container = null;
		List<USettingContainer> list;
		USetting set = null;
		String comment;
		String controller;
		/**
		 * Starts empty, so containers opened before setPath is called get an empty path; the path
		 * is copied when each container opens.
		 */
		String path = "";
		
		public USettingConfig(GebeData data){
			super(data);
		}
		
		public void setList(List<USettingContainer> list) {
			this.list = list;
		}
		
		public void endTag(String ln) {
	    	if ( "setting".equalsIgnoreCase(ln)) {
	    		if ( container != null ) {
	    		// A setting outside any cortexusersettings element is dropped.
	    		container.settingList.add(set);
	    		}
	      		isSet = false;
	    		}else if ( "comment".equalsIgnoreCase(ln)) {
		    		isComment = false;
		    		container.comment = comment;
		    		}else if ( "controller".equalsIgnoreCase(ln)) {
			    		isController = false;
			    		container.controller.add(controller);
			    		}else if ( "cortexusersettings".equalsIgnoreCase(ln) && list != null) {
				    			// Without a list from setList, the finished container is not kept
				    			// anywhere.
				    			list.add(container);
			    			}
	      }
	        public void startTag(String ln, Attributes al) throws SAXException {
	        if ( "cortexusersettings".equalsIgnoreCase(ln)) {
	          container = new USettingContainer();
	          container.name = al.getValue("name");
	          container.path = path;
	        }else if ( "comment".equalsIgnoreCase(ln)) {
	        	isComment = true;
	        	comment = "";
	        }else if ( "controller".equalsIgnoreCase(ln)) {
	        	isController = true;
	        	controller = "";
	        }else if ( "setting".equalsIgnoreCase(ln)) {
	        	set = new USetting(); 
	        	isSet = true;
	        	// Reset so that the first text chunk of this element replaces the attribute value
	        	// instead of being appended to it.
	        	isSetText = false;
	        	set.name = al.getValue("name");
	        	// Without a "value" attribute the value is empty, or the element's text.
	        	set.oldValue = al.getValue("value") == null ? "" : al.getValue("value");
	        	set.newValue = set.oldValue;
	        	// An empty value marks the setting as unchanged.
	        	if ( set.newValue.equals("") ){
	        		set.change = false;
	        	} else {
	        		set.change = true;
	        	}
	        	set.factorySettings = "";
	        	set.ramSettings = "";
	        	set.strFlags = al.getValue("flags");
	        	set.strHelpText = al.getValue("help");
	        	set.strComment = al.getValue("comment");
	        }
	      }
	      public void text(char[] ary, int off, int len) {
	        // Element text replaces the "value" attribute. If the parser splits text across
	        // several calls, the pieces are joined.
	        if ( isSet == true ) {
	        	set.oldValue = (isSetText ? set.oldValue : "") + new String(ary, off, len);
	        	set.newValue = set.oldValue;
	        	isSetText = true;
	        }
	        if ( isComment == true ) {
	        	comment += new String(ary, off, len);
	        }
	        if ( isController == true ) {
	        	controller += new String(ary, off, len);
	        }
	      }
		public void setPath(String path) {
			this.path = path;
			
		}
	}
