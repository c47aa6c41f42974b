/*
 * HTTP methods a call can use; POST carries a JSON body.
 */
package app.network

enum class HttpMethod {
    GET,
    POST
}
