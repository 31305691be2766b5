/*
 * Stand-in server handlers of the app screens (not the real services):
 *   31001  a document by FILE_NAME (the account-cancellation pages, the personal-information lists,
 *          the permission list): Base64 of its HTML in DESCRIPTION, as Utility.decode reads it, from
 *          the texts of the seed data; an unknown name answers the general error E99999.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class ScreensServices implements StubServer.Module {
    @Override
    public void register(StubServer server) {
        State state = server.state();
        server.gbmo().service("31001", false, c -> {
            String html = state.settings.texts.get(String.valueOf(c.field("FILE_NAME")));
            if (html == null) return Gbmo.result("E99999");
            return Gbmo.result(Gbmo.ok("31001"), Gbmo.el("DESCRIPTION",
                    Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8))));
        });
    }
}
