/*
 * Declares an empty class with no fields or members.
 */
package com.xd.mallmodel.been.json

class SearchDataListBean
