/*
 * Runs HTTP GET and POST requests asynchronously over one shared Apache DefaultHttpClient and
 * HttpContext. The constructor builds the client with 15-second timeouts, a five-connection pool
 * and, when it can be created, HTTPS through PinnedSocketFactory; it also starts a fixed pool of
 * five threads. Callers go through get, post or execute, which build the request and hand it to
 * submit. Submit copies the shared headers onto the request, queues a RequestTask on the executor
 * and records the weakly held Future with its CheckCallbackSlot in consumerTasks, under the slot's
 * consumer id. The cancel methods and removeConsumer search that map to cancel futures and drop
 * their holders.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

import com.autonavi.gxdtaojin.application.CPApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

/**
 * 基于Apache HttpClient的异步请求管理
 */
public class HttpClientManager {
    public static final String LOG_TAG = "gxd-http";
    public static final int MAX_CONNECTIONS_PER_ROUTE = 5;
    public static final int MAX_TOTAL_CONNECTIONS = 5;
    public static final int TIMEOUT_MS = 15000;
    public static final String VERSION = "1.0.0";
    public final DefaultHttpClient httpClient;
    public final HttpContext httpContext;
    /**
     * Copied onto each request when it is submitted; later changes do not reach requests that are
     * already queued.
     */
    public final Map<String, String> headers;
    /**
     * Maps a consumer id to the holders of its submitted requests. It is a plain HashMap, and
     * cancelAll is the only method here that synchronizes on this instance.
     */
    public final Map<Integer, List<RequestHolder>> consumerTasks;
    public ThreadPoolExecutor executor;

    public HttpClientManager() {
        SSLSocketFactory sslSocketFactory;
        try {
            // An empty store of the default type is loaded with a null stream and password, then
            // handed to PinnedSocketFactory with strict host-name checking. If any step throws,
            // the stock SSLSocketFactory is used instead and the error is only printed.
            final KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            sslSocketFactory = new PinnedSocketFactory(keyStore);
            sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        } catch (Exception e) {
            sslSocketFactory = SSLSocketFactory.getSocketFactory();
            e.printStackTrace();
        }
        final BasicHttpParams httpParams = new BasicHttpParams();
        // The same 15000 ms limit applies to waiting for a pooled connection, to connecting, and
        // to each socket read.
        ConnManagerParams.setTimeout(httpParams, TIMEOUT_MS);
        // The per-route and total limits are both 5, equal to the executor's thread count.
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams, new ConnPerRouteBean(MAX_CONNECTIONS_PER_ROUTE));
        ConnManagerParams.setMaxTotalConnections(httpParams, MAX_TOTAL_CONNECTIONS);
        HttpConnectionParams.setSoTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(httpParams, TIMEOUT_MS);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", sslSocketFactory, 443));
        // The thread-safe connection manager is needed because all five executor threads share
        // this single client.
        final ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        // SyncBasicHttpContext synchronizes attribute access, since this one context is passed to
        // every request.
        this.httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        this.httpClient = new DefaultHttpClient(cm, httpParams);
        // newFixedThreadPool returns a ThreadPoolExecutor, so the cast holds; submissions beyond
        // five running tasks wait in its queue.
        this.executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(MAX_TOTAL_CONNECTIONS);
        this.consumerTasks = new HashMap<>();
        this.headers = new HashMap<>();
    }


    /**
     * 设置UserAgent
     */
    public void setUserAgent(final String useragent) {
        // Sets the agent on the client's parameters, so it applies to every later request from
        // this manager.
        HttpProtocolParams.setUserAgent(this.httpClient.getParams(), useragent);
    }

    /**
     * Returns the same request object, with the entity attached only when one is given; a null
     * entity leaves the POST without a body.
     */
    public final HttpEntityEnclosingRequestBase attachEntity(final HttpEntityEnclosingRequestBase httpRequest, final HttpEntity entity) {
        if (entity != null) {
            httpRequest.setEntity(entity);
        }
        return httpRequest;
    }

    /**
     * 添加Request header
     */
    public void addHeader(final String header, final String value) {
        this.headers.put(header, value);
    }

    /**
     * 取消所有的异步任务
     */
    public synchronized void cancelAll() {
        // Each consumer's futures are cancelled with interruption before the whole map is cleared,
        // so no holders remain afterwards.
        for (int consumerId : this.consumerTasks.keySet()) {
            cancelTasks(consumerId, true);
        }
        this.consumerTasks.clear();
    }

    /**
     * 取消指定consumer的任务列表中的异步任务
     */
    public void cancelTasks(final int consumerId, final boolean mayInterruptIfRunning) {
        // Unlike removeConsumer, this cancels the futures but keeps the holders and the consumer's
        // list in the map.
        final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(consumerId);
        if (tasks != null) {
            for (final HttpClientManager.RequestHolder task : tasks) {
                // The Future is held weakly and may already have been collected; in that case it
                // is skipped.
                final Future<?> future = task.future.get();
                if (future != null) {
                    future.cancel(mayInterruptIfRunning);
                }
            }
        }
    }

    /**
     * 根据请求id取消异步任务
     */
    public boolean cancelById(final int id) {
        // Stops at the first holder, across all consumers, whose task id matches. Returns false
        // when nothing matches or when an exception is thrown.
        try {
            for (int consumerId : this.consumerTasks.keySet()) {
                final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(consumerId);
                if (tasks != null) {
                    for (final HttpClientManager.RequestHolder task : tasks) {
                        if (null != task) {
                            if (task.task.getId() == id) {
                                final Future<?> future = task.future.get();
                                if (future != null) {
                                    future.cancel(true);
                                }
                                // Returning straight after the removal means the for-each iterator
                                // never advances over the changed list, which would otherwise
                                // throw ConcurrentModificationException.
                                tasks.remove(task);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据http请求类型取消异步任务
     */
    public boolean cancelByType(final int type, Object obj) {
        // Same search as cancelById, but matching on the task's model type; only the first match
        // is cancelled and removed.
        try {
            for (int consumerId : this.consumerTasks.keySet()) {
                final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(consumerId);
                if (tasks != null) {
                    for (final HttpClientManager.RequestHolder task : tasks) {
                        if (null != task) {
                            if (task.task.getModelType() == type) {
                                final Future<?> future = task.future.get();
                                if (future != null) {
                                    future.cancel(true);
                                }
                                tasks.remove(task);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据请求实例取消异步任务
     */
    public boolean cancelTask(final BaseModelManager.CheckCallbackSlot chargingItem) {
        // A null item counts as cancelled and returns true without searching.
        if (null == chargingItem) {
            return true;
        }
        try {
            for (int counsumerId : this.consumerTasks.keySet()) {
                final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(counsumerId);
                if (tasks != null) {
                    for (final HttpClientManager.RequestHolder task : tasks) {
                        if (null != task) {
                            // Matches with equals on the CheckCallbackSlot, the object that submit
                            // stored as the holder's task.
                            if (null != task.task && task.task.equals(chargingItem)) {
                                final Future<?> future = task.future.get();
                                if (future != null) {
                                    future.cancel(true);
                                }
                                tasks.remove(task);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 根据请求的url取消异步任务
     */
    public boolean cancelByUrl(final String url) {
        // A null or empty url returns true with nothing cancelled. Otherwise only the first holder
        // whose task url equals it is cancelled and removed.
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        try {
            for (int counsumerId : this.consumerTasks.keySet()) {
                final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(counsumerId);
                if (tasks != null) {
                    for (final HttpClientManager.RequestHolder task : tasks) {
                        if (null != task) {
                            if (null != task.task.url && task.task.url.equals(url)) {
                                final Future<?> future = task.future.get();
                                if (future != null) {
                                    future.cancel(true);
                                }
                                tasks.remove(task);
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 取消指定consumer的任务列表中的异步任务，并移除consumer的任务列表
     */
    public void removeConsumer(final int consumerId, final boolean mayInterruptIfRunning) {
        // Cancels like cancelTasks, then drops the consumer's entry, so later submissions for that
        // id start a fresh list.
        final List<HttpClientManager.RequestHolder> tasks = this.consumerTasks.get(consumerId);
        if (tasks != null) {
            for (final HttpClientManager.RequestHolder task : tasks) {
                final Future<?> future = task.future.get();
                if (future != null) {
                    future.cancel(mayInterruptIfRunning);
                }
            }
        }
        this.consumerTasks.remove(consumerId);
    }

    /**
     * 异步GET 调用
     */
    public void get(final String url, final ResponseHandler responseHandler, final BaseModelManager.CheckCallbackSlot chargingItem) {
        this.doGet(url, null, responseHandler, chargingItem);
    }

    /**
     * 异步带参数的GET 调用
     */
    public void doGet(final String url, final RequestBuilder params, final ResponseHandler responseHandler, final BaseModelManager.CheckCallbackSlot chargingItem) {
        Logger6.log(LOG_TAG, "GET URL -> " + buildGetUrl(url, params));
        this.submit(this.httpClient, this.httpContext, new HttpGet(this.buildGetUrl(url, params)), null, responseHandler, chargingItem);
    }

    public final HttpClient getHttpClient() {
        ConnectivityManager cm= (ConnectivityManager) CPApplication.getInstance().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo=cm.getActiveNetworkInfo();
        // Acts only on a mobile network: it sets the system default proxy when host and port are
        // known, and clears it otherwise. On Wi-Fi or with no active network the setting is left
        // as it was. The proxy is stored on the shared client, so it stays in force for later
        // requests until changed.
        if(networkInfo!=null && networkInfo.getType()==ConnectivityManager.TYPE_MOBILE){
            String proxyHost= Proxy.getDefaultHost();
            int port=Proxy.getDefaultPort();
            if(proxyHost!=null&&port!=-1){
                HttpHost httpHost=new HttpHost(proxyHost,port);
                this.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, httpHost);
            }else{
                this.httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, null);
            }
        }
        return this.httpClient;
    }

    public final String buildGetUrl(final String url, final RequestBuilder params) {
        // The query string comes from params, which also receives the URL; without params the URL
        // is used unchanged.
        return (params != null) ? url + "?" + params.toQueryString(url) : url;
    }

    public final HttpEntity buildEntity(final String url, final RequestBuilder params) {
        return (params != null) ? params.toEntity(url) : null;
    }

    /**
     * 异步POST 调用
     */
    public void post(final String url, final RequestBuilder params, final ResponseHandler responseHandler, final BaseModelManager.CheckCallbackSlot chargingItem) {
        // The request is queued before the log line. The log shows params as a query string even
        // though they are sent in the body.
        this.postEntity(url, this.buildEntity(url, params), null, responseHandler, chargingItem);
        Logger6.log(LOG_TAG, "POST URL -> " + this.buildGetUrl(url, params));
    }

    /**
     * 根据entity异步POST 调用
     */
    public void postEntity(final String url, final HttpEntity entity, final String contentType,
                           final ResponseHandler responseHandler, final BaseModelManager.CheckCallbackSlot chargingItem) {
        // When contentType is not null, submit adds it as a header.
        this.submit(this.httpClient, this.httpContext, this.attachEntity(new HttpPost(url), entity), contentType, responseHandler, chargingItem);
    }

    /**
     * 异步执行
     */
    public void execute(final BaseModelManager.CheckCallbackSlot chargingItem, final ResponseHandler responseHandler) {
        // Dispatches on the slot's method, and any value other than "GET" or "POST" submits
        // nothing. For POST, the params get the handler and the slot before the entity is built
        // from them.
        if ("GET".equals(chargingItem.method)) {
            this.doGet(chargingItem.url, chargingItem.params, responseHandler, chargingItem);
        } else if ("POST".equals(chargingItem.method)) {
            chargingItem.params.bindHandler(responseHandler);
            chargingItem.params.attach(chargingItem);
            this.post(chargingItem.getUrl(), chargingItem.getParams(), responseHandler, chargingItem);
        }
    }

    /**
     * 提交调用
     */
    public final void submit(final DefaultHttpClient client, final HttpContext httpContext, final HttpUriRequest uriRequest,
                        final String contentType, final ResponseHandler responseHandler, final BaseModelManager.CheckCallbackSlot chargingItem) {
        // Shared headers are added first, then Content-Type. Both use addHeader, so any headers
        // already on the request under the same name are kept.
        for (final Map.Entry<String, String> entry : this.headers.entrySet()) {
            uriRequest.addHeader(entry.getKey(), entry.getValue());
        }
        if (null != contentType) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // chargingItem must not be null, since its consumer id is read to choose the list.
        final Future<?> future = this.executor.submit(new RequestTask(client, httpContext, uriRequest, responseHandler, chargingItem));
        List<RequestHolder> tasks = this.consumerTasks.get(chargingItem.getConsumerId());
        // The first request for a consumer creates its list. A LinkedList keeps insertion order,
        // which is the order the cancel searches follow.
        if (tasks == null) {
            tasks = new LinkedList<>();
            this.consumerTasks.put(chargingItem.getConsumerId(), tasks);
        }
        final RequestHolder holder = new RequestHolder();
        // Only a weak reference is kept, so this map does not by itself keep a finished Future
        // alive.
        holder.future = new WeakReference<>(future);
        holder.task = chargingItem;
        tasks.add(holder);
    }

    /**
     * Pairs a submitted request's Future with the slot that described it. As a non-static inner
     * class, each holder keeps a reference to its manager.
     */
    public class RequestHolder {
        public WeakReference<Future<?>> future;
        public BaseModelManager.CheckCallbackSlot task;
    }


    /**
     * Wraps a response entity so that reading its content gunzips the stream on the fly.
     */
    public static class GzipEntity extends HttpEntityWrapper {

        public GzipEntity(final HttpEntity wrapped) {
            super(wrapped);
        }

        public InputStream getContent() throws IOException {
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        /**
         * -1 means unknown length, since the decompressed size is not known until the stream has
         * been read.
         */
        public long getContentLength() {
            return -1;
        }
    }
}
