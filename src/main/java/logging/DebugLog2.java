package logging;

public class DebugLog2 {
}
