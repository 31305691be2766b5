package sunrise.jiebaopos;

/** The receiver of a bank card read on the POS terminal; JBPosNFC drops it once a card is found. */
public interface IJBPOSBankCardCallback {
}
