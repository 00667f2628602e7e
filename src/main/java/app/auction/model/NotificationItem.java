package app.auction.model;

/**
 * One of the user's notifications and the product it opens ("0" for none).
 */
public class NotificationItem {
    /**
     * All flags stay strings: productId "0" opens nothing, and secondImageFlag "0" shows only the
     * first image.
     */
    public String time, title, description, productId, image, secondImageFlag, isRfq;

    /**
     * @param productId       the product to open, "0" for none
     * @param actualProductId the product the notification is about
     * @param includeImage    "0" when only the first image is shown
     * @param moqRfq          "1" RFQ, else MOQ
     */
    public NotificationItem(String entryDate, String title, String message, String productId, String actualProductId,
                            String image, String includeImage, String moqRfq) {
        // entryDate, message and includeImage are kept as time, description and secondImageFlag.
        this.time = entryDate;
        this.title = title;
        this.description = message;
        this.productId = productId;
        this.image = image;
        this.secondImageFlag = includeImage;
        this.isRfq = moqRfq;
    }
}
