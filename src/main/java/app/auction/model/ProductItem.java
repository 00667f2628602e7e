package app.auction.model;

/**
 * A product card in the lists.
 */
public class ProductItem {
    /**
     * Progress is joinQuantity over totalQuantity. Both are strings and must be parsed first: "40"
     * of "100" is 40 percent.
     */
    public String productId, productCode, productName, image, joinQuantity, basePrice, startTime, endTime,
            moqRfq, stopBidding, totalQuantity, liveEndTime, finalEndTime;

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
        this.productId = productId;
        this.productCode = code;
        this.productName = title;
        this.image = image;
        this.joinQuantity = joinQuantity;
        this.basePrice = basePrice;
        this.startTime = startTime;
        this.endTime = endTime;
        this.moqRfq = moqRfq;
        this.stopBidding = stopBidding;
        this.totalQuantity = totalQuantity;
        // For RFQ, liveEndTime ends the waiting round and finalEndTime ends the price round.
        this.liveEndTime = roundOneEnd;
        this.finalEndTime = roundTwoEnd;
    }
}
