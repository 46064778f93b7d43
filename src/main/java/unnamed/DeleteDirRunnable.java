/*
 * Deletes the path held in the builder when run; the builder is read only when run starts, so
 * later changes to it still apply.
 */
package unnamed;

public class DeleteDirRunnable implements Runnable {
    public final StringBuilder builder;

    public DeleteDirRunnable(final StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
        AssetCopier.deletePath(builder.toString());
    }
}
