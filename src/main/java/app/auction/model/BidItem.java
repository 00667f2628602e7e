package app.auction.model;

/**
 * One booking or bid on a product, as the bidding history lists it.
 */
public class BidItem {
    public String userName, time, fallbackText, price, type, status;

    /**
     * @param quantity shown as it is for bookings and first-round bids
     * @param moqRfq   "0" MOQ, "1" RFQ
     * @param stopBidding the round the bid was placed in
     */
    public BidItem(String userName, String time, String quantity, String price, String moqRfq, String stopBidding) {
        this.userName = userName;
        this.time = time;
        this.fallbackText = quantity;
        this.price = price;
        this.type = moqRfq;
        this.status = stopBidding;
    }
}
