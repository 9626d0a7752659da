/*
 * Wraps one Address as an entry of an item's address list.
 */
package tw.valdetec.a_buy.item;

import java.io.Serializable;

public class AddressNode implements Serializable {

    public Address address;
}
