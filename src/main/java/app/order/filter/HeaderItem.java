/*
 * A list item whose key is always the fixed string "header".
 */
package app.order.filter;

public final class HeaderItem extends KeyedItem {
    public HeaderItem() {
        super("header");
    }
}
