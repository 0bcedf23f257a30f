/*
 * Plain data holder for a lat/lng coordinate pair and its title.
 */
package com.alleno.txutils.network.model

data class ShowLocationBean(
    var lat: Double,
    var lng: Double,
    var title: String
)
