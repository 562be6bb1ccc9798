package app.loadsir;

/** Per-registration options of LoadSir; the app registers with none (null), so it carries no fields. */
public class LoadSirConfig {
}
