package app.auction.model;

/**
 * A category tile: its id and name, and its image as base URL plus file name.
 */
public class CategoryModel {
    /**
     * The image address stays split into imageBase and imageSuffix, as received.
     */
    public String id, name, imageBase, imageSuffix;

    public CategoryModel(String id, String name, String imageBase, String imageSuffix) {
        this.id = id;
        this.name = name;
        this.imageBase = imageBase;
        this.imageSuffix = imageSuffix;
    }
}
