/*
 * Runs background work on a shared thread pool and hands results back through a deliver executor,
 * by default the Android main thread. Each Task carries its own state machine: run moves it from
 * NEW to RUNNING and then to one terminal state, while cancel and the optional timeout race for
 * that same transition, so only the winner's callbacks are delivered. Delayed and periodic work is
 * timed on a separate scheduled executor that only forwards the task into the pool when due. The
 * pool adds threads up to its maximum before it queues anything, and onDone clears the per-task
 * bookkeeping.
 */
package cn.valnetia.mcm.sdk.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 封装了cpu密集型线程池。
 */
public final class ThreadPoolManager {
    private static final int CPU_COUNT;
    private static final int CORE_POOL_SIZE;
    private static final int MAXIMUM_POOL_SIZE;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static final Handler HANDLER;
    /**
     * Holds tasks started through executeOnce; the value put is always mExecutor, and onDone
     * removes the entry so the same task can go through executeOnce again.
     */
    private static final Map<Task, ExecutorService> TASK_POOL_MAP;
    private static final ExecutorService mExecutor;
    private static final ScheduledExecutorService TIMER;
    private static final ThreadPoolManager INSTANCE;
    /**
     * Used for callbacks of tasks without their own deliver; it is created lazily by
     * getGlobalDeliver or replaced by setDeliver.
     */
    private static Executor sDeliver;
    private static boolean isWorking = false;

    private ThreadPoolManager() {
    }

    static {
        INSTANCE = new ThreadPoolManager();
        CPU_COUNT = Runtime.getRuntime().availableProcessors();
        // E.g. 8 processors: core = max(2, min(7, 4)) = 4 and maximum = 8*2+1 = 17; 2 processors:
        // core = max(2, 1) = 2 and maximum = 5.
        CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
        MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
        HANDLER = new Handler(Looper.getMainLooper());
        TASK_POOL_MAP = new ConcurrentHashMap();
        // Must come after the pool sizes are assigned, because createPool reads them and a static
        // block runs in textual order.
        mExecutor = MyThreadPoolExecutor.createPool();
        // 仅用来管理线程池中延时任务的时间计划
        TIMER = new ScheduledThreadPoolExecutor(CORE_POOL_SIZE, new ThreadPoolManager.ThreadPoolFactory("unitid-cpu-scheduled", 5));
    }

    /**
     * The default deliver forwards every callback to runOnUiThread.
     */
    private static Executor getGlobalDeliver() {
        if (sDeliver == null) {
            sDeliver = new Executor() {
                public void execute(@NonNull Runnable runnable) {
                    ThreadPoolManager.runOnUiThread(runnable);
                }
            };
        }

        return sDeliver;
    }

    /**
     * On the main thread the runnable runs at once, inside the caller; on other threads it is
     * posted to the main Looper and runs later.
     */
    private static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    private void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static final ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null is ignored; otherwise this is task.cancel(), which also interrupts a running task.
     */
    public void cancel(Task task) {
        if (task != null) {
            task.cancel();
        }

    }

    public <T> void execute(Task<T> task) {
        this.execute(task, 0L, 0L, null);
    }

    public <T> void executeAtFixedRate(Task<T> task, long delay, long period, TimeUnit unit) {
        this.execute(task, delay, period, unit);
    }

    /**
     * The check and the put happen under one lock, so two threads cannot both start the same task;
     * while the entry exists, further calls only log and return.
     */
    public <T> void executeOnce(Task<T> task) {
        synchronized (TASK_POOL_MAP) {
            if (TASK_POOL_MAP.containsKey(task)) {
                LogUtils.e("ThreadUtils", "Task can only be executed once.");
                return;
            }

            TASK_POOL_MAP.put(task, mExecutor);
        }

        this.execute(task, 0L, 0L, null);
    }

    /**
     * Runs once after the delay; unit is handed to the scheduler, which needs it when the delay is
     * nonzero.
     */
    public <T> void executeWithDelay(Task<T> task, long delay, TimeUnit unit) {
        this.execute(task, delay, 0L, unit);
    }

    public Handler getMainHandler() {
        return HANDLER;
    }

    public boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * getDeliver reads this on every callback dispatch, so the change also affects tasks already
     * running; setting null makes getGlobalDeliver rebuild the main-thread default.
     */
    public void setDeliver(Executor deliver) {
        sDeliver = deliver;
    }

    /**
     * A null or empty array and null entries are skipped; each other task gets cancel(true).
     */
    public void cancel(Task... tasks) {
        if (tasks != null && tasks.length != 0) {
            Task[] taskArray = tasks;
            int count = tasks.length;

            for (int i = 0; i < count; ++i) {
                Task task = taskArray[i];
                if (task != null) {
                    task.cancel();
                }
            }

        }
    }

    public void execute(Runnable runnable) {
        if (runnable != null) {
            mExecutor.execute(runnable);
        }

    }

    /**
     * unit is only read when delay or period is nonzero, which is why the public overloads pass
     * null with zeros.
     */
    private <T> void execute(final Task<T> task, long delay, long period, TimeUnit unit) {
        if (period == 0L) {
            if (delay == 0L) {
                mExecutor.execute(task);
            } else {
                // TIMER only waits out the delay; the task itself runs on mExecutor, so the
                // scheduling threads stay free for timing.
                TIMER.schedule(new TimerTask() {
                    public void run() {
                        ThreadPoolManager.mExecutor.execute(task);
                    }
                }, delay, unit);
            }
        } else {
            // Set before scheduling so run takes the periodic branch from the first firing; the
            // stored future lets onDone stop the series.
            task.setSchedule(true);
            task.mScheduleFuture = TIMER.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    ThreadPoolManager.mExecutor.execute(task);
                }
            }, delay, period, unit);
        }

    }

    public void cancel(List<Task> tasks) {
        if (tasks != null && tasks.size() != 0) {
            Iterator iterator = tasks.iterator();

            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (task != null) {
                    task.cancel();
                }
            }

        }
    }

    /**
     * onSuccess, onFail and onCancel go through the deliver executor, and onDone follows them in
     * the same runnable, except that a periodic success skips onDone and a timeout calls onDone
     * directly.
     */
    public abstract static class Task<T> implements Runnable {
        private static final int NEW = 0;
        private static final int RUNNING = 1;
        private static final int EXCEPTIONAL = 2;
        private static final int COMPLETING = 3;
        private static final int CANCELLED = 4;
        private static final int INTERRUPTED = 5;
        private static final int TIMEOUT = 6;
        /**
         * Holds one of the constants above, and the checks compare by number: above RUNNING (1) is
         * terminal, so isDone is state > 1 and isCanceled (>= 4) covers CANCELLED, INTERRUPTED and
         * TIMEOUT.
         */
        private final AtomicInteger state = new AtomicInteger(0);
        /**
         * Thread running doInBackground, kept so that cancel and timeout can interrupt it.
         */
        private volatile Thread runner;
        private Executor deliver;
        private long mTimeoutMillis;
        /**
         * Single-thread timer created in run only when a timeout listener is set, and shut down by
         * onDone.
         */
        private ScheduledExecutorService mTimer;
        private OnTimeoutListener mTimeoutListener;
        private volatile boolean isSchedule;
        /**
         * Future of the fixed-rate schedule, set by ThreadPoolManager.execute for periodic tasks.
         */
        private volatile ScheduledFuture<?> mScheduleFuture;

        public Task() {
        }

        private Executor getDeliver() {
            Executor tempDeliver = this.deliver;
            return (Executor) (tempDeliver == null ? ThreadPoolManager.getGlobalDeliver() : tempDeliver);
        }

        private void setSchedule(boolean isSchedule) {
            this.isSchedule = isSchedule;
        }

        private void timeout() {
            synchronized (this.state) {
                if (this.state.get() > 1) {
                    return;
                }

                // 6 is TIMEOUT; the check and the set share the lock on state with cancel, so only
                // one of the two can move the task out of NEW or RUNNING.
                this.state.set(6);
            }

            if (this.runner != null) {
                this.runner.interrupt();
            }

            // Runs on the timer thread rather than through the deliver; run then finds state
            // TIMEOUT and delivers no onSuccess or onFail.
            this.onDone();
        }

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable throwable);

        public Task<T> setDeliver(Executor executor) {
            this.deliver = executor;
            return this;
        }

        /**
         * Only one-shot tasks use it, and the clock starts when run begins, not when the task is
         * submitted.
         */
        public Task<T> setTimeout(long millis, Task.OnTimeoutListener listener) {
            this.mTimeoutMillis = millis;
            this.mTimeoutListener = listener;
            return this;
        }

        public void cancel() {
            this.cancel(true);
        }

        public void cancel(boolean mayInterruptIfRunning) {
            synchronized (this.state) {
                if (this.state.get() > 1) {
                    return;
                }

                // 4 is CANCELLED; a task still waiting in the queue later fails the NEW-to-RUNNING
                // step in run and returns without calling doInBackground.
                this.state.set(4);
            }

            if (mayInterruptIfRunning && this.runner != null) {
                this.runner.interrupt();
            }

            // With the default deliver, a cancel called on the main thread runs onCancel and
            // onDone before this method returns.
            this.getDeliver().execute(new Runnable() {
                public void run() {
                    Task.this.onCancel();
                    Task.this.onDone();
                }
            });
        }

        public boolean isCanceled() {
            return this.state.get() >= 4;
        }

        public boolean isDone() {
            return this.state.get() > 1;
        }

        /**
         * Overrides must call super, since this removes the executeOnce entry, stops the periodic
         * schedule and shuts down the timeout timer.
         */
        @CallSuper
        protected void onDone() {
            ThreadPoolManager.TASK_POOL_MAP.remove(this);
            if (this.mScheduleFuture != null) {
                // false lets a firing already in progress finish while later firings stop.
                this.mScheduleFuture.cancel(false);
            }
            if (this.mTimer != null) {
                this.mTimer.shutdown();
                this.mTimer = null;
                this.mTimeoutListener = null;
            }

        }

        public void run() {
            if (this.isSchedule) {
                if (this.runner == null) {
                    // The first firing claims the task from NEW to RUNNING; a task cancelled
                    // before its first firing stops here.
                    if (!this.state.compareAndSet(0, 1)) {
                        return;
                    }

                    this.runner = Thread.currentThread();
                    if (this.mTimeoutListener != null) {
                        LogUtils.e("unitid_mcm_sdk", ThreadPoolManager.class.getName() + " Scheduled task doesn't support timeout.");
                    }
                } else if (this.state.get() != 1) {
                    // Later firings go on only while the state is still RUNNING, so a cancel or
                    // failure ends the series.
                    return;
                }
            } else {
                if (!this.state.compareAndSet(0, 1)) {
                    return;
                }

                this.runner = Thread.currentThread();
                if (this.mTimeoutListener != null) {
                    this.mTimer = new ScheduledThreadPoolExecutor(1);
                    this.mTimer.schedule(() -> {
                        // Copied before timeout() because timeout's onDone clears
                        // mTimeoutListener.
                        OnTimeoutListener listener = mTimeoutListener;
                        if (!isDone() && listener != null) {
                            timeout();
                            listener.onTimeout();
                        }

                    }, this.mTimeoutMillis, TimeUnit.MILLISECONDS);
                }
            }

            try {
                T result = this.doInBackground();
                if (this.isSchedule) {
                    // A periodic success keeps RUNNING and delivers onSuccess without onDone, so
                    // the next firing can still proceed.
                    if (this.state.get() != 1) {
                        return;
                    }

                    this.getDeliver().execute(new Runnable() {
                        public void run() {
                            Task.this.onSuccess(result);
                        }
                    });
                } else {
                    // This fails when cancel or timeout changed the state during doInBackground;
                    // the result is then dropped.
                    if (!this.state.compareAndSet(1, 3)) {
                        return;
                    }

                    this.getDeliver().execute(new Runnable() {
                        public void run() {
                            Task.this.onSuccess(result);
                            Task.this.onDone();
                        }
                    });
                }
            } catch (InterruptedException interrupted) {
                // An interrupt from cancel is recorded as INTERRUPTED, and onCancel was already
                // delivered; one from timeout leaves TIMEOUT as is; only a task still RUNNING
                // turns the interrupt into onFail.
                this.state.compareAndSet(4, 5);
                if (this.state.compareAndSet(1, 2)) {
                    this.getDeliver().execute(new Runnable() {
                        public void run() {
                            Task.this.onFail(interrupted);
                            Task.this.onDone();
                        }
                    });
                }
            } catch (final Throwable e) {
                // A failure after cancel or timeout is dropped.
                if (!this.state.compareAndSet(1, 2)) {
                    return;
                }

                this.getDeliver().execute(new Runnable() {
                    public void run() {
                        Task.this.onFail(e);
                        Task.this.onDone();
                    }
                });
            }

        }

        public interface OnTimeoutListener {
            void onTimeout();
        }
    }

    /**
     * The AtomicLong it extends is the per-factory thread counter, starting at 0, while
     * POOL_NUMBER is shared by all factories.
     */
    static final class ThreadPoolFactory extends AtomicLong implements ThreadFactory {
        private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
        private final String namePrefix;
        private final boolean isDaemon;
        private final int priority;

        ThreadPoolFactory(String prefix, int priority) {
            this(prefix, priority, false);
        }

        ThreadPoolFactory(String prefix, int priority, boolean isDaemon) {
            // E.g. prefix unitid-cpu with pool number 1 names its threads
            // unitid-cpu-pool-1-thread-0, -1, and so on.
            this.namePrefix = prefix + "-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
            this.priority = priority;
            this.isDaemon = isDaemon;
        }

        public Thread newThread(@NonNull Runnable runnable) {
            // The wrapper catches and logs whatever the runnable throws, so the handler set below
            // sees only what escapes that catch.
            Thread thread = new Thread(runnable, this.namePrefix + this.getAndIncrement()) {
                public void run() {
                    try {
                        super.run();
                    } catch (Throwable throwable) {
                        LogUtils.e("unitid_mcm_sdk", ThreadPoolManager.class.getName() + " Request threw uncaught throwable", throwable);
                    }

                }
            };
            thread.setDaemon(this.isDaemon);
            thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                public void uncaughtException(Thread t, Throwable e) {
                    LogUtils.e("unitid_mcm_sdk", "uncaughtException---" + ThreadPoolManager.class.getName() + e.getMessage(), e);
                }
            });
            // Both pools are built with priority 5, which equals Thread.NORM_PRIORITY.
            thread.setPriority(this.priority);
            return thread;
        }
    }

    /**
     * Steers ThreadPoolExecutor into growing to its maximum before queuing: a refused offer makes
     * the executor add a non-core thread.
     */
    private static final class ThreadPoolBlockingQueue extends LinkedBlockingQueue<Runnable> {
        private volatile MyThreadPoolExecutor mPool;
        private int mCapacity = 128;

        ThreadPoolBlockingQueue() {
        }

        ThreadPoolBlockingQueue(boolean shouldNotQueue) {
            if (shouldNotQueue) {
                this.mCapacity = 0;
            }

        }

        ThreadPoolBlockingQueue(int capacity) {
            this.mCapacity = capacity;
        }

        public boolean offer(@NonNull Runnable runnable) {
            // With capacity 0, as createPool sets, capacity > size() is never true, so this queues
            // only before the pool is linked or once it is at maximum; e.g. with core 4 and
            // maximum 17, commands 1 to 4 start core threads, 5 to 17 start extra threads and the
            // 18th busy-time command is queued.
            if (this.mCapacity > this.size() || this.mPool == null || this.mPool.getPoolSize() >= this.mPool.getMaximumPoolSize()) {
                return super.offer(runnable);
            }

            return false;
        }
    }

    static final class MyThreadPoolExecutor extends ThreadPoolExecutor {
        private static int priority = 5;
        /**
         * Counts commands accepted by execute that have not yet finished; afterExecute decrements
         * it after each run, and the generic failure path undoes the increment.
         */
        private final AtomicInteger mSubmittedCount = new AtomicInteger();
        private ThreadPoolManager.ThreadPoolBlockingQueue mWorkQueue;

        MyThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, ThreadPoolManager.ThreadPoolBlockingQueue workQueue, ThreadFactory threadFactory) {
            super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
            // Links the queue to this pool so offer can compare pool size with the maximum; until
            // this line mPool is null and offer just queues.
            workQueue.mPool = this;
            this.mWorkQueue = workQueue;
        }

        private static ExecutorService createPool() {
            // true sets capacity 0 for the pool described in offer.
            ThreadPoolManager.ThreadPoolBlockingQueue queue = new ThreadPoolManager.ThreadPoolBlockingQueue(true);
            ThreadFactory factory = new ThreadPoolManager.ThreadPoolFactory("unitid-cpu", priority);
            return new ThreadPoolManager.MyThreadPoolExecutor(ThreadPoolManager.CORE_POOL_SIZE, ThreadPoolManager.MAXIMUM_POOL_SIZE, 30L, TimeUnit.SECONDS, queue, factory);
        }

        private int getSubmittedCount() {
            return this.mSubmittedCount.get();
        }

        protected void afterExecute(Runnable r, Throwable t) {
            this.mSubmittedCount.decrementAndGet();
            super.afterExecute(r, t);
        }

        public void execute(@NonNull Runnable command) {
            // After shutdown, commands are dropped without running or being rejected.
            if (!this.isShutdown()) {
                this.mSubmittedCount.incrementAndGet();

                try {
                    super.execute(command);
                } catch (RejectedExecutionException e) {
                    LogUtils.e("unitid_mcm_sdk", ThreadPoolManager.class.getName() + " This will not happen! " + e.getMessage());
                    // Rejection comes when the pool reached its maximum between offer's check and
                    // the attempt to add a thread; by then offer sees the pool at maximum and
                    // queues the command.
                    this.mWorkQueue.offer(command);
                } catch (Throwable e) {
                    LogUtils.e("unitid_mcm_sdk", ThreadPoolManager.class.getName() + " " + e.getMessage());
                    this.mSubmittedCount.decrementAndGet();
                }

            }
        }
    }
}
