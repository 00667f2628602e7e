package app.auction.data;

/**
 * The device's last location fix, sent with the product lists. Empty until a fix arrives, since a
 * request parameter may not be null.
 */
public final class LocationData {

    /**
     * Both are kept as strings so they go straight into request parameters.
     */
    public static String latitude = "";
    public static String longitude = "";

    private LocationData() {
    }
}
