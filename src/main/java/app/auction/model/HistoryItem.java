package app.auction.model;

/**
 * One of the user's bookings or bids. Its id and title are read under several names.
 */
public class HistoryItem {
    public String name, productName, imageUrl, quantity, time, type, moqRfq, status, price, bhId, historyId, userId,
            productId, result;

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
        this.name = this.productName = title;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
        this.time = date;
        this.type = this.moqRfq = moqRfq;
        this.status = stopBidding;
        this.price = price;
        this.bhId = this.historyId = this.userId = bhId;
        this.productId = productId;
        this.result = wonNot;
    }
}
