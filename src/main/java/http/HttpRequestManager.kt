package http

import net.jalvovia.HttpRequest
import net.jalvovia.HttpResponse

/** Sends http requests and reads their answers. */
interface HttpRequestManager {
    fun send(request: HttpRequest<*>): HttpResponse<*>
}
