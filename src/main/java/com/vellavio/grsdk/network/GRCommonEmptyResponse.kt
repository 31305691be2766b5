/*
 * Declares an empty class with no fields or methods at all.
 */
package com.vellavio.grsdk.network

class GRCommonEmptyResponse
