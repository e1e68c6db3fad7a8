package model

/** The federation endpoint's answer to the iterable token query: data.iterableToken. */
data class ApiResponse(val data: Data?) {
    data class Data(val iterableToken: String?)
}
