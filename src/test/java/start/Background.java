package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import dallavan.com.photoblender.custom.asynctask1.BackgroundTask;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for the app's background work to end, however long it takes on a busy machine. */
public final class Background {

    private Background() {
    }

    /**
     * Runs step (the main looper, idled or moved on) until done holds. Only work that never ends
     * fails, after two minutes, so that a broken job does not hang the build.
     */
    public static void await(BooleanSupplier done, Runnable step) {
        long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(2);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the background work never ended");
            }
            step.run();
            pause();
        }
    }

    /**
     * Runs the main looper until it is idle once the tasks of AsyncTask and BackgroundTask have
     * ended: each task that is queued or running is waited for.
     */
    public static void settle() {
        for (int round = 0; ; round++) {
            awaitTasks();
            if (shadowOf(Looper.getMainLooper()).isIdle() || round == 1000) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Returns once each task queued on or running in AsyncTask's and BackgroundTask's executors has ended. */
    public static void awaitTasks() {
        for (Executor serial : new Executor[]{AsyncTask.SERIAL_EXECUTOR, BackgroundTask.SERIAL_EXECUTOR}) {
            FutureTask<Void> marker = new FutureTask<>(() -> null);
            serial.execute(marker);
            try {
                marker.get(2, TimeUnit.MINUTES); // it runs once the tasks queued before it have ended
            } catch (Exception e) {
                throw new AssertionError("the background work never ended", e);
            }
        }
        for (ThreadPoolExecutor pool : new ThreadPoolExecutor[]{(ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR,
                (ThreadPoolExecutor) BackgroundTask.THREAD_POOL_EXECUTOR}) {
            while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                pause();
            }
        }
    }

    private static void pause() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
