package tw.valdetec.a_buy.item;

import java.io.Serializable;

public class Address implements Serializable {

    public double latitude;
    public double longitude;
    /**
     * Set by the nearby API for an address close to the asked location.
     */
    public boolean nearby;
}
