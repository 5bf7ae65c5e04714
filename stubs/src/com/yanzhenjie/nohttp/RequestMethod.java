package com.yanzhenjie.nohttp;

/**
 * Stand-in for NoHttp's RequestMethod: the HTTP method of a request, sent as its name.
 */
public enum RequestMethod {
    POST
}
