package app.auction.model;

/**
 * One of the listings the user created.
 */
public class ProductItem2 {
    /**
     * status keeps the raw approve flag, "0" pending or "1" approved.
     */
    public String productName, imageUrl, quantity, time, productCode, category, status, moqRfq, productId;

    /**
     * @param date     when it was listed
     * @param code     prefix and counter, e.g. "MOQ103"
     * @param approve  "0" pending, "1" approved
     * @param moqRfq   "0" MOQ, "1" RFQ
     */
    public ProductItem2(String title, String imageUrl, String quantity, String date, String code, String category,
                        String approve, String moqRfq, String productId) {
        // title and date are kept as productName and time, and approve is kept as status.
        this.productName = title;
        this.imageUrl = imageUrl;
        this.quantity = quantity;
        this.time = date;
        this.productCode = code;
        this.category = category;
        this.status = approve;
        this.moqRfq = moqRfq;
        this.productId = productId;
    }
}
