// Stand-in for GrowthBook's OkHttp dispatcher: the stand-in SDK makes no requests, so it carries none.
package com.sdk.growthbook.network

class GBNetworkDispatcherOkHttp : NetworkDispatcher
