/*
 * Request body of six required fields, with data-class equality and copy.
 */
package com.tornetia.prank.giftboss

data class TKRequestBody(
    var client_name: String,
    var client_version: String,
    var timestamp: Long,
    var category: String,
    var bundle_id: String,
    var platform: String
)
