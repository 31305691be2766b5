package com.quariria.dk.http.request.vehicle;

import com.quariria.dk.http.request.QuaririaPluginBaseRequest;

/**
 * Declares no fields of its own. Everything it carries comes from QuaririaPluginBaseRequest.
 */
public class QuaririaBeginKeyRotationRequest extends QuaririaPluginBaseRequest {

}
