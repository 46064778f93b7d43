package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

/**
 * Supplies a file.
 */
public interface FileSupplier {

    /**
     * Returns the file.
     *
     * @return non-null file handler
     */
    @NonNull
    File getFile();

}
