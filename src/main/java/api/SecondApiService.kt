package api

/**
 * The second Retrofit service of the app server, built and cached by `ApiClient.getService`.
 * Its endpoints are added with the callers that call them.
 */
interface SecondApiService
