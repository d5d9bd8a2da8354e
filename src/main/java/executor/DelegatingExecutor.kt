package executor

import java.util.concurrent.Executor

/** Runs commands on an executor that is created on first use. */
class DelegatingExecutor(factory: () -> Executor) : Executor {
    private val delegate by lazy(factory)

    override fun execute(command: Runnable) = delegate.execute(command)
}
