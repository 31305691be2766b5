/*
 * Subclasses IOException with just a message, so IOException handlers also catch it.
 */
package com.vellavio.grsdk.network

import java.io.IOException

class GRException(msg: String) : IOException(msg)
