/*
 * Collects, for each of seven task kinds, the earliest expiry time still in the future from local
 * task data and passes it to one listener tagged with a type code. A single eagerly built instance
 * creates one handler per kind, puts them in a list and sets itself as each handler's callback.
 * Calling excute starts every handler's background search. Each result comes back on its own
 * through expireTime, which turns the reporting handler into its type code and forwards it. So one
 * excute call can yield up to seven listener calls, in whatever order the searches finish.
 */
package com.autonavi.gxdtaojin.function.TaskRecord.Controller;

import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordAreaExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordEditExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordExpireBaseHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordPoiExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordRoadExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordRoadpackExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordYardPoiExpireHandler;
import com.autonavi.gxdtaojin.function.TaskRecord.model.GTRecordYardpackExpireHandler;

import java.util.LinkedList;
import java.util.List;

public class GTRecordExpireManager implements GTRecordExpireBaseHandler.GTRecordExpireHandlerListener {
    /**
     * Created when the class loads, so registration has already run once before instance() can
     * return it.
     */
    private static GTRecordExpireManager singleton = new GTRecordExpireManager();

    /**
     * Values passed as the type argument of recordExpireTime; they do not follow the order in
     * which handlers are registered.
     */
    public static final int RECORD_POI = 1;
    public static final int RECORD_AREA = 2;
    public static final int RECORD_ROAD = 3;
    public static final int RECORD_ROAD_PACK = 6;
    public static final int RECORD_EDIT = 5;
    public static final int RECORD_YARD_PACK = 7;
    public static final int RECORD_YARD_POI = 8;


    private GTRecordPoiExpireHandler poiHandler = new GTRecordPoiExpireHandler();
    private GTRecordAreaExpireHandler areaHandler = new GTRecordAreaExpireHandler();
    private GTRecordRoadExpireHandler roadHandler = new GTRecordRoadExpireHandler();
    private GTRecordRoadpackExpireHandler roadpackHandler = new GTRecordRoadpackExpireHandler();
    private GTRecordEditExpireHandler editHandler = new GTRecordEditExpireHandler();
    private GTRecordYardpackExpireHandler yardpackHandler = new GTRecordYardpackExpireHandler();
    private GTRecordYardPoiExpireHandler yardPoiHandler = new GTRecordYardPoiExpireHandler();


    /**
     * Sets the order in which excute starts the searches; each handler appears once.
     */
    private List<GTRecordExpireBaseHandler> handlers = new LinkedList<>();

    /**
     * Receives the forwarded times; while it is null, results are still computed but dropped.
     */
    public GTRecordExpireManagerListener listener;

    private GTRecordExpireManager() {
        registerHandlers();
    }

    /**
     * 注册事件
     */
    private void registerHandlers() {
        handlers.add(poiHandler);
        handlers.add(areaHandler);
        handlers.add(roadHandler);
        handlers.add(roadpackHandler);
        handlers.add(editHandler);
        handlers.add(yardpackHandler);
        handlers.add(yardPoiHandler);
        // Without these calls handleResultTime finds no listener, and expireTime never runs for
        // that kind.
        poiHandler.setListener(this);
        areaHandler.setListener(this);
        roadHandler.setListener(this);
        roadpackHandler.setListener(this);
        editHandler.setListener(this);
        yardpackHandler.setListener(this);
        yardPoiHandler.setListener(this);
    }


    public static GTRecordExpireManager instance() {
        return singleton;
    }

    /**
     * 执行过期时间计算
     */
    public void excute() {
        // A handler whose previous search is still running returns at once, so repeated calls do
        // not stack tasks for one kind.
        for (GTRecordExpireBaseHandler handler : handlers) {
            handler.excute();
        }
    }

    @Override
    public void expireTime(GTRecordExpireBaseHandler handler, long time) {
        // The handler is matched by identity against the seven fields, and type stays 0 for any
        // other handler. The time is passed on unchanged, including -1 when a kind has no future
        // expiry.
        int type = 0;
        if (handler == poiHandler) {
            type = GTRecordExpireManager.RECORD_POI;
        } else if (handler == areaHandler) {
            type = GTRecordExpireManager.RECORD_AREA;
        } else if (handler == roadHandler) {
            type = GTRecordExpireManager.RECORD_ROAD;
        } else if ( handler == roadpackHandler) {
            type = GTRecordExpireManager.RECORD_ROAD_PACK;
        } else if (handler == editHandler) {
            type = GTRecordExpireManager.RECORD_EDIT;
        } else if (handler == yardpackHandler) {
            type = GTRecordExpireManager.RECORD_YARD_PACK;
        } else if (handler == yardPoiHandler){
            type = GTRecordExpireManager.RECORD_YARD_POI;
        }
        if (listener != null) {
            listener.recordExpireTime(type, time);
        }
    }

    public interface GTRecordExpireManagerListener {
        void recordExpireTime(int type, long time);
    }
}
