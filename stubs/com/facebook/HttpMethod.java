// Stand-in for the Facebook SDK's HTTP methods.
package com.facebook;

public enum HttpMethod {
    POST
}
