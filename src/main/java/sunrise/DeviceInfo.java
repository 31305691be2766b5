package sunrise;

/** What a reader reports of itself: its id, firmware version and type. */
public class DeviceInfo {
    public byte[] readerId;
    public String readerVersion;
    public int readerType;
}
