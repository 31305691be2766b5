/*
 * Simple XML model of a MY_CAR_PICTURE element holding an image URL and its width and height, all
 * as strings. Each getter turns an absent element into an empty string, so callers parsing the
 * sizes must handle "" as well as numbers.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.bean;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "MY_CAR_PICTURE", strict = false)
public class MyCarPicture {

    @Element(name = "IMAGE_URL", required = false)
    private String imageUrl;

    @Element(name = "IMAGE_WIDTH", required = false)
    private String imageWidth;

    @Element(name = "IMAGE_HEIGHT", required = false)
    private String imageHeight;

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageWidth() {
        return imageWidth == null ? "" : imageWidth;
    }

    public void setImageWidth(String imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImageHeight() {
        return imageHeight == null ? "" : imageHeight;
    }

    public void setImageHeight(String imageHeight) {
        this.imageHeight = imageHeight;
    }
}
