package viewhelpers;

/** A holder factory that also tells which view type an item is shown with. */
public interface ViewTypeFactory extends ViewHolderFactory {
    int getViewType(Object item);
}
