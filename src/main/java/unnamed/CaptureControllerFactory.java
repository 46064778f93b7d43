package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the camera's capture controller for the kind of task that opened the camera, by the tag
 * the task passes ("tag_road", "tag_region", ...). The application registers one creator per tag.
 */
public class CaptureControllerFactory {
    /** The tag of road package tasks, whose photo list shows the package's state. */
    public static final String TAG_ROAD_PACK = "tag_roadpack";

    /** Makes a controller; it receives the tag it was made for. */
    public interface Creator {
        Object create(String fromTag);
    }

    private static final Map<String, Creator> CREATORS = new HashMap<>();

    public static synchronized void register(String tag, Creator creator) {
        CREATORS.put(tag, creator);
    }

    /** A new controller for the tag, or null when none is registered for it. */
    @Nullable
    @SuppressWarnings("unchecked")
    public static synchronized <T> T create(String tag) {
        Creator creator = CREATORS.get(tag);
        return creator == null ? null : (T) creator.create(tag);
    }

    /** Whether the tag is that of a road package task. */
    public static boolean matchesTaskType(String tag) {
        return TAG_ROAD_PACK.equals(tag);
    }
}
