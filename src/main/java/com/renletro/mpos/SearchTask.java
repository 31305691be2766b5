package com.renletro.mpos;

import java.util.TimerTask;

/** Ends a card search of the mpos terminal when it runs (its timeout). */
class SearchTask extends TimerTask {
    private final MposDriver driver;

    SearchTask(MposDriver driver) {
        this.driver = driver;
    }

    @Override
    public void run() {
        driver.stopSearchCard();
    }
}
