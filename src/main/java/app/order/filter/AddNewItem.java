/*
 * A list item whose key is always the fixed string "add_new".
 */
package app.order.filter;

public final class AddNewItem extends KeyedItem {
    public AddNewItem() {
        super("add_new");
    }
}
