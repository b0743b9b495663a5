package app.api

/**
 * Where the app's servers are reached. With no base set, each URL stays as the code writes it; a base
 * such as "http://127.0.0.1:8080" (from code, or the system property "seekme.server") takes the place
 * of the scheme and host of every server URL, keeping its path and query.
 */
object ServerHosts {

    @JvmStatic
    var baseUrl: String? = System.getProperty("seekme.server")

    @JvmStatic
    fun url(url: String): String {
        val base = baseUrl?.trimEnd('/') ?: return url
        val host = url.indexOf("://")
        val path = if (host < 0) -1 else url.indexOf('/', host + 3)
        return base + if (path < 0) "/" else url.substring(path)
    }
}
