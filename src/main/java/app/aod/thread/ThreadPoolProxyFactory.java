package app.aod.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background threads of the app's small image loader. */
public class ThreadPoolProxyFactory {
    private static final ExecutorService PROXY = Executors.newFixedThreadPool(2);

    private ThreadPoolProxyFactory() {
    }

    public static ExecutorService getProxy() {
        return PROXY;
    }
}
