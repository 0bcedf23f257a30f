/*
 * Runs downloads as a process-wide singleton, capping how many run at once at the config's
 * maxConnections. add appends a task to pendingTasks and tries startTask. startTask either parks
 * the task with status 3 or registers a DownloadWorker in runningTasks and starts it. When a
 * worker reports success through onDownloadSuccess, that slot is freed and the first parked task
 * is started. Every status change is published through statusSink, which is built over the same
 * store.
 */
package app.download;

import android.content.Context;

import com.dcloud.android.downloader.domain.DownloadInfo;

import download.DownloadConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import downloader.DownloadManager2;
import downloadtask.DownloadStatusBroadcaster;
import downloadtask.DownloadStatusSink;
import downloadtask.DownloadWorker;
import downloadstore.DownloadDatabase;
import downloadstore.DownloadStore;

public final class DownloadManagerImpl implements DownloadManager2, DownloadWorker.DownloadListener {
    private final Context context;
    /**
     * Maps task id to its running worker. Its size is the running count that startTask compares
     * with getMaxConnections.
     */
    private final ConcurrentHashMap<Integer, Object> runningTasks;
    private final ExecutorService executor;
    private final DownloadConfig config;
    private final DownloadStore store;
    private final DownloadStatusSink statusSink;
    /**
     * Holds tasks loaded from the store plus every added task, in list order, which is the order
     * startNextPending scans.
     */
    private final List<DownloadInfo> pendingTasks;
    private static DownloadManagerImpl instance;

    private DownloadManagerImpl(Context context, DownloadConfig config) {
        this.context = context;
        // A null config falls back to defaults, so later getClient and getMaxConnections calls
        // need no null check.
        this.config = config == null ? new DownloadConfig() : config;
        if (this.config.getClient() == null) {
            store = new DownloadDatabase(context, this.config);
        } else {
            store = this.config.getClient();
        }
        if (store.loadAll() == null) {
            pendingTasks = new ArrayList<>();
        } else {
            pendingTasks = store.loadAll();
        }
        runningTasks = new ConcurrentHashMap<>();
        store.prepare();
        // The pool size equals the limit startTask applies to runningTasks.
        executor = Executors.newFixedThreadPool(this.config.getMaxConnections());
        statusSink = new DownloadStatusBroadcaster(store);
    }

    /**
     * Only the first call builds the instance; context and config passed on later calls are
     * ignored.
     */
    static public DownloadManager2 getInstance(Context context, DownloadConfig config) {
        synchronized (DownloadManagerImpl.class) {
            if (instance == null) {
                instance = new DownloadManagerImpl(context, config);
            }
        }
        return instance;
    }

    private void startTask(DownloadInfo info) {
        // 超过最大并发数时进入等待状态
        if (runningTasks.size() >= config.getMaxConnections()) {
            info.setStatus(3);
            statusSink.publish(info);
            return;
        }
        DownloadWorker worker = new DownloadWorker(
                executor, statusSink, info, config, this);
        // The worker is registered before start so it counts as running even if it reports back
        // immediately.
        runningTasks.put(info.getId(), worker);
        info.setStatus(1);
        statusSink.publish(info);
        worker.start();
    }

    private void startNextPending() {
        for (DownloadInfo info : pendingTasks) {
            if (info.getStatus() == 3) {
                startTask(info);
                // Only one task starts per call, because each success frees exactly one slot.
                break;
            }
        }
    }

    @Override
    public void onDownloadSuccess(DownloadInfo info) {
        // The slot is freed before startNextPending, so the size check in startTask can admit the
        // next task.
        runningTasks.remove(info.getId());
        pendingTasks.remove(info);
        startNextPending();
    }

    @Override
    public void add(DownloadInfo info) {
        pendingTasks.add(info);
        startTask(info);
    }

    @Override
    public void cancel(DownloadInfo info) {
        info.setStatus(7);
        runningTasks.remove(info.getId());
        pendingTasks.remove(info);
        store.delete(info);
        // Publishing happens after status 7 is set, so the sink receives the final status.
        statusSink.publish(info);
    }

    @Override
    public void onDestroy() {

    }
}
