/*
 * Watches incoming NMEA sentences and learns which sentence type leads each output burst, then
 * hands each finished burst to a send thread. onNmeaSentence is the entry point. It lazily starts
 * the learn and send handler threads, posts the sentence's leading field and timestamp to the
 * learn handler, and routes the text through appendSentence. Learning runs buildSentenceItems,
 * sortSentenceItems and checkMajorityType, and records a candidate in pendingId under lock.
 * appendSentence promotes that candidate to learnedId, uses it to group sentences into bursts, and
 * posts each finished list to the send handler. reset clears everything and quits both loopers.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qx.wz.algo_common.algorithm.NMeaEnum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Learns which NMEA sentence leads each output burst and hands the collected bursts to the send thread
 */
public class NmeaLearner  implements  NmeaLearnerApi {

    /**
     * Number of placeholder entries fillSentenceItems creates when the item list is empty.
     */
    public final int queueCapacity = 100;
    /**
     * checkMajorityType counts labels in this many leading sorted items; a third of it is 3.
     */
    public final int windowSize = 9;

    public final  long  learnTimeoutMs = 1000;
    /**
     * Once the burst buffer holds more than 50 sentences, appendSentence discards it.
     */
    public  final long  maxBufferSize = 50;

    /**
     * Zero means no learned-type sentence has been buffered since reset.
     */
    public  long lastSentenceTime = 0 ;
    public NmeaListener listener;
    public Handler sendHandler;
    public Handler learnHandler;
    /**
     * Guards the handoff of pendingId, learnedId and previousId between the learning code and
     * appendSentence.
     */
    public Object  lock = new Object();
    /**
     * Type currently used to detect burst starts; empty until the first promotion.
     */
    public  String learnedId;
    /**
     * Candidate set by commitLearned and waiting to be promoted at a burst boundary.
     */
    public  String pendingId;
    public String previousId ;

    public List<LearnSentence> learnSentences = new LinkedList<>();
    public List<ViewState> sentenceItems  = new ArrayList<>(100);;
    public SentenceComparator sentenceComparator = new SentenceComparator(this);
    /**
     * Sentences of the current burst. It is replaced rather than cleared when handed off, so the
     * posted list is not changed afterwards.
     */
    public  List<String> sentenceBuffer = new ArrayList<>();
    public boolean sending;
    /**
     * A learned-type sentence arriving more than this many milliseconds after the last buffered
     * one opens a burst.
     */
    public  final  long burstIntervalMs = 100;
    public  boolean inBurst;



    public Runnable learnRunnable = new Runnable() {

        @Override
        public void run() {
            runLearning();
        }
    };

    public  NmeaLearner(){
      lastSentenceTime =0 ;
      learnSentences = new LinkedList<>();
      sentenceItems = new ArrayList<>(queueCapacity);
      sentenceComparator = new SentenceComparator(this);
      sentenceBuffer = new ArrayList<>();
      learnRunnable = new Runnable() {
          @Override
          public void run() {
            runLearning();
          }
      };
    }

    public static List getLearnSentences(NmeaLearner learner) {
        return learner.learnSentences;
    }

    /**
     * Returns the value it stored, not the previous one.
     */
    public static boolean setSending(NmeaLearner learner, boolean sending) {
        learner.sending = sending;
        return sending;
    }

    public static boolean isSending(NmeaLearner learner) {
        return learner.sending;
    }

    public static void triggerLearning(NmeaLearner learner) {
        learner.runLearning();
    }

    public static NmeaListener getListener(NmeaLearner learner) {
        return learner.listener;
    }

    public static Handler getLearnHandler(NmeaLearner learner) {
        return learner.learnHandler;
    }

    /**
     * Reset all learning state and stop the handler threads
     */
    @Override
    public  void  reset(){
        try{
        lastSentenceTime =0 ;
        inBurst=false;
        sending = false;
        learnedId = null;
        pendingId = null;
        previousId = null;
        learnSentences.clear();
        sentenceItems.clear();
        sentenceBuffer.clear();
        // Pending learn callbacks are removed before quitting. Nulling both handlers lets the
        // ensure methods start fresh threads on the next sentence.
        if(learnHandler!=null){
          learnHandler.removeCallbacks(learnRunnable);
          learnHandler.getLooper().quit();
          learnHandler=null;
        }
       if(sendHandler!=null){
       sendHandler.getLooper().quit();
       sendHandler=null;
         }
       }catch(Exception e){

       }
    }

    /**
     * Set callback event monitoring
     */
    @Override
    public  void setListener(NmeaListener listener){
        this.listener = listener;
    }


    public final void commitLearned(String target ) {
       try{
        synchronized (lock) {
            // A target equal to the last promoted type is ignored, so pendingId keeps its value.
            if(!target.equals(previousId)){
                pendingId = target;
                Log.e("tag","learnEnd:"+ sentenceItems.size() + "," + pendingId+","+System.currentTimeMillis() );
            }

        }
       }catch(Exception e){

       }

    }

    public final void appendSentence(String id, String content) {

        try{
            // Until a type has been learned, sentences are not buffered; each one only tries to
            // promote a pending type.
            if(!TextUtils.isEmpty(learnedId)){
                if(id.equals(learnedId)){
                    long now = System.currentTimeMillis();
                    // Example: the last buffered sentence was at 850 and this one arrives at 1000.
                    // The 150 ms gap exceeds 100, so a burst opens. Within 100 ms, inBurst keeps
                    // its value.
                    if (lastSentenceTime == 0 || (now - lastSentenceTime) > burstIntervalMs) {
                        inBurst = true;
                    }
                    sentenceBuffer.add(content);
                    lastSentenceTime = now;
                }else{

                    // Outside a burst, other types accumulate and go out with the next burst.
                    if(!inBurst){
                        sentenceBuffer.add(content);
                    }else {
                        //burst
                        String  suffix  = id.substring(id.length()-3,id.length());
                        if(learnedId.contains(suffix)){
                            sentenceBuffer.add(content);
                            lastSentenceTime = System.currentTimeMillis();
                        }else{

                            // Any other type ends the burst. The finished list is posted, and the
                            // new buffer starts with this sentence. Promotion happens here, so the
                            // leading type only changes at a burst boundary.
                            inBurst = false;
                            List<String>  last  =  sentenceBuffer;
                            sentenceBuffer  = new ArrayList<>();
                            sentenceBuffer.add(content);
                            //hand the finished batch to the send thread
                            sendBatch(last);
                            promotePending();
                        }
                    }
                }
            }else{
                promotePending();
            }
            // The check runs after each append; exceeding 50 also drops the sentence just added.
            if(sentenceBuffer.size()> maxBufferSize){
                sentenceBuffer.clear();
            }
        }catch(Exception e){

        }

    }


    public final void sendBatch( List<String>  list){
       try{
        // Without a send handler, before the first sentence or after reset, the batch is dropped.
        if(sendHandler!=null){
            Message message = Message.obtain();
            message.obj = list;
            sendHandler.sendMessage(message);
        }
       }catch(Exception e){

       }
    }

    public final void promotePending(){

       try {
           synchronized (lock){
               if(!TextUtils.isEmpty(pendingId)){
                   // Both learnedId and previousId take the candidate, and clearing pendingId
                   // makes each commit promote once.
                   previousId = learnedId  = pendingId;
                   pendingId =null;
               }
           }
        }catch (Exception e){

        }
    }

    public final void onNmeaSentenceInner(long createTime, String id) {
       try {
           // Nothing is recorded while no learn thread exists.
           if(learnHandler!=null){
               LearnSentence entry = new LearnSentence(this);
               entry.id = id;
               entry.time = createTime;
               Message message = Message.obtain();
               message.obj = entry;
               learnHandler.sendMessage(message);
           }

       }catch (Exception e){

       }

    }


    public final void runLearning() {
        try {
            // Order matters: items are built from the timestamps, then sorted, and only then is
            // the first window inspected.
            buildSentenceItems();
            sortSentenceItems();
            checkMajorityType();
        }catch(Exception e){

        }
    }



    public final void ensureLearnThread() {
        try {
            if (learnHandler == null) {
                HandlerThread thread = new HandlerThread("nmeaLearn");
                thread.start();
                learnHandler = new BufferFlushHandler(this, thread.getLooper());
            }
        } catch (Exception e) {

        }

    }

    public final void ensureSendThread() {
        try {
            if (sendHandler == null) {
                HandlerThread thread = new HandlerThread("nmeaSend");
                thread.start();
                sendHandler = new SendHandler(this, thread.getLooper());
            }
        } catch (Exception e) {

        }

    }

    /**
     * Fill the sentence items with empty entries when the list is empty
     */
    public final void fillSentenceItems() {
       try {
           // Placeholders give checkMajorityType enough entries to read before learning has
           // produced any items.
           if (sentenceItems.size() == 0) {
               for (int i = 0; i < queueCapacity; i++) {
                   ViewState entry = new ViewState(this);
                   sentenceItems.add(entry);
               }
           }
        }catch (Exception e){

        }

    }


    /**
     * build Sentence Items
     */

    public final void buildSentenceItems() {
        try {
            List<ViewState> result = new ArrayList<>();
            for (int i = 0; i < learnSentences.size(); i++) {
                ViewState addRmc = null;
                // Item 0 has no predecessor, so it gets a fixed label and a count of 0. Item i is
                // labeled with the id of sentence i-1 and counts the milliseconds from it to
                // sentence i. Example: A at 1000, B at 1020 and C at 1300 give ($GPRMC,0), (A,20)
                // and (B,280).
                if (i == 0) {
                    addRmc = new ViewState(this);
                    addRmc.count = 0;
                    addRmc.label = "$GPRMC";
                } else {
                    LearnSentence previous = learnSentences.get(i - 1);
                    if (previous != null) {
                        addRmc = new ViewState(this);
                        addRmc.label = previous.id;
                        addRmc.count = (int) (learnSentences.get(i).time - previous.time);
                    }
                }
                if (addRmc != null)
                    result.add(addRmc);
            }
            // With no learned sentences, the list becomes empty; checkMajorityType then throws on
            // get(0), and the exception is swallowed.
            sentenceItems = result;
        }catch (Exception e){

        }

    }

    public final void sortSentenceItems() {
        try{
            Collections.sort(sentenceItems, sentenceComparator);
        }catch (Exception e){

        }
    }

    public final void checkMajorityType() {
         try{
             Map<String, Integer> typeCount = new HashMap<>();
             // Fewer than windowSize items makes get throw, and no decision is made.
             for (int i = 0; i < windowSize; i++) {
                 String type = sentenceItems.get(i).label;
                 Integer count = typeCount.get(type);
                 typeCount.put(type, count == null ? 1 : (count + 1));
             }
             int maxCount = 0, index = 0, oneThirdCount = 0;
             String majorityType = null;
             boolean containPrevious = false;
             Iterator<String> types = typeCount.keySet().iterator();
             while (types.hasNext()) {
                 String type = types.next();
                 index = typeCount.get(type);
                 if (index > maxCount) {
                     maxCount = index;
                     majorityType = type;
                 }
                 // With a window of 9, this counts the labels that occur exactly three times.
                 if (index == windowSize / 3)
                     oneThirdCount++;
                 if (!TextUtils.isEmpty(previousId) && (previousId.equals(type)))
                     containPrevious = true;

             }
             // three types each filling a third of the window
             if (oneThirdCount == 3) {
                 if (!containPrevious && !TextUtils.isEmpty(majorityType)) {
                     commitLearned(majorityType);
                 }
             } else {
                 if (!TextUtils.isEmpty(majorityType)) {
                     // A map size of 9 means all nine labels are distinct; that case commits only
                     // when nothing has been promoted yet. Example: {A:5, B:4} commits A.
                     if (typeCount.size() != windowSize || TextUtils.isEmpty(previousId))
                         commitLearned(majorityType);
                 }
             }

         }catch(Exception e){

         }

    }


    /**
     * on nmea sentence
     */
    @Override
    public void onNmeaSentence(  long createTime, String sentence) {
        try {
            // Threads and placeholders are set up before the empty check, so even an empty
            // sentence starts them.
            ensureLearnThread();
            ensureSendThread();
            fillSentenceItems();
            if(TextUtils.isEmpty(sentence))
                return;
            // Only sentences containing one of the listed type names go on; others are dropped.
            if ((!sentence.contains(NMeaEnum.GGA.getName()) && !sentence.contains(NMeaEnum.GSA.getName()) &&
                    !sentence.contains(NMeaEnum.RMC.getName()) && !sentence.contains((NMeaEnum.GSV.getName()))
                    && !sentence.contains("VTG")  && !sentence.contains("GLL")) ) {
                return;
            }
            // Line endings are stripped so the buffered text and the split fields carry none.
            sentence = sentence.replaceAll("\r\n|\r|\n", "");
            String[] split = sentence.split(",");
            if (split != null && split.length > 0) {
                // The first comma field, such as "$GPGGA", is the id used for both learning and
                // burst matching.
                String nmea = split[0];
                onNmeaSentenceInner(  createTime, nmea);
                appendSentence(nmea, sentence);
            }
        }catch (Exception e){

        }

    }

}
