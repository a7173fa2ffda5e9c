package com.torsavan.provider.been.json

/**
 * A mini-program or password link of a promotion; the app reads none of its fields.
 */
class MiniProgrames
