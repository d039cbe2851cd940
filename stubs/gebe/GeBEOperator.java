/*
 * Stand-in for the host application's operator entry (package gebe): a name with its options and,
 * at the same index, whether each option is active ("1").
 */
package gebe;

import java.util.ArrayList;
import java.util.List;

public class GeBEOperator {
	public String name = "";
	public List<String> option = new ArrayList<String>();
	public List<String> optionactive = new ArrayList<String>();
}
