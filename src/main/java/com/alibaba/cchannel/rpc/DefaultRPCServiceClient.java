/*
 * Sends RPC requests over TCP through the push service when that service is ready, otherwise over
 * HTTP, and records each call's details and outcome in a trace logger. Both the blocking and the
 * callback call assemble the sid, log the request, then pick a transport. When the server reports
 * an invalid sid, the sid is reassembled with the forced flag and the request is resent once. The
 * result of that second attempt goes straight to the caller, with no further logging or retry.
 */
package com.alibaba.cchannel.rpc;

import android.util.Log;

import com.alibaba.cchannel.CloudChannelConstants;
import com.alibaba.cchannel.plugin.CloudPushService;
import com.alibaba.cchannel.rpc.impl.HttpRPCSerivceClient;
import com.alibaba.cchannel.security.encryption.SecurityBoxHolder;
import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trace.ActionTraceLogger;
import com.alibaba.sdk.android.trace.TraceLoggerManager;

public class DefaultRPCServiceClient extends AbstractRPCServiceClient {

    private static final String TAG = "CCP-DefaultRPCServiceClient";
    @Override
    public ServiceResponse call(final ServiceRequest request) throws ServiceInvokeException {
        // startTime is kept per call, so overlapping calls on one instance do not share it.
        final long startTime = System.currentTimeMillis();
        try {
            assembleSid(request, false);
            log(request);
            ServiceResponse response = getRpcServiceClient().call(request);
            cloudRPCLogger.info("req_size", request.payload.length);
            cloudRPCLogger.info("res_size", response.payload.length);
            cloudRPCLogger.info("cost_time", System.currentTimeMillis() - startTime);
            cloudRPCLogger.success();
            return response;
        } catch (ServiceInvokeException e) {
            // Only an invalid sid earns a retry. An exception from the retry is not caught here,
            // so it reaches the caller without a failed entry being logged.
            if (ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(e.getExceptionType())) {
                assembleSid(request, true);
                return getRpcServiceClient().call(request);
            } else {
                cloudRPCLogger.failed();
                throw e;
            }
        }
    }

    /**
     * Puts the app identifiers and the request's domain, resource and version into the trace
     * logger before sending, so they are recorded even when the call fails.
     */
    private void log(ServiceRequest request) {
        cloudRPCLogger.info("v", (byte)18);
        cloudRPCLogger.info("platformId", CloudChannelConstants.getPlatformId());
        cloudRPCLogger.info("appKey", SecurityBoxHolder.getSecurityBox().getAppKey());
        cloudRPCLogger.info("time", System.currentTimeMillis());
        cloudRPCLogger.info("domain", request.getDomain());
        cloudRPCLogger.info("resource", request.getResource());
        cloudRPCLogger.info("version", request.getVersion());
    }

    @Override
    public void call(final ServiceRequest request, final ServiceRequestCallback callback) {
        try {
            assembleSid(request, false);
            log(request);
            // Taken after sid assembly and logging, so cost_time here covers only the transport
            // call, whereas the blocking call starts timing before them.
            final long startTime = System.currentTimeMillis();
            getRpcServiceClient().call(request, new ServiceRequestCallback() {
                @Override
                public void onSuccess(ServiceResponse response) {
                    cloudRPCLogger.info("req_size", request.payload.length);
                    cloudRPCLogger.info("res_size", response.payload.length);
                    cloudRPCLogger.info("code", "0");
                    cloudRPCLogger.info("cost_time", System.currentTimeMillis() - startTime);
                    cloudRPCLogger.success();
                    callback.onSuccess(response);
                }

                @Override
                public void onFailed(ServiceInvokeException exception) {
                    // An invalid sid is logged as code 1 and failed, then the request is resent
                    // once with the caller's own callback, so the retry's outcome is neither
                    // logged nor retried again.
                    if (ServiceInvokeException.ServiceInvokeExceptionType.INVALID_SID.equals(exception.getExceptionType())) {
                        try {
                            cloudRPCLogger.info("code", "1");
                            cloudRPCLogger.info("cost_time", System.currentTimeMillis() - startTime);
                            cloudRPCLogger.failed();
                            assembleSid(request, true);
                            getRpcServiceClient().call(request, callback);
                        } catch (Exception e) {
                            cloudRPCLogger.info("code", "2");
                            cloudRPCLogger.info("cost_time", System.currentTimeMillis() - startTime);
                            cloudRPCLogger.failed();
                            callback.onFailed(new ServiceInvokeException(e));
                        }
                    } else {
                        cloudRPCLogger.info("code", "2");
                        cloudRPCLogger.info("cost_time", System.currentTimeMillis() - startTime);
                        cloudRPCLogger.failed();
                        callback.onFailed(exception);
                    }
                }

                @Override
                public void networkException() {
                    callback.networkException();
                }
            });
        } catch (Exception e) {
            callback.onFailed(new ServiceInvokeException(e));
        }
    }

    /**
     * Chosen anew on every call, so a retry can use a different transport than the first attempt
     * did. conn_type 1 marks TCP and 2 marks HTTP, and any exception while querying the push
     * service falls back to HTTP.
     */
    private RPCServiceClient getRpcServiceClient() {
        try {
            CloudPushService cloudPushService = AlibabaSDK
                    .getService(CloudPushService.class);

            if (cloudPushService == null || !cloudPushService.isReadyForCommunicate()) {
                cloudRPCLogger.info("conn_type", "2");
                return getHttpRpcServiceClient();
            }
            cloudRPCLogger.info("did", cloudPushService.getDeviceID());
            cloudRPCLogger.info("conn_type", "1");
            Log.d(TAG, "call with TCP ...");
            return cloudPushService.getTcpServiceClient();

        } catch (Exception e) {
            cloudRPCLogger.info("conn_type", "2");
            return getHttpRpcServiceClient();
        }
    }

    private RPCServiceClient httpBasedRPCServiceClient;

    /**
     * Created on first use, then reused for every HTTP call this instance makes.
     */
    private RPCServiceClient getHttpRpcServiceClient() {

        if (httpBasedRPCServiceClient == null) {
            httpBasedRPCServiceClient = new HttpRPCSerivceClient();
        }
        Log.d(TAG, "call with HTTP ...");
        return httpBasedRPCServiceClient;
    }

    /**
     * One logger per client instance, shared by all its calls, including overlapping asynchronous
     * ones.
     */
    private ActionTraceLogger cloudRPCLogger = TraceLoggerManager.INSTANCE.action("CloudRPC", "RPC");

}
