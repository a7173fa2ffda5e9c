/*
 * Declares an empty class with no fields, so an instance carries meaning only through its type.
 */
package com.torsavan.provider.been.bus

class AdressMarkBus
