/*
 * Declares an empty class that holds no parameters or state.
 */
package com.torsavan.provider.been.http

class CategoryListHttpBean
