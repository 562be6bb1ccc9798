package binding;

/**
 * Data-binding variable ids for the whole app (the data binding compiler would generate this class).
 * Ids 0..11 follow the root mapper's table (com.heytap.research.DataBinderMapperImpl); the rest follow.
 * Aliases: {@code all}, {@code variable} and the obfuscated {@code a} are {@code _all};
 * {@code e}, {@code PROJECT_HOME} and {@code lifestyle_diet_id} are the screen's {@code viewModel}.
 */
public class BR {
    public static final int _all = 0;
    public static final int bean = 1;
    public static final int calendarItem = 2;
    public static final int doctorBean = 3;
    public static final int foodItem = 4;
    public static final int improveTimeout = 5;
    public static final int monthYear = 6;
    public static final int nutrient = 7;
    public static final int reportBean = 8;
    public static final int sportClock = 9;
    public static final int sportItem = 10;
    public static final int viewModel = 11;
    public static final int item = 12;
    public static final int refreshing = 13;
    public static final int vm = 14;
    public static final int stageIntroduction = 15;
    public static final int sportType = 16;
    public static final int report = 17;
    public static final int record = 18;
    public static final int projectBean = 19;
    public static final int month = 20;
    public static final int foodType = 21;
    public static final int foodItemBean = 22;
    public static final int weekReportListModel = 23;
    public static final int sportHomeViewModel = 24;
    public static final int questionnaireVM = 25;
    public static final int loading = 26;
    public static final int lifestyleHealthSleepViewModel = 27;
    public static final int allPwvRecordViewModel = 28;
    public static final int foodOfMeal = 29;
    public static final int scheduleCalendar = 30;

    public static final int all = _all;
    public static final int variable = _all;
    public static final int a = _all;
    public static final int e = viewModel;
    public static final int PROJECT_HOME = viewModel;
    public static final int lifestyle_diet_id = viewModel;
}
