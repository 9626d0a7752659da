package tw.valdetec.a_buy.event;

/**
 * Posted when an item opened from the collection list is un-collected; position is its index in
 * that list.
 */
public class ItemRemoveEvent {

    public final int position;

    public ItemRemoveEvent(int position) {
        this.position = position;
    }
}
