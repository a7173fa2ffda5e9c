/*
 * Holds latitude and longitude as required, mutable string constructor properties.
 */
package com.torsavan.provider.been.json

class LatAndLngBeen(var lat:String, var lng:String)
