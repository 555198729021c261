/*
 * One callback, handing over the selected SheetOption and the item object the sheet was opened
 * for.
 */
package unnamed;

/** Gets the option picked in an item's option sheet, with that item. */
public interface ItemActionListener {
    void onOptionSelected(SheetOption option, Object data);
}
