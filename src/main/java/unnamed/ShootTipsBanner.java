package unnamed;

/**
 * The shooting tips shown as a banner on the recording list: each item is an image, and a tap
 * opens its preview.
 */
public class ShootTipsBanner {

    public static class Item {
        private String imageUrl;
        private String previewUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
