package solsalix.ezyhomes.beans;

/**
 * One picked photo: the image as a Base64 string (see Utility.BitMapToString), the tag chosen
 * for it, and whether it is the cover. tag stays null until one is chosen.
 */
public class MyPhoto {
    String image;
    String tag;
    /**
     * Starts false, so a new photo is not the cover until setIscover(true) is called.
     */
    boolean iscover;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean iscover() {
        return iscover;
    }

    public void setIscover(boolean iscover) {
        this.iscover = iscover;
    }
}
