package com.quariria.dk.analysis.dharma.net;

import com.quariria.dk.http.response.QuaririaBaseResponse;

/**
 * The analytics strategy answer: switches and collection addresses in data.
 */
public class GetDKPDharmaResponse extends QuaririaBaseResponse {
    private DKPStrategyBean data;

    public DKPStrategyBean getData() {
        return data;
    }
}
