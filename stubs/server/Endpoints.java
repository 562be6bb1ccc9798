// Part of the stand-in research server (see ResearchServer): the list of endpoint groups.
package server;

/** Each part of the app adds one line here for its own endpoint class. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(ResearchServer server) {
        AgreementEndpoints.register(server);
    }
}
