/*
 * Plays a timed sequence of image files on two threads. load turns each file name, minus ".jpg",
 * into seconds after the first file. start runs a loader that decodes frames into a queue of at
 * most 10, and a player that hands each frame to the listener and then sleeps until the next one
 * is due. seekTo and stop share lock with the loader: they set its seek index, drop queued frames
 * and wake it. Call load first, then start, then seekTo or stop, since loader is null until start
 * runs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BitmapSequencePlayer {

    public static class FrameEntry {
        public File file;
        public double time;
    }

    public static class LoadedFrame {
        public Bitmap bitmap;
        public double time;
        public long delayMillis;
    }

    /**
     * Bounded, so the loader's put blocks once 10 decoded bitmaps are waiting, which caps the
     * memory held ahead of playback.
     */
    public final BlockingQueue<LoadedFrame> frameQueue = new ArrayBlockingQueue<>(10);

    public BitmapLoader loader;
    public BitmapPlayer player;
    public @Nullable final OnFrameListener listener;
    public List<FrameEntry> frames;
    public final Object lock = new Object();

    public BitmapSequencePlayer(@Nullable OnFrameListener listener) {
        this.listener = listener;
    }
    /**
     * Integer.MAX_VALUE is the loader's stop signal: the loader answers by queuing an empty
     * LoadedFrame, and its null bitmap ends the player thread.
     */
    public void stop() {
        synchronized (lock) {
            loader.seek(Integer.MAX_VALUE);
            frameQueue.clear();
            lock.notify();
        }
    }
    public List<FrameEntry> getFrames() {
        return frames;
    }

    public double getLastTime() {
        return frames.get(frames.size() - 1).time;
    }
    public void seekTo(float time) {
        synchronized (lock) {
            // Picks the first frame strictly later than time. For example, times 0, 0.5 and 1.0
            // with time 0.5 give index 2. A time past the last frame changes nothing, and the
            // loader treats index 0 as no seek.
            for (int i = 0; i < frames.size(); i++) {
                if (frames.get(i).time > time) {
                    loader.seek(i);
                    frameQueue.clear();
                    lock.notify();
                    return;
                }
            }
        }
    }

    public interface OnFrameListener {
        void onFrame(Bitmap bitmap, double time);
    }

    public void load(List<File> files) {
        final List<FrameEntry> frames = new ArrayList<>(files.size());
        // Each name must parse as a double once ".jpg" is removed, so 100.0.jpg and 100.5.jpg give
        // times 0 and 0.5. List order is kept, an empty list throws, and a bad name throws
        // NumberFormatException.
        double firstFrame = Double.parseDouble(files.get(0).getName().replace(".jpg", ""));
        for(int i = 0;i < files.size();i ++) {
            FrameEntry entry = new FrameEntry();
            entry.file = files.get(i);
            entry.time = Double.parseDouble(files.get(i).getName().replace(".jpg", "")) - firstFrame;
            frames.add(entry);
        }
        this.frames = frames;
    }

    public void start() {
        // 创建生产者和消费者
        loader = new BitmapLoader(frameQueue, frames, lock);
        double firstFrame = frames.get(0).time;
        player = new BitmapPlayer(frameQueue, listener, firstFrame);

        // 启动线程
        Thread bitmapLoader = new Thread(loader);
        Thread bitmapPlayer = new Thread(player);
        bitmapLoader.start();
        bitmapPlayer.start();
    }

    public static class BitmapLoader implements Runnable {
        public final BlockingQueue<LoadedFrame> frameQueue;
        public final List<FrameEntry> frames;
        /**
         * 0 means no pending seek and Integer.MAX_VALUE means stop; seekTo and stop write it, and
         * reset clears it.
         */
        public volatile int seekTarget = 0;
        public final Object lock;
        public BitmapLoader(BlockingQueue<LoadedFrame> queue, List<FrameEntry> frames, Object lock) {
            this.frameQueue = queue;
            this.frames = frames;
            this.lock = lock;
        }
        public final LoadedFrame createFrame(File file, double time, double nextTime) {
            LoadedFrame frame = new LoadedFrame();
            frame.bitmap = decodeBitmap(file.getAbsolutePath());
            frame.time = time;
            // Gap to the next frame in whole milliseconds, truncated: times 1.0 and 1.0405 give
            // 40.
            frame.delayMillis = (long)((nextTime - time) * 1000);
            return frame;
        }
        public final Bitmap decodeBitmap(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha. A failed decode returns
            // null, and the player reads a null bitmap as the stop signal.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            return BitmapFactory.decodeFile(path, options);
        }
        public final void reset() {
            seekTarget = 0;
            frameQueue.clear();
        }
        public void seek(int index) {
            seekTarget = index;
        }
        @Override
        public void run() {
            for (int i = 0; i < Integer.MAX_VALUE; ) {
                try {
                    synchronized (lock) {
                        // Frame i needs frame i + 1 for its delay, so the last frame is never
                        // queued; the loader parks here instead.
                        if (i >= frames.size() - 1) {
                            // at the end: wait until seeked into the sequence or stopped
                            do {
                                if (seekTarget == 0) {
                                    lock.wait();
                                }
                                // Keeps waiting until the target lies strictly between the first
                                // and last index, or is the stop signal.
                                i = seekTarget;
                                reset();
                                if (i == Integer.MAX_VALUE) {
                                    frameQueue.put(new LoadedFrame());
                                    Logger.e("zhangsan", "BitmapLoader终止线程执行");
                                    return;
                                }
                            } while (i >= frames.size() - 1 || i <= 0);
                        } else if (seekTarget > 0){
                            // A seek during playback jumps straight to the target; seekTarget 0
                            // falls through and decoding continues in order.
                            i = seekTarget;
                            reset();
                            if (i == Integer.MAX_VALUE) {
                                frameQueue.put(new LoadedFrame());
                                break;
                            }
                        }
                    }
                    // Decoding and the blocking put run outside lock, so seekTo and stop can take
                    // the lock while the loader is busy or the queue is full.
                    File file = frames.get(i).file;
                    double time = frames.get(i).time;
                    LoadedFrame frame = createFrame(file, time, frames.get(i + 1).time);
                    frameQueue.put(frame);
                    i++;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    public static class BitmapPlayer implements Runnable {
        public final @Nullable OnFrameListener listener;
        public final double firstTime;
        public BlockingQueue<LoadedFrame> frameQueue;

        public BitmapPlayer(BlockingQueue<LoadedFrame> queue, @Nullable OnFrameListener listener, double firstTime) {
            this.frameQueue = queue;
            this.listener = listener;
            this.firstTime = firstTime;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // 取出帧数据
                    LoadedFrame frame = frameQueue.take();
                    // A null bitmap is the end signal from the loader.
                    if (frame.bitmap == null) {
                        Logger.e("zhangsan", "BitmapPlayer终止线程执行");
                        break;
                    }
                    System.out.println("消费者消费：" + frame.time);

                    if (listener != null) {
                        listener.onFrame(frame.bitmap, frame.time - firstTime);
                    }

                    // The sleep starts after the listener returns, so time spent in onFrame adds
                    // to each frame's gap.
                    Thread.sleep(frame.delayMillis);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
