/*
 * Runs on the given Looper and appends each LearnSentence payload to the owner's sentence list,
 * capped at 100 entries. When an append first brings the list to 100, it sets the owner's sending
 * flag, starts learning and posts learnRunnable one second later; any exception is swallowed.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class BufferFlushHandler extends Handler {

    public BufferFlushHandler(NmeaLearner learner, Looper looper) {
        super(looper);
        this.owner = learner;
    }

    public final NmeaLearner owner;

    @Override
    public void handleMessage(Message msg) {
        try {
            LearnSentence sentenceKey = (LearnSentence) msg.obj;
            // When the list is already full, the oldest entry is dropped before appending, so
            // learning is never retriggered from this branch.
            if (NmeaLearner.getLearnSentences(owner).size() == 100) {
                NmeaLearner.getLearnSentences(owner).remove(0);
                NmeaLearner.getLearnSentences(owner).add(sentenceKey);
            } else {
                NmeaLearner.getLearnSentences(owner).add(sentenceKey);
                if (NmeaLearner.getLearnSentences(owner).size() == 100) {
                    if (!NmeaLearner.isSending(owner)) {
                        NmeaLearner.setSending(owner, true);
                        NmeaLearner.runLearning(owner);
                        postDelayed(owner.learnRunnable, 1 * 1000);
                    }
                }
            }
        } catch (final Throwable ignored) {
        }
    }

}
