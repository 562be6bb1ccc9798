// Part of the stand-in research server (see ResearchServer): the list of endpoint groups.
package server;

/** Each area of the app adds one line here for its own endpoint class. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(ResearchServer server) {
        AgreementEndpoints.register(server);
        // shared features
        SharedEndpoints.register(server);
        // home
        HomeEndpoints.register(server);
        // mine
        MineEndpoints.register(server);
        // compro
        CommonProjectEndpoints.register(server);
        // plan/task/service
        PlanTaskEndpoints.register(server);
        // cognition/collect
        CognitionEndpoints.register(server);
        // sollelor
        SollelorEndpoints.register(server);
        // sleep
        SleepEndpoints.register(server);
        // lifestyle
        LifestyleEndpoints.register(server);
        // device
        DeviceEndpoints.register(server);
        // pwv/wear
        PwvEndpoints.register(server);
        // sdk
        SdkEndpoints.register(server);
        // the study's checklist days on the shared getDateList
        SollelorEndpoints.registerShared(server);
        // paths several areas answer: compro passes the calls that are not its own to the others' handlers
        CommonProjectEndpoints.registerShared(server);
    }
}
