// Part of the stand-in research server (see ResearchServer): the list of endpoint groups.
package server;

/** Each part of the app adds one line here for its own endpoint class. */
final class Endpoints {
    private Endpoints() {
    }

    static void registerAll(ResearchServer server) {
        AgreementEndpoints.register(server);
        // p0 shared features
        SharedEndpoints.register(server);
        // p1 home
        HomeEndpoints.register(server);
        // p2 mine
        MineEndpoints.register(server);
        // p3 compro
        CommonProjectEndpoints.register(server);
        // p4 plan/task/service
        PlanTaskEndpoints.register(server);
        // p5 cognition/collect
        CognitionEndpoints.register(server);
        // p6 sollelor
        SollelorEndpoints.register(server);
        // p7 sleep
        SleepEndpoints.register(server);
        // p8 lifestyle
        LifestyleEndpoints.register(server);
        // p9 device
        DeviceEndpoints.register(server);
        // p10 pwv/wear
        PwvEndpoints.register(server);
        // p12 sdk
        SdkEndpoints.register(server);
        // the study's checklist days on the shared getDateList
        SollelorEndpoints.registerShared(server);
        // paths several parts answer: compro passes the calls that are not its own to the others' handlers
        CommonProjectEndpoints.registerShared(server);
    }
}
