package app.auction.model;

/**
 * One of the user's bookings or bids.
 */
public class HistoryItem {
    /**
     * A booking's price is the text "null", so telling bookings from bids compares strings rather
     * than testing for null.
     */
    public String productName, imageUrl, quantity, time, moqRfq, stopBidding, price, bhId, productId, result;

    /**
     * @param date        when it was booked or bid
     * @param moqRfq      "0" MOQ, "1" RFQ
     * @param stopBidding the product's round now
     * @param price       the price bid, or "null" for a booking
     * @param bhId        the booking's id
     * @param wonNot      "won" once the product has closed in the user's favour
     */
    public HistoryItem(String title, String imageUrl, String quantity, String date, String moqRfq, String stopBidding,
                       String price, String bhId, String productId, String wonNot) {
        // The constructor's title, date and wonNot are kept as productName, time and result.
        this.productName = title;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
        this.time = date;
        this.moqRfq = moqRfq;
        this.stopBidding = stopBidding;
        this.price = price;
        this.bhId = bhId;
        this.productId = productId;
        this.result = wonNot;
    }
}
