/*
 * Exercises the region database's pack and building DAOs in one flow. It inserts a pack with two
 * buildings and reads them back, updates one building's status and the other's trace map, counts
 * finished buildings and marks the pack complete. It then deletes both and confirms nothing is
 * left. Every DAO call runs inside a single-threaded executor, and get() rethrows any assertion
 * failure from that thread, so the test fails where JUnit sees it.
 */
package lorvario.taskdb.database.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lorvario.taskdb.database.region.dao.RegionDao;
import lorvario.taskdb.database.region.dao.RegionSinglePoiDao;
import lorvario.taskdb.database.region.entity.RegionPack;
import lorvario.taskdb.database.region.entity.RegionSinglePoi;

@RunWith(RobolectricTestRunner.class)
public class RegionDatabaseTest {

    /**
     * Builds a building row under user u1 and pack P1, so each row belongs to the pack inserted in
     * the test.
     */
    private static RegionSinglePoi poi(String orderID) {
        RegionSinglePoi p = new RegionSinglePoi();
        p.setUid("u1");
        p.setPkgOrderID("P1");
        p.setOrderID(orderID);
        return p;
    }

    // Room refuses the main thread, so the work runs on another one, as the region logics do.
    @Test
    public void claimedPackAndItsBuildingsAreStoredCountedAndReleased() throws Exception {
        // init runs on the test thread with the Robolectric application before any getInstance
        // call on the worker.
        RegionDatabase.init(RuntimeEnvironment.getApplication());
        Executors.newSingleThreadExecutor().submit(() -> {
            RegionDao packs = RegionDatabase.getInstance().getRegionDao();
            RegionSinglePoiDao pois = RegionDatabase.getInstance().getSinglePoiDao();
            RegionPack pack = new RegionPack();
            pack.setUid("u1");
            pack.setPkgOrderID("P1");
            pack.setAreaAddress("A");
            // The pack and both buildings go in through a single insert call.
            packs.insert(pack, Arrays.asList(poi("B1"), poi("B2")));

            assertEquals("A", packs.queryTaskWith("u1", "P1").getAreaAddress());
            // Callers pass the user id first.
            assertEquals(2, pois.queryAllPoiWithPkgOrderID("u1", "P1").size());

            RegionSinglePoi b1 = pois.querySinglePoiWithOrderID("B1");
            b1.setStatus(1);
            pois.updateSinglePoi(b1);
            pois.updateTraceMap("B2", "{\"1\":\"x\"}");
            // Only B1 was given one of the counted statuses 1, 2 or 3, so the count for P1 is 1.
            assertEquals(1, pois.queryFinishCountWithPkgOrderID("P1", 1, 2, 3));
            assertEquals("{\"1\":\"x\"}", pois.querySinglePoiWithOrderID("B2").getTracedMaps());

            // The pack is marked complete here, which the next lines read back through
            // isIs_complete_task.
            packs.updateRegionStatus("P1", 0, true);
            RegionPack stored = packs.queryCommunityPackWithOrderID("P1");
            assertTrue(stored.isIs_complete_task());

            // delete returns the number of rows removed, so exactly one pack row must go.
            assertEquals(1, packs.delete(stored));
            pois.deletePackageID("P1");
            assertNull(packs.queryCommunityPackWithOrderID("P1"));
            // Buildings are deleted apart from the pack; a zero count shows that deleting by pack
            // id removed both.
            assertEquals(0, pois.queryTotalCountWithPkgOrderID("P1"));
            return null;
        }).get();
    }
}
