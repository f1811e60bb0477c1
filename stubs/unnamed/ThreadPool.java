/*
 * Stand-in for QQ's sign-in SDK: background threads for its reports.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPool {
    public static final ExecutorService shared = Executors.newCachedThreadPool();

    public static Executor getExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static void execute(Runnable task) {
        shared.execute(task);
    }
}
