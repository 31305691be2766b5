package sunrise;

/** What a wired reader reports of itself: its id and type (3 for OTG and serial readers). */
public class ReaderInfo {
    public byte[] readerId;
    public int readerType;
}
