/*
 * An IOException whose localized message always reports that there is no Internet connection.
 */
package com.tornetia.prank.http

import java.io.IOException

class NoConnectivityException : IOException() {
    override fun getLocalizedMessage(): String = "No Internet Connection"
}
