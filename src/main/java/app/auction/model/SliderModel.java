package app.auction.model;

/**
 * A dashboard banner: its image as file name plus base URL, and the category it opens.
 */
public class SliderModel {
    /**
     * The image stays split into imageName and baseUrl; the category fields name what a tap opens.
     */
    public String imageName, baseUrl, categoryId, categoryName;

    public SliderModel(String imageName, String baseUrl, String categoryId, String categoryName) {
        this.imageName = imageName;
        this.baseUrl = baseUrl;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
