/*
 * Stand-in server handlers of the start part (not the real services): the single sign-on check
 * C1001 that net.SingleSignOnService polls while a user is logged in. A session whose account has
 * signed in again since (on another device) is told so with 1C1826, the code SingleSignOnAlert
 * shows; the newest session gets 0C1000 with its tokens still EFFECTIVE.
 */
package stubserver;

public class StartServices implements StubServer.Module {
    static final String SIGNED_IN_ELSEWHERE = "1C1826";

    @Override
    public void register(StubServer server) {
        State state = server.state();
        server.gbmo().service("C1001", true, c -> state.superseded(c.request.header("X-Passport"))
                ? Gbmo.result(SIGNED_IN_ELSEWHERE)
                : Gbmo.result(Gbmo.ok("C1001"), Gbmo.el("ATOKEN", "EFFECTIVE"), Gbmo.el("STOKEN", "EFFECTIVE")));
    }
}
