// Stand-in for the ads helper library's native ad sizes (the library is not served).
package adconfig

enum class AdSize { Medium }
