package sunrise.wangpos;

/** Told when a chip card inserted into the POS terminal is ready to be powered on. */
public interface IRegisterICCardLister {
    void ready();
}
