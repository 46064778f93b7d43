/*
 * Takes a batch of at most GatherConfigs.uploadCount elements off the front of a list, removing
 * them from that list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BatchSplitter<T> {

    public List<T> takeBatch(List orderPoiInfos) {
        // A null list, or one no longer than uploadCount, is returned itself and left unchanged;
        // with uploadCount 10, a list of 25 yields its first 10 and keeps 15.
        if(orderPoiInfos == null || orderPoiInfos.size() <= GatherConfigs.uploadCount) {
            return orderPoiInfos;
        }
        List<T> list = new ArrayList<T>();
        // 取出至多 uploadCount 个元素，并从原列表中移除
        Iterator<T> iterator = orderPoiInfos.iterator();
        int counter = 0;
        while(iterator.hasNext() && counter < GatherConfigs.uploadCount) {
            list.add(iterator.next());
            iterator.remove();
            counter += 1;
        }
        return list;
    }
}
