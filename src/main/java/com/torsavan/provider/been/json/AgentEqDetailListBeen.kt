/*
 * Empty serializable class that declares no properties or methods.
 */
package com.torsavan.provider.been.json

import java.io.Serializable

class AgentEqDetailListBeen : Serializable
