package jp.co.melneren.skcsdk;

/**
 * Labels equal the constant names; renaming a constant without its label makes getLabel() and
 * name() differ.
 */
public enum SkbSmartKeyKind {
    /** Panic */
    PANIC("PANIC"),
    /** Lock */
    LOCK("LOCK"),
    /** Unlock */
    UNLOCK("UNLOCK"),
    /** Trunk */
    TRUNK("TRUNK"),
    /** PBW */
    PBW("PBW"),
    /** Right slide door */
    RIGHT_SLIDE_DOOR("RIGHT_SLIDE_DOOR"),
    /** Left slide door */
    LEFT_SLIDE_DOOR("LEFT_SLIDE_DOOR"),
    /** Power back door */
    POWER_BACK_DOOR("POWER_BACK_DOOR"),
    /** Air conditioner */
    AIR_CONDITIONER("AIR_CONDITIONER");

    private String label;

    SkbSmartKeyKind(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
