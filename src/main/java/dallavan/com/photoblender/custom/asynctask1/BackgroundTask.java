/*
 * Moves a task from PENDING to RUNNING in executeOnExecutor, which calls onPreExecute on the
 * caller's thread and hands a FutureTask wrapping the worker to an executor. The worker marks that
 * it started, runs doInBackground and posts its result to a main-looper Handler in a finally
 * block; the Handler then calls onPostExecute, or onCancelledWithResult if the task was cancelled,
 * and sets FINISHED. When the future completes without the worker having run, as when cancelled
 * before start, done() posts a null result so the task still reaches finish. Progress goes through
 * the same Handler, and the thread pool and serial executor are static and shared by all tasks.
 */
package dallavan.com.photoblender.custom.asynctask1;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs doInBackground on an executor and delivers progress and the result on the main thread;
 * each instance runs once.
 */
public abstract class BackgroundTask<Params, Progress, Result> {
    private static final String LOG_TAG = "AsyncTask";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Keeps the core size between 2 and 4: 8 CPUs give min(7, 4) = 4, and 2 CPUs give max(2, 1) =
     * 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    /**
     * For 8 CPUs this is 17 threads.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * ThreadPoolExecutor adds threads beyond the core size only after this 128-slot queue is full;
     * once the queue is full and the pool is at maximum, execute throws RejectedExecutionException
     * under the default policy.
     */
    private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<>(128);
    public static final Executor THREAD_POOL_EXECUTOR;

    static {
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, poolWorkQueue, sThreadFactory);
        // Core threads also exit after 30 idle seconds, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        THREAD_POOL_EXECUTOR = threadPoolExecutor;
    }

    /**
     * Default executor: runs one submitted task at a time, in submission order, on pool threads.
     */
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * The 1 and 2 passed to obtainMessage and matched in handleMessage are these codes.
     */
    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    /**
     * Volatile so setDefaultExecutor is seen by both execute methods on any thread.
     */
    private static volatile Executor defaultExecutor = SERIAL_EXECUTOR;
    /**
     * Created lazily under the class lock in getHandler and bound to the main looper, so callbacks
     * run on the main thread whatever thread first asks for it.
     */
    private static BackgroundTask.ResultHandler internalHandler;
    private final BackgroundTask.WorkerRunnable<Params, Result> worker;
    private final FutureTask<Result> future;
    private volatile BackgroundTask.TaskStatus status;
    /**
     * Set by cancel() and also when doInBackground throws, which sends the result to
     * onCancelledWithResult instead of onPostExecute.
     */
    private final AtomicBoolean cancelled;
    /**
     * Set as soon as the worker starts; done() uses it to leave result posting to the worker.
     */
    private final AtomicBoolean taskInvoked;

    public BackgroundTask() {
        this.status = BackgroundTask.TaskStatus.PENDING;
        this.cancelled = new AtomicBoolean();
        this.taskInvoked = new AtomicBoolean();
        this.worker = new BackgroundTask.WorkerRunnable<Params, Result>() {
            public Result call() throws Exception {
                BackgroundTask.this.taskInvoked.set(true);
                Object result = null;

                try {
                    // The params field is filled in executeOnExecutor before the future is handed
                    // to the executor.
                    result = doInBackground(super.params);
                    Binder.flushPendingCommands();
                } catch (Throwable t) {
                    // Marking the task cancelled makes finish take the cancelled path with a null
                    // result; the rethrown error reaches done() as an ExecutionException and is
                    // thrown again on the worker thread as a RuntimeException.
                    BackgroundTask.this.cancelled.set(true);
                    throw t;
                } finally {
                    // Posting in finally means the main thread gets a finish call even when
                    // doInBackground throws.
                    BackgroundTask.this.postResult((Result) result);
                }

                return (Result) result;
            }
        };
        this.future = new FutureTask<Result>(this.worker) {
            protected void done() {
                try {
                    // get() returns at once here because done() runs only after the future has
                    // completed.
                    BackgroundTask.this.postResultIfNotInvoked(this.get());
                } catch (InterruptedException e) {
                    Log.w("AsyncTask", e);
                } catch (ExecutionException e) {
                    throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
                } catch (CancellationException e) {
                    BackgroundTask.this.postResultIfNotInvoked(null);
                }
            }
        };
    }

    /**
     * Runs a plain Runnable on the default executor, which is the serial executor unless
     * setDefaultExecutor replaced it.
     */
    public static void execute(Runnable runnable) {
        defaultExecutor.execute(runnable);
    }

    public static void setDefaultExecutor(Executor exec) {
        defaultExecutor = exec;
    }

    private static Handler getHandler() {
        synchronized (BackgroundTask.class) {
            if (internalHandler == null) {
                internalHandler = new BackgroundTask.ResultHandler();
            }

            return internalHandler;
        }
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPreExecute() {
    }

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    protected void onCancelled() {
    }

    /**
     * Default reaction ignores the result and calls the no-argument onCancelled.
     */
    protected void onCancelledWithResult(Result result) {
        this.onCancelled();
    }

    public final boolean isCancelled() {
        return this.cancelled.get();
    }

    /**
     * The flag is set before cancelling the future, so even if the future has already finished and
     * cancel returns false, a result still waiting in the Handler goes to onCancelledWithResult.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        this.cancelled.set(true);
        return this.future.cancel(mayInterruptIfRunning);
    }

    /**
     * Blocks the calling thread until the task ends; a cancelled task makes this throw
     * CancellationException.
     */
    public final Result get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    public final Result getWithTimeout(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, unit);
    }

    public final BackgroundTask<Params, Progress, Result> execute(Params... params) {
        return this.executeOnExecutor(defaultExecutor, params);
    }

    public final BackgroundTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        if (this.status != BackgroundTask.TaskStatus.PENDING) {
            // Ordinals follow the enum's declaration order, 1 for RUNNING and 2 for FINISHED, so
            // reordering TaskStatus would change which error is thrown.
            switch (this.status.ordinal()) {
                case 1:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case 2:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }

        this.status = BackgroundTask.TaskStatus.RUNNING;
        // onPreExecute runs on the calling thread before submission, and params are stored before
        // execute so the worker sees them when it starts.
        this.onPreExecute();
        this.worker.params = params;
        exec.execute(this.future);
        return this;
    }

    protected final void publishProgress(Progress... values) {
        // Progress sent after cancel() is dropped.
        if (!this.isCancelled()) {
            getHandler().obtainMessage(2, new BackgroundTask.TaskResult<>(this, values)).sendToTarget();
        }

    }

    private void finish(Result result) {
        if (this.isCancelled()) {
            this.onCancelledWithResult(result);
        } else {
            this.onPostExecute(result);
        }

        this.status = BackgroundTask.TaskStatus.FINISHED;
    }

    private Result postResult(Result result) {
        Message message = getHandler().obtainMessage(1, new BackgroundTask.TaskResult<>(this, result));
        message.sendToTarget();
        return result;
    }

    // Posts the result only when the worker never ran, e.g. when cancelled before start
    private void postResultIfNotInvoked(Result result) {
        if (!this.taskInvoked.get()) {
            this.postResult(result);
        }

    }

    public final BackgroundTask.TaskStatus getStatus() {
        return this.status;
    }

    public enum TaskStatus {
        PENDING,
        RUNNING,
        FINISHED
    }

    private abstract static class WorkerRunnable<Params, Result> implements Callable<Result> {
        Params[] params;
    }

    private static class ResultHandler extends Handler {
        public ResultHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            BackgroundTask.TaskResult result = (BackgroundTask.TaskResult) msg.obj;
            switch (msg.what) {
                case 1:
                    // The result is data[0] because postResult wraps the single result in the
                    // varargs array.
                    result.task.finish(result.data[0]);
                    break;
                case 2:
                    // Progress values are passed on as the whole array given to publishProgress.
                    result.task.onProgressUpdate(result.data);
            }

        }
    }

    private static class TaskResult<Data> {
        final BackgroundTask task;
        final Data[] data;

        TaskResult(BackgroundTask task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    private static class SerialExecutor implements Executor {
        final ArrayDeque<Runnable> tasks;
        /**
         * The wrapper currently handed to the pool, or null when nothing is queued or running.
         */
        Runnable active;

        private SerialExecutor() {
            this.tasks = new ArrayDeque<>();
        }

        public synchronized void execute(final Runnable r) {
            // Each task is wrapped so that scheduleNext runs in a finally block, which keeps the
            // queue moving even when a task throws.
            this.tasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }

                }
            });
            // Only an idle executor starts the chain here; otherwise the running wrapper's
            // scheduleNext picks up the new task.
            if (this.active == null) {
                this.scheduleNext();
            }

        }

        protected synchronized void scheduleNext() {
            // poll returns null on an empty queue, leaving active null so the next execute starts
            // a new chain.
            if ((this.active = this.tasks.poll()) != null) {
                THREAD_POOL_EXECUTOR.execute(this.active);
            }

        }
    }
}
