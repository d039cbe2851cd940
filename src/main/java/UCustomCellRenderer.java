import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders every cell of the settings table as plain text.
 */
public class UCustomCellRenderer extends DefaultTableCellRenderer {
	/**
	 * The renderer keeps the inherited text rendering and adds no state.
	 */
	private static final long serialVersionUID = 1L;
}
