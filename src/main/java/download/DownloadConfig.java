/*
 * Holds fixed download settings: 10000 for both connect and read timeouts, the GET method, two
 * maximum connections, one retry, the database file name, pool sizes of two, and a DownloadStore
 * reference. There are only getters, and nothing in the class changes the private fields.
 */
package download;

import store.DownloadStore;

public class DownloadConfig {
    private  int connectTimeout=10000;
    private final String method="GET";
    private int readTimeout=10000;
    private int maxConnections = 2;
    private int maxRetry=1;
    private  String dbName="download_info.db";
    private  int corePoolSize=2;
    private int poolSize=2;
    private DownloadStore client;

    /**
     * Takes no arguments, so each field keeps its declared initializer.
     */
    public DownloadConfig() {

    }

    public int getConnectTimeout() {
        return connectTimeout;
    }


    public String getDbName() {
        return dbName;
    }


    public int getCorePoolSize() {
        return corePoolSize;
    }


    public DownloadStore getClient() {
        return client;
    }

    public int getMaxConnections() {
        return maxConnections;
    }


    public int getMaxRetry() {
        return maxRetry;
    }

    public String getMethod() {
        return method;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

 }
