package guard;

public class ProcessGuard {
}
