/*
 * Runs a request through an ordered list of interceptors. Each chain object carries the shared
 * list, request, callback and async flag, plus its own position. c() hands the interceptor at that
 * position a new chain one step further on, so that interceptor passes the request along by
 * calling c() on it. Past the end of the list, the callback receives an error result.
 */
package app.ipc;

import com.oplus.epona.h_2;
import com.oplus.epona.k_2;
import com.oplus.epona.l_2;

import java.util.List;

class InterceptorChain implements h_2.a_2 {

    private final List<h_2> interceptors;

    private final int index;

    private final k_2 request;

    private final com.oplus.epona.a_2 callback;

    private final boolean isAsync;

    InterceptorChain(List<h_2> interceptors, int index, k_2 request, com.oplus.epona.a_2 callback, boolean async) {
        this.interceptors = interceptors;
        this.index = index;
        this.request = request;
        this.callback = callback;
        this.isAsync = async;
    }

    private InterceptorChain createNext(int index) {
        return new InterceptorChain(interceptors, index, request, callback, isAsync);
    }

    @Override
    public k_2 a() {
        return request;
    }

    @Override
    public com.oplus.epona.a_2 b() {
        return callback;
    }

    // Hands the request to the next interceptor, or reports an error when none is left.
    @Override
    public void c() {
        // An empty list fails on the first call, because index 0 already equals the size.
        if (index < interceptors.size()) {
            InterceptorChain nextInterceptorChain = createNext(index + 1);
            h_2 interceptor = interceptors.get(index);
            interceptor.a(nextInterceptorChain);
        } else {
            String errorMessage = request.h() + "#" + request.d() + " cannot be proceeded";
            callback.a(l_2.d(errorMessage));
        }
    }

    @Override
    public boolean d() {
        return this.isAsync;
    }
}
