/*
 * Maps a finished result to a follow-on Task, and may throw any Exception.
 */
package unnamed;

public interface Continuation2<TResult, TContinuationResult> {
    Task<TContinuationResult> continueWith(TResult result) throws Exception;
}
