/*
 * Plain mutable holder of one slide's image address, link target and caption, read by
 * SliderAdapter; each field stays null until its setter runs.
 */
package unnamed;

/** One promo of the server's slider list. */
public class SliderItem {
    private String image;
    private String link;
    private String caption;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
