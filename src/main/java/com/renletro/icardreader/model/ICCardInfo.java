package com.renletro.icardreader.model;

/** The result of reading a SIM card: return code, card type ("0" SIM, "1" USIM) and ICCID. */
public class ICCardInfo {
    public static final String RES_CARD_SUCCESS = "0";
    public static final String RES_CARD_FAILED = "-2";
    public static final String RES_CARD_NO_DERVICE = "-3";

    public String retCode = RES_CARD_FAILED;
    public String CARDTYPE = "";
    public String ICCID = "";
}
