package app.auction.model;

/**
 * One booking or bid on a product, as the bidding history lists it.
 */
public class BidItem {
    /**
     * Every field keeps the server's string as given, and none is parsed here.
     */
    public String userName, time, quantity, price, moqRfq, stopBidding;

    /**
     * @param quantity shown as it is for bookings and first-round bids
     * @param moqRfq   "0" MOQ, "1" RFQ
     * @param stopBidding the round the bid was placed in
     */
    public BidItem(String userName, String time, String quantity, String price, String moqRfq, String stopBidding) {
        this.userName = userName;
        this.time = time;
        this.quantity = quantity;
        this.price = price;
        this.moqRfq = moqRfq;
        this.stopBidding = stopBidding;
    }
}
