package app.auction.model;

/**
 * A product card in the lists. Its id and title are read under two names each.
 */
public class ProductItem {
    public String id, productId, counter, name, productName, image, progress, currentPrice, startTime, endTime,
            status, timerType, maxBidding, liveEndTime, finalEndTime;

    /**
     * @param code        prefix and counter, e.g. "MOQ101"
     * @param joinQuantity booked or joined quantity, the progress
     * @param moqRfq      "0" MOQ, "1" RFQ
     * @param stopBidding the round
     * @param totalQuantity the full quantity, the progress's maximum
     * @param roundOneEnd end of the RFQ waiting round
     * @param roundTwoEnd end of the RFQ price round
     */
    public ProductItem(String productId, String code, String title, String image, String joinQuantity, String basePrice,
                       String startTime, String endTime, String moqRfq, String stopBidding, String totalQuantity,
                       String roundOneEnd, String roundTwoEnd) {
        this.id = this.productId = productId;
        this.counter = code;
        this.name = this.productName = title;
        this.image = image;
        this.progress = joinQuantity;
        this.currentPrice = basePrice;
        this.startTime = startTime;
        this.endTime = endTime;
        this.status = moqRfq;
        this.timerType = stopBidding;
        this.maxBidding = totalQuantity;
        this.liveEndTime = roundOneEnd;
        this.finalEndTime = roundTwoEnd;
    }
}
