package com.quariria.dk.analysis.dharma.net;

public class DKPDMStrategyGetter {
}
