package unnamed;

/**
 * One entry of an ImageGroup form widget: an image and, when it stands for a video, the video's
 * URL (empty otherwise).
 */
public class ImageGroupItem {
    public String imageUrl;
    public String videoUrl;
}
