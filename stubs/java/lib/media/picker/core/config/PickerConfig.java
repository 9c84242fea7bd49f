// Stands in for lib.media.picker.core.config.PickerConfig of the media-picker library (not served):
// the picker's global configuration, set up once with the application; reset() puts it back to its
// defaults before a new pick (the stand-in has no settings beyond the application it was given).
package lib.media.picker.core.config;

import android.app.Application;

public class PickerConfig {
    private static PickerConfig instance;
    private Application application;

    public static void init(Application application) {
        getInstance().application = application;
    }

    public static PickerConfig getInstance() {
        if (instance == null)
            instance = new PickerConfig();
        return instance;
    }

    public void reset() {
        Application app = application;
        instance = new PickerConfig();
        instance.application = app;
    }
}
